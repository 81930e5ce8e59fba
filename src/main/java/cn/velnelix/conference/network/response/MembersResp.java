/*
 * Answer to a members call: BaseResp's code and msg, with a list of UserInfo in data.
 */
package cn.velnelix.conference.network.response;

import cn.velnelix.conference.entity.UserInfo;

import java.util.List;

public class MembersResp extends BaseResp {
    public List<UserInfo> data;
}

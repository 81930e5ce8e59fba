/*
 * Answer to the login call: BaseResp's code and msg, with the user's UserInfo in data.
 */
package cn.velnelix.conference.network.response;

import cn.velnelix.conference.entity.UserInfo;

public class LoginResp extends BaseResp {
    public UserInfo data;
}

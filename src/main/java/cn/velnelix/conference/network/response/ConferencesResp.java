/*
 * Answer to the conference-list call: BaseResp's code and msg, with the conferences in data.
 */
package cn.velnelix.conference.network.response;

import cn.velnelix.conference.entity.Conference;

import java.util.List;

public class ConferencesResp extends BaseResp {
    public List<Conference> data;
}

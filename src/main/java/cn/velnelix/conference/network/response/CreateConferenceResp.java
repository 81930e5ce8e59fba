/*
 * Answer to creating a conference, carrying only BaseResp's code and msg.
 */
package cn.velnelix.conference.network.response;

public class CreateConferenceResp extends BaseResp {
}

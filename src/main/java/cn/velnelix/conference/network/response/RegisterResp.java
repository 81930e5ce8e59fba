/*
 * Answer to the registration call, carrying only BaseResp's code and msg.
 */
package cn.velnelix.conference.network.response;

public class RegisterResp extends BaseResp {
}

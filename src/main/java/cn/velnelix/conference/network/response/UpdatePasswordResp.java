/*
 * Answer to the password-change call, carrying only BaseResp's code and msg.
 */
package cn.velnelix.conference.network.response;

public class UpdatePasswordResp extends BaseResp {
}

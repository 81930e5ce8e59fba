/*
 * Turns each presenter request into a new requestor object and sends it with the caller's
 * callback. It keeps no state, so results come back only through that callback.
 */
package cn.velnelix.conference.activity.password;

import cn.velnelix.conference.network.HttpCallback;
import cn.velnelix.conference.network.requestor.GetVerifyCodeRequestor;
import cn.velnelix.conference.network.requestor.LoginRequestor;
import cn.velnelix.conference.network.requestor.UpdatePaswordRequestor;
import cn.velnelix.conference.network.response.VerifyCodeResp;

public class PasswordModel {

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param updatePassword
     */
    public void updatePassword(String username, String oldPassword, String updatePassword, String code, HttpCallback callback) {
        // Only the new password goes out; the caller checks the confirmation, which is never sent.
        UpdatePaswordRequestor helper = new UpdatePaswordRequestor(username, oldPassword, updatePassword, code);
        helper.sendReq(callback);
    }

    /**
     * 获取验证码
     *
     * @param callback
     */
    public void getVerifyCode(HttpCallback<VerifyCodeResp> callback) {
        // Takes no arguments; each call asks for a fresh code.
        GetVerifyCodeRequestor helper = new GetVerifyCodeRequestor();
        helper.sendReq(callback);
    }

    /**
     * 登录
     *
     * @param password
     * @param callback
     */
    public void login(String username, String password, String code, HttpCallback callback) {
        LoginRequestor helper = new LoginRequestor(username, password, code);
        helper.sendReq(callback);
    }
}

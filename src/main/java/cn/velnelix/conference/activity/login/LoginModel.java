/*
 * Thin model that builds a new requestor on each call, either a login carrying the account,
 * password and code or a verify-code fetch, and sends it with the caller's callback, which
 * receives all results.
 */
package cn.velnelix.conference.activity.login;

import cn.velnelix.conference.network.HttpCallback;
import cn.velnelix.conference.network.requestor.GetVerifyCodeRequestor;
import cn.velnelix.conference.network.requestor.LoginRequestor;

public class LoginModel {
    public void login(String account, String password, String code, HttpCallback callback) {
        new LoginRequestor(account, password, code).sendReq(callback);
    }

    public void getVerifyCode(HttpCallback callback) {
        new GetVerifyCodeRequestor().sendReq(callback);
    }
}

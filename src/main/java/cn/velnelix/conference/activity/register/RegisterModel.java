/*
 * Turns register and verify-code calls into one-shot network requests. Each call builds a new
 * requestor from its arguments and sends it, and results arrive only through the given callback.
 * No state is held between calls.
 */
package cn.velnelix.conference.activity.register;

import cn.velnelix.conference.network.HttpCallback;
import cn.velnelix.conference.network.requestor.GetVerifyCodeRequestor;
import cn.velnelix.conference.network.requestor.RegisterRequestor;

/**
 * <p>注册 </p>
 */

public class RegisterModel {

    public void register(String name,
                         String company,
                         String phone,
                         String count,
                         String email,
                         String qq,
                         String code,
                         HttpCallback callback) {
        // Arguments go to the requestor in the order they arrive, so callers must keep that order.
        RegisterRequestor registerRequestor = new RegisterRequestor(name, company, phone, count, email, qq, code);
        registerRequestor.sendReq(callback);
    }

    public void getVerifyCode(HttpCallback callback) {
        GetVerifyCodeRequestor getVerifyCodeRequestor = new GetVerifyCodeRequestor();
        getVerifyCodeRequestor.sendReq(callback);
    }

}

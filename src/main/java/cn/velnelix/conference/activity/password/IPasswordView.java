/*
 * Callbacks PasswordPresenter uses to report a fetched code image, a completed login, or a changed
 * password.
 */
package cn.velnelix.conference.activity.password;

import cn.velnelix.conference.IBaseView;
import cn.velnelix.conference.entity.UserInfo;

public interface IPasswordView extends IBaseView<String> {

    //获取验证码成功
    void onGetVerifyCodeSuccess(String data);

    void onLoginSuccess(UserInfo data);

//修改密码成功
    void onUpdatePasswordSuccess();

}

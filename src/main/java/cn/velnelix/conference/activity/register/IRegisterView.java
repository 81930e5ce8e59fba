/*
 * Callbacks a register screen implements to receive registration and verify-code results.
 */
package cn.velnelix.conference.activity.register;

import cn.velnelix.conference.IBaseView;

public interface IRegisterView extends IBaseView<String> {

    void onRegisterSuccess();

    void onGetVerifyCodeSuccess(String code);

}

/*
 * Contract for the login screen: the base view events with a UserInfo result, plus a callback that
 * delivers the verify-code image string.
 */
package cn.velnelix.conference.activity.login;

import cn.velnelix.conference.IBaseView;
import cn.velnelix.conference.entity.UserInfo;

public interface ILoginView extends IBaseView<UserInfo> {
    void onGetVerifyCodeSuccess(String base64);
}

/*
 * Sits between the password screen and PasswordModel. It checks form input locally, reports the
 * first failure to the view, and only then starts the network call, turning HttpCallback events
 * into view callbacks. Error messages are resource strings, and the view compares against them to
 * choose an inline tip. Every failed password update triggers a new code fetch, so the view gets a
 * fresh image after each failed attempt.
 */
package cn.velnelix.conference.activity.password;

import android.text.TextUtils;

import cn.velnelix.conference.BaseApplication;
import cn.velnelix.conference.R;
import cn.velnelix.conference.config.ConstSP;
import cn.velnelix.conference.exception.OuYuException;
import cn.velnelix.conference.log.LogUtil;
import cn.velnelix.conference.network.HttpCallback;
import cn.velnelix.conference.network.response.LoginResp;
import cn.velnelix.conference.network.response.VerifyCodeResp;
import cn.velnelix.conference.util.SpUtil;
import cn.velnelix.conference.util.ToastUtil;

public class PasswordPresenter {

    private IPasswordView mView;
    private PasswordModel mModel;

    public PasswordPresenter(IPasswordView view) {
        mView = view;
        mModel = new PasswordModel();
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param updatePassword
     */
    public void updatePassword(String username, String oldPassword, String updatePassword, String conUpdatePassword, String code) {

        // The checks run in order and only the first failing one sets the message. For example,
        // account "a", old "x", new "p1" and confirm "p2" fail at the match check and yield
        // password_not_same, which lights the password tip.
        String errorMsg = "";
        if (TextUtils.isEmpty(username)) {
            errorMsg = BaseApplication.getApplication().getString(R.string.account_not_empty);
        } else if (TextUtils.isEmpty(oldPassword)) {
            errorMsg = BaseApplication.getApplication().getString(R.string.password_not_empty);
        } else if (TextUtils.isEmpty(updatePassword)) {
            errorMsg = BaseApplication.getApplication().getString(R.string.new_password_not_empty);
        } else if (TextUtils.isEmpty(conUpdatePassword)) {
            errorMsg = BaseApplication.getApplication().getString(R.string.confirm_password_not_empty);
        } else if (!updatePassword.equals(conUpdatePassword)) {
            errorMsg = BaseApplication.getApplication().getString(R.string.password_not_same);
        } else if (TextUtils.isEmpty(code)) {
            errorMsg = BaseApplication.getApplication().getString(R.string.code_not_same);
        }
        // An empty message means every check passed.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.toast(errorMsg);
            mView.onError(errorMsg);
            return;
        }


        // The confirmation is dropped here; the model receives only the account, old password, new
        // password and code.
        mModel.updatePassword(username, oldPassword, updatePassword, code, new HttpCallback() {
            @Override
            public void onLogining() {
                mView.onLoading();
            }

            @Override
            public void onSuccess(Object resp) {
                mView.onUpdatePasswordSuccess();
            }

            @Override
            public void onError(OuYuException e) {
                // The empty message hides both tips, and the server's text is shown as a toast
                // instead.
                mView.onError("");
                ToastUtil.toast(e.getMessage());
                // A fresh code is fetched after any failed update.
                getVerifyCode();
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        mModel.getVerifyCode(new HttpCallback<VerifyCodeResp>() {
            @Override
            public void onLogining() {
            }

            @Override
            public void onSuccess(VerifyCodeResp resp) {
                mView.onGetVerifyCodeSuccess(resp.data);
            }

            @Override
            public void onError(OuYuException e) {
                mView.onError("");
                ToastUtil.toast(e.getMessage());
            }
        });
    }

    /**
     * 登录
     *
     * @param account
     * @param password
     * @param code
     */
    public void login(final String account, final String password, String code) {
        // Same first-failure rule as updatePassword, without the match check. Here the message is
        // not toasted; it is only passed to the view.
        String errorMsg = "";
        if (TextUtils.isEmpty(account)) {
            errorMsg = BaseApplication.getApplication().getString(R.string.account_not_empty);
        } else if (TextUtils.isEmpty(password)) {
            errorMsg = BaseApplication.getApplication().getString(R.string.password_not_empty);
        } else if (TextUtils.isEmpty(code)) {
            errorMsg = BaseApplication.getApplication().getString(R.string.code_not_same);
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            mView.onError(errorMsg);
            return;
        }
        // Saved credentials are cleared before the request, so a failed login leaves none stored.
        SpUtil.saveString(ConstSP.ACCOUNT, "");
        SpUtil.saveString(ConstSP.PASSWORD, "");
        mModel.login(account, password, code, new HttpCallback<LoginResp>() {
            @Override
            public void onLogining() {
                mView.onLoading();
            }

            @Override
            public void onSuccess(LoginResp resp) {
                // The account is saved only after the server accepts the login.
                SpUtil.saveString(ConstSP.ACCOUNT, account);
                // The password is kept only for "remember password", which fills it in next time.
                SpUtil.saveString(ConstSP.PASSWORD, SpUtil.readBoolean(ConstSP.AUTO_LOGIN, false) ? password : "");
                mView.onLoginSuccess(resp.data);
            }

            @Override
            public void onError(OuYuException e) {
                LogUtil.d(e.getErrorMsg());
                // The detailed error is only logged; the view gets the exception message.
                mView.onError(e.getMessage());
            }


        });
    }


}

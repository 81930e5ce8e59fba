/*
 * Sits between ILoginView and LoginModel: it checks the input, starts requests, turns their
 * callbacks into view calls, and manages the stored account and password. A failed login shows the
 * error and fetches a new code image.
 */
package cn.velnelix.conference.activity.login;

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

public class LoginPresenter {
    private LoginModel mModel;
    private ILoginView mView;

    public LoginPresenter(ILoginView view) {
        this.mView = view;
        this.mModel = new LoginModel();
    }

    /**
     * The first empty field wins; for example, an empty account with an empty password reports
     * only the account message. An empty verifyCode reports the code_not_same string.
     */
    public void login(final String account, final String password, String verifyCode) {
        String msg = "";
        if (TextUtils.isEmpty(account)) {
            msg = BaseApplication.getApplication().getString(R.string.account_not_empty);
        } else if (TextUtils.isEmpty(password)) {
            msg = BaseApplication.getApplication().getString(R.string.password_not_empty);
        } else if (TextUtils.isEmpty(verifyCode)) {
            msg = BaseApplication.getApplication().getString(R.string.code_not_same);
        }

        if (!TextUtils.isEmpty(msg)) {
            mView.onError(msg);
            return;
        }

        // Both stored values are cleared before the request, so a failed login leaves neither
        // saved.
        SpUtil.saveString(ConstSP.ACCOUNT, "");
        SpUtil.saveString(ConstSP.PASSWORD, "");
        mModel.login(account, password, verifyCode, new HttpCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp resp) {
                // After a success the account is always stored. With AUTO_LOGIN true the password
                // is stored as well; otherwise the empty string is written.
                SpUtil.saveString(ConstSP.ACCOUNT, account);
                // The password is kept only for "remember password", which fills it in next time.
                SpUtil.saveString(ConstSP.PASSWORD, SpUtil.readBoolean(ConstSP.AUTO_LOGIN, false) ? password : "");
                mView.onLoaded(resp.data);
            }

            @Override
            public void onError(OuYuException e) {
                LogUtil.d(e.getErrorMsg());
                mView.onError(e.getMessage());
                // A failed attempt also fetches a fresh code image.
                getVerifyCode();
            }

            @Override
            public void onLogining() {
                mView.onLoading();
            }
        });
    }

    /**
     * Also called after a login failure and after a password reset; its onLogining is empty, so no
     * dialog opens while a code loads.
     */
    public void getVerifyCode() {
        mModel.getVerifyCode(new HttpCallback<VerifyCodeResp>() {
            @Override
            public void onSuccess(VerifyCodeResp resp) {
                mView.onGetVerifyCodeSuccess(resp.data);
            }

            @Override
            public void onError(OuYuException e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onLogining() {

            }
        });
    }
}

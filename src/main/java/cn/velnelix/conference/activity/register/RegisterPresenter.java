/*
 * Validates the registration form and drives the register and verify-code requests, reporting
 * results to the view. register checks the fields in a fixed order and stops at the first failure
 * with a toast, sending nothing; only a fully valid form reaches the model. Both requests share
 * one model and one view, and a failed registration always triggers a fresh code image.
 */
package cn.velnelix.conference.activity.register;

import android.text.TextUtils;

import cn.velnelix.conference.BaseApplication;
import cn.velnelix.conference.R;
import cn.velnelix.conference.exception.OuYuException;
import cn.velnelix.conference.network.HttpCallback;
import cn.velnelix.conference.network.response.VerifyCodeResp;
import cn.velnelix.conference.util.ToastUtil;
import cn.velnelix.conference.util.ValidationUtil;

/**
 * <p>注册</p>
 */

public class RegisterPresenter {

    private RegisterModel mModel;

    private IRegisterView mView;

    public RegisterPresenter(IRegisterView view) {
        mView = view;
        mModel = new RegisterModel();
    }

    public void register(String name,
                         String company,
                         String phone,
                         String count,
                         String email,
                         String qq,
                         String code) {
        // tip starts empty and the first failing check fills it. Because the checks form an
        // else-if chain, only one problem is shown: for example, name "Li" with an empty company
        // and a bad phone reports only the company message.
        String tip = "";
        if (TextUtils.isEmpty(name)) {
            tip = BaseApplication.getApplication().getString(R.string.name_not_empty);
        } else if (TextUtils.isEmpty(company)) {
            tip = BaseApplication.getApplication().getString(R.string.company_not_empty);
        } else if (TextUtils.isEmpty(phone)) {
            tip = BaseApplication.getApplication().getString(R.string.phone_not_empty);
        } else if (!ValidationUtil.isPhoneNumber(phone)) {
            tip = BaseApplication.getApplication().getString(R.string.phone_error);
        } else if (TextUtils.isEmpty(count)) {
            tip = BaseApplication.getApplication().getString(R.string.count_not_empty);
        } else if (TextUtils.isEmpty(email)) {
            tip = BaseApplication.getApplication().getString(R.string.email_not_empty);
        } else if (!ValidationUtil.isEmailValidate(email)) {
            tip = BaseApplication.getApplication().getString(R.string.email_error);
        } else if (TextUtils.isEmpty(qq)) {
            tip = BaseApplication.getApplication().getString(R.string.qq_not_same);
        } else if (TextUtils.isEmpty(code)) {
            tip = BaseApplication.getApplication().getString(R.string.code_not_same);
        }
        // An empty tip means every check passed. Otherwise the toast is shown here directly, and
        // the view's loading state is never entered.
        if (!TextUtils.isEmpty(tip)) {
            ToastUtil.toast(tip);
            return;
        }
        mModel.register(name, company, phone, count, email, qq, code, new HttpCallback() {
            @Override
            public void onLogining() {
                mView.onLoading();
            }

            @Override
            public void onSuccess(Object s) {
                mView.onRegisterSuccess();
            }

            @Override
            public void onError(OuYuException exception) {
                mView.onError(exception.getMessage());
                // After any registration error a new code image is fetched, so the user gets a
                // fresh image along with the error toast.
                getVerifyCode();
            }
        });
    }

    public void getVerifyCode() {
        // No loading state is shown for code requests, yet the view still dismisses any progress
        // dialog when the image arrives.
        mModel.getVerifyCode(new HttpCallback<VerifyCodeResp>() {
            @Override
            public void onLogining() {
            }

            @Override
            public void onSuccess(VerifyCodeResp resp) {
                // resp.data is the string the view converts into the code bitmap.
                mView.onGetVerifyCodeSuccess(resp.data);
            }

            @Override
            public void onError(OuYuException exception) {
                mView.onError(exception.getMessage());
            }
        });
    }
}

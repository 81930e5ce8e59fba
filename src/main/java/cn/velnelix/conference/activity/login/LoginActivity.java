/*
 * Login screen that collects an account, a password and a verify code, passes them to
 * LoginPresenter, and reacts to the presenter's results through ILoginView. On creation it fills
 * in the stored account, and also the password when the remember flag is set, then asks for a code
 * image. A successful login saves the user, opens ConferenceActivity and closes this screen. The
 * remember toggle writes its flag straight to SpUtil, and the presenter reads that flag after a
 * successful login.
 */
package cn.velnelix.conference.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velnelix.conference.BaseActivity;
import cn.velnelix.conference.R;
import cn.velnelix.conference.activity.conference.ConferenceActivity;
import cn.velnelix.conference.activity.password.ForgetPasswordActivity;
import cn.velnelix.conference.activity.register.RegisterActivity;
import cn.velnelix.conference.config.ConstSP;
import cn.velnelix.conference.config.RequestCode;
import cn.velnelix.conference.config.ResultCode;
import cn.velnelix.conference.entity.UserInfo;
import cn.velnelix.conference.manager.UserInfoManager;
import cn.velnelix.conference.util.BitmapUtil;
import cn.velnelix.conference.util.SpUtil;
import cn.velnelix.conference.util.ToastUtil;

import com.bumptech.glide.Glide;

public class LoginActivity extends BaseActivity implements ILoginView {
    @BindView(R.id.etAcount)
    EditText etAcount;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvSavePassword)
    TextView mTvSavePassword;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.ivEye)
    ImageView mIvEye;

    /**
     * Created in onCreate before any click can arrive; every user action and the first code fetch
     * go through it.
     */
    private LoginPresenter mPresenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before getVerifyCode below; passing this makes the activity receive every
        // result callback.
        mPresenter = new LoginPresenter(this);

        // Only the account is filled in unconditionally; the password is read only when AUTO_LOGIN
        // is true.
        fillingIn();

        if (SpUtil.readBoolean(ConstSP.AUTO_LOGIN, false)) {
            // autoLogin fills both fields without sending a request, so the user still enters the
            // code and taps login.
            autoLogin();
            // Keeps the toggle's selected look in step with the stored flag.
            mTvSavePassword.setSelected(true);
        }

        // Fetched on every creation because login needs a code; the image arrives in
        // onGetVerifyCodeSuccess.
        mPresenter.getVerifyCode();
    }

    private void fillingIn() {
        String account = SpUtil.readString(ConstSP.ACCOUNT, "");

        etAcount.setText(account);
    }

    private void autoLogin() {
        String account = SpUtil.readString(ConstSP.ACCOUNT, "");
        String password = SpUtil.readString(ConstSP.PASSWORD, "");

        etAcount.setText(account);
        etPassword.setText(password);
    }

    @OnClick({R.id.tvLogin, R.id.tvForgetPassword, R.id.tvRegister, R.id.tvSavePassword, R.id.ivCode, R.id.tvGetCode, R.id.ivEye})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogin:
                String account = etAcount.getText().toString();
                String password = etPassword.getText().toString();
                // Empty fields are not checked here; the presenter validates them and reports any
                // problem through onError.
                mPresenter.login(account, password, etCode.getText().toString());
                break;
            case R.id.tvForgetPassword:
                // Started for a result so that onActivityResult can fetch a new code after a
                // password reset.
                startActivityForResult(new Intent(this, ForgetPasswordActivity.class), RequestCode.ForgetPassword);
                break;
            case R.id.tvRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tvSavePassword:
                // The flag is saved at once, not at login; LoginPresenter reads it only on a
                // successful login to decide whether to store the password, so a change takes
                // effect at the next login.
                if (mTvSavePassword.isSelected()) {
                    mTvSavePassword.setSelected(false);
                    SpUtil.saveBoolean(ConstSP.AUTO_LOGIN, false);
                } else {
                    mTvSavePassword.setSelected(true);
                    SpUtil.saveBoolean(ConstSP.AUTO_LOGIN, true);
                }
                break;
            case R.id.ivCode:
            // Both the image and the text prompt ask for a new code.
            case R.id.tvGetCode:
                mPresenter.getVerifyCode();
                break;
            case R.id.ivEye:
                // Selected means visible: that branch drops the password variation to show plain
                // text, and unselecting brings the masking back.
                if (mIvEye.isSelected()) {
                    mIvEye.setSelected(false);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvEye.setSelected(true);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                etPassword.setSelection(etPassword.getText().length());
                break;
        }
    }

    @Override
    public void onLoading() {
        showProgressDialog(false);
    }

    @Override
    public void onLoaded(UserInfo userInfo) {
        // Each result callback calls onDismiss first, pairing it with the dialog shown in
        // onLoading.
        onDismiss();
        UserInfoManager.HOLDER.saveUser(userInfo);
        startActivity(new Intent(this, ConferenceActivity.class));
        // Finishing takes the login screen off the back stack, so going back from the conference
        // screen does not return here.
        finish();
    }

    @Override
    public void onError(String msg) {
        onDismiss();
        // Shows both local validation messages and request failures, including failed code
        // fetches.
        ToastUtil.toast(msg);
    }

    @Override
    public void onGetVerifyCodeSuccess(String base64) {
        onDismiss();
        // Hides the text prompt once an image exists; it stays hidden through later refreshes.
        tvGetCode.setVisibility(View.GONE);
        // The string is decoded to a Bitmap first, and Glide only displays the result.
        Glide.with(this).load(BitmapUtil.stringtoBitmap(base64)).into(ivCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the forget-password screen with updatePasswordSuccess fetches a new
        // code; any other result keeps the current image.
        if (requestCode == RequestCode.ForgetPassword && resultCode == ResultCode.updatePasswordSuccess) {
            mPresenter.getVerifyCode();
        }
    }
}

/*
 * Runs the password-change screen. It builds a PasswordPresenter on creation, asks it for a
 * verification code image at once, and routes every click through one onClick switch. The
 * presenter reports back through the IPasswordView callbacks, which dismiss the progress dialog,
 * show the code image, toggle the inline account and password tips, or close the screen with a
 * result code for the caller. Each of the three eye icons keeps its own selected state, and that
 * state decides whether the matching field shows its text.
 */
package cn.velnelix.conference.activity.password;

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
import cn.velnelix.conference.config.ResultCode;
import cn.velnelix.conference.entity.UserInfo;
import cn.velnelix.conference.manager.UserInfoManager;
import cn.velnelix.conference.util.BitmapUtil;
import cn.velnelix.conference.util.ToastUtil;

import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseActivity implements IPasswordView {

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.etAccount)
    EditText mEtAccount;
    @BindView(R.id.tvAccountTip)
    TextView mTvAccountTip;
    @BindView(R.id.tvPasswordTip)
    TextView mTvPasswordTip;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.ivEyeOldPassword)
    ImageView mIvEyeOldPassword;
    @BindView(R.id.ivEyeNewPassword)
    ImageView mIvEyeNewPassword;
    @BindView(R.id.ivEyeNewPasswordConfirm)
    ImageView mIvEyeNewPasswordConfirm;
    /**
     * Set in onCreate; the first code fetch and every later request go through it.
     */
    private PasswordPresenter mPresenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PasswordPresenter(this);
        // Fetches the first code image as soon as the screen opens; tapping the image or the
        // get-code text repeats this.
        mPresenter.getVerifyCode();
    }

    @OnClick({R.id.ivCode, R.id.tvGetCode, R.id.ivEyeOldPassword, R.id.tvConfirm, R.id.ivEyeNewPassword, R.id.ivEyeNewPasswordConfirm, R.id.tvBack})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
            case R.id.ivCode: {
                mPresenter.getVerifyCode();
                break;
            }
            case R.id.ivEyeOldPassword: {
                // A selected eye means the text is shown. Each tap flips the state and swaps
                // between the password input type and plain text: an unselected eye becomes
                // selected and the field shows its characters.
                if (mIvEyeOldPassword.isSelected()) {
                    mIvEyeOldPassword.setSelected(false);
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvEyeOldPassword.setSelected(true);
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                }
                // Puts the cursor back at the end of the text after the input type change.
                etOldPassword.setSelection(etOldPassword.getText().length());
                break;
            }
            // Same toggle as the old-password eye, applied to the new-password field.
            case R.id.ivEyeNewPassword: {
                if (mIvEyeNewPassword.isSelected()) {
                    mIvEyeNewPassword.setSelected(false);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvEyeNewPassword.setSelected(true);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                }
                etPassword.setSelection(etPassword.getText().length());
                break;
            }
            // Same toggle again, applied to the confirmation field.
            case R.id.ivEyeNewPasswordConfirm: {
                if (mIvEyeNewPasswordConfirm.isSelected()) {
                    mIvEyeNewPasswordConfirm.setSelected(false);
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvEyeNewPasswordConfirm.setSelected(true);
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                }
                etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                break;
            }
            case R.id.tvConfirm: {
                // Sends the raw field texts. All checks happen in the presenter, including whether
                // the new password and its confirmation match.
                mPresenter.updatePassword(mEtAccount.getText().toString(),
                        etOldPassword.getText().toString(),
                        etPassword.getText().toString(),
                        etConfirmPassword.getText().toString(),
                        etCode.getText().toString());
                break;
            }
            case R.id.tvBack: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onLoading() {
        showProgressDialog(false);
    }

    @Override
    public void onLoaded(String s) {
        onDismiss();

        ToastUtil.toast(getString(R.string.modify_password_success));
        finish();


    }

    @Override
    public void onError(String errorMsg) {
        onDismiss();
        // The tip views are null once the binding has been unbound, so an error that arrives after
        // teardown does nothing.
        if (mTvAccountTip == null || mTvPasswordTip == null) {
            return;
        }
        // Only these two messages show a tip. Any other message hides both tips, including the
        // empty string the presenter sends for network errors.
        if (errorMsg.equals(getString(R.string.account_not_empty))) {
            mTvAccountTip.setVisibility(View.VISIBLE);
        } else if (errorMsg.equals(getString(R.string.password_not_same))) {
            mTvPasswordTip.setVisibility(View.VISIBLE);
        } else {
            mTvPasswordTip.setVisibility(View.INVISIBLE);
            mTvAccountTip.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onGetVerifyCodeSuccess(String data) {
        onDismiss();
        // Hides the get-code text once an image exists; the image itself stays clickable for a new
        // code.
        tvGetCode.setVisibility(View.GONE);
        Glide.with(ForgetPasswordActivity.this).load(BitmapUtil.stringtoBitmap(data)).into(ivCode);

    }

    @Override
    public void onLoginSuccess(UserInfo data) {
        onDismiss();
        UserInfoManager.HOLDER.saveUser(data);
        Intent intent = new Intent(ForgetPasswordActivity.this, ConferenceActivity.class);
        startActivity(intent);
        setResult(ResultCode.finishLoginActivity);
        finish();
    }

    @Override
    public void onUpdatePasswordSuccess() {
        onDismiss();
        ToastUtil.toast("修改密码成功");
        // Waits 2000 ms, leaving the toast on screen before the result is set and the screen
        // closes. The timer runs its task on its own thread, so setResult and finish go through
        // runOnUiThread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The one task has run, so the timer's thread ends.
                timer.cancel();
                runOnUiThread(new Runnable() {
                    public void run() {
                        setResult(ResultCode.updatePasswordSuccess);
                        finish();
                    }
                });
            }
        }, 2000);
    }
}

/*
 * Registration screen that collects the user's details and shows a server-supplied verification
 * image. It creates a presenter on start and asks it for the first code image at once; tapping the
 * image or the get-code text asks again. The presenter calls back through the view methods here.
 * Loading shows a progress dialog, and errors dismiss it and toast the message. Success opens a
 * dialog that closes the screen. Field values are passed as raw text, and all checking is left to
 * the presenter.
 */
package cn.velnelix.conference.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velnelix.conference.BaseActivity;
import cn.velnelix.conference.R;
import cn.velnelix.conference.activity.dialog.RegistSuccessDialog;
import cn.velnelix.conference.util.BitmapUtil;
import cn.velnelix.conference.util.ToastUtil;

import com.bumptech.glide.Glide;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity implements IRegisterView {

    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etCompany)
    EditText mEtCompany;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCountNum)
    EditText mEtCountNum;
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.etQq)
    EditText mEtQq;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.ivCode)
    ImageView ivCode;

    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    private RegisterPresenter mRegisterPresenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any click handler runs, and the code image is requested
        // straight away so the form can be submitted without a tap.
        mRegisterPresenter = new RegisterPresenter(this);
        mRegisterPresenter.getVerifyCode();
    }

    @Override
    public void onLoading() {
        showProgressDialog(false);
    }

    @Override
    public void onLoaded(String register) {
        onDismiss();
    }

    @Override
    public void onError(String msg) {
        onDismiss();
        ToastUtil.toast(msg);
    }

    @OnClick({R.id.ivCode, R.id.tvBack, R.id.tvGetCode, R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCode:
            case R.id.tvGetCode:
                mRegisterPresenter.getVerifyCode();
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvRegister:
                mRegisterPresenter.register(
                        mEtName.getText().toString(),
                        mEtCompany.getText().toString(),
                        mEtPhone.getText().toString(),
                        mEtCountNum.getText().toString(),
                        mEtEmail.getText().toString(),
                        mEtQq.getText().toString(),
                        etVerifyCode.getText().toString());
                break;
        }
    }

    @Override
    public void onRegisterSuccess() {
        onDismiss();
        // The dialog gets finish as its callback, so the screen closes only after the success
        // dialog hands control back.
        new RegistSuccessDialog(this, this::finish).show();
    }

    @Override
    public void onGetVerifyCodeSuccess(String code) {
        onDismiss();
        // The code string is turned into a bitmap and drawn into the image. The text prompt stays
        // hidden from then on, so later refreshes come from tapping the image.
        tvGetCode.setVisibility(View.GONE);
        Glide.with(this).load(BitmapUtil.stringtoBitmap(code)).into(ivCode);
    }

}

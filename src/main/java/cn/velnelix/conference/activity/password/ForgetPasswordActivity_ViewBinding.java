/*
 * Connects ForgetPasswordActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, stores it in the activity's field, and gives the clickable
 * views a listener that forwards to target.onClick. It keeps its own references to the seven
 * clickable views, so unbind can remove their listeners even where the activity has no field, as
 * with the confirm and back buttons. Binding must happen after the layout is set, and unbind may
 * run only once; after it the activity's view fields are null.
 */
package cn.velnelix.conference.activity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velnelix.conference.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a second unbind is detected.
     */
    private ForgetPasswordActivity target;

    /**
     * Held only so unbind can detach the listener.
     */
    private View ivCodeView;
    private View tvGetCodeView;
    private View ivEyeOldPasswordView;
    private View ivEyeNewPasswordView;
    private View ivEyeNewPasswordConfirmView;
    private View tvConfirmView;
    private View tvBackView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type; the quoted
        // text names the field in that error.
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'mEtAccount'", EditText.class);
        target.mTvAccountTip = Utils.findRequiredViewAsType(source, R.id.tvAccountTip, "field 'mTvAccountTip'", TextView.class);
        target.mTvPasswordTip = Utils.findRequiredViewAsType(source, R.id.tvPasswordTip, "field 'mTvPasswordTip'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        // A view that is both a field and a click source is found once, then cast and stored, then
        // given its listener.
        view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onClick'");
        target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
        ivCodeView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEyeOldPassword, "field 'mIvEyeOldPassword' and method 'onClick'");
        target.mIvEyeOldPassword = Utils.castView(view, R.id.ivEyeOldPassword, "field 'mIvEyeOldPassword'", ImageView.class);
        ivEyeOldPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEyeNewPassword, "field 'mIvEyeNewPassword' and method 'onClick'");
        target.mIvEyeNewPassword = Utils.castView(view, R.id.ivEyeNewPassword, "field 'mIvEyeNewPassword'", ImageView.class);
        ivEyeNewPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEyeNewPasswordConfirm, "field 'mIvEyeNewPasswordConfirm' and method 'onClick'");
        target.mIvEyeNewPasswordConfirm = Utils.castView(view, R.id.ivEyeNewPasswordConfirm, "field 'mIvEyeNewPasswordConfirm'", ImageView.class);
        ivEyeNewPasswordConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The confirm button has no field in the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like confirm, back is bound only for its click.
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first makes a repeated unbind throw instead of clearing
        // fields twice.
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPassword = null;
        target.etPassword = null;
        target.etConfirmPassword = null;
        target.mEtAccount = null;
        target.mTvAccountTip = null;
        target.mTvPasswordTip = null;
        target.etCode = null;
        target.ivCode = null;
        target.tvGetCode = null;
        target.mIvEyeOldPassword = null;
        target.mIvEyeNewPassword = null;
        target.mIvEyeNewPasswordConfirm = null;

        // Removing the listeners means clicks that arrive after unbind cannot reach the activity's
        // onClick.
        ivCodeView.setOnClickListener(null);
        ivCodeView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        ivEyeOldPasswordView.setOnClickListener(null);
        ivEyeOldPasswordView = null;
        ivEyeNewPasswordView.setOnClickListener(null);
        ivEyeNewPasswordView = null;
        ivEyeNewPasswordConfirmView.setOnClickListener(null);
        ivEyeNewPasswordConfirmView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}

/*
 * Butter Knife binding for LoginActivity: it finds the layout's views, assigns them to the
 * activity's annotated fields, and sends clicks on seven views to the activity's single onClick.
 * unbind undoes both steps and may run only once. A view that serves as both a field and a click
 * target is looked up once, cast for the field and kept for unbinding.
 */
package cn.velnelix.conference.activity.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * These View fields each keep one clicked view so that unbind can detach its listener later.
   */
  private View view7f070110;

  private View view7f07010b;

  private View view7f07009b;

  private View view7f07009c;

  private View view7f07010c;

  private View view7f07010a;

  private View view7f07010f;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // description string names the field in the error.
    target.etAcount = Utils.findRequiredViewAsType(source, R.id.etAcount, "field 'etAcount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // Looked up as a plain View first because the same view is also needed for the listener;
    // castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.tvSavePassword, "field 'mTvSavePassword' and method 'onClick'");
    target.mTvSavePassword = Utils.castView(view, R.id.tvSavePassword, "field 'mTvSavePassword'", TextView.class);
    view7f070110 = view;
    // The debouncing listener ignores a second click that arrives before the main thread runs its
    // queued reset, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    view7f07010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
    view7f07009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.ivEye, "field 'mIvEye'", ImageView.class);
    view7f07009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Login, forget-password and register have no field; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onClick'");
    view7f07010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "method 'onClick'");
    view7f07010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onClick'");
    view7f07010f = view;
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
    LoginActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.etAcount = null;
    target.etPassword = null;
    target.mTvSavePassword = null;
    target.tvGetCode = null;
    target.ivCode = null;
    target.etCode = null;
    target.mIvEye = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    view7f070110.setOnClickListener(null);
    view7f070110 = null;
    view7f07010b.setOnClickListener(null);
    view7f07010b = null;
    view7f07009b.setOnClickListener(null);
    view7f07009b = null;
    view7f07009c.setOnClickListener(null);
    view7f07009c = null;
    view7f07010c.setOnClickListener(null);
    view7f07010c = null;
    view7f07010a.setOnClickListener(null);
    view7f07010a = null;
    view7f07010f.setOnClickListener(null);
    view7f07010f = null;
  }
}

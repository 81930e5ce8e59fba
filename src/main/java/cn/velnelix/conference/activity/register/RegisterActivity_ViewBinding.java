/*
 * Wires the register screen's fields and click handlers to the views in its layout, and undoes
 * that wiring on unbind. The constructor looks up each required view by id and stores it in the
 * screen's field. It also attaches a debouncing listener that forwards taps to onViewClicked. The
 * four clickable views are kept here so unbind can detach their listeners. unbind must run only
 * once: it clears the target first, so a second call throws.
 */
package cn.velnelix.conference.activity.register;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View ivCodeView;

  private View tvGetCodeView;

  private View tvRegisterView;

  private View tvBackView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'mEtCompany'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCountNum = Utils.findRequiredViewAsType(source, R.id.etCountNum, "field 'mEtCountNum'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.etQq, "field 'mEtQq'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    // ivCode and tvGetCode are both a field and a click source, so the view is fetched untyped,
    // cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not send two
    // code requests to the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvRegister and tvBack are bound only for clicks, not to fields, so only the listener and the
    // view reference are kept.
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any later unbind call hit the check
    // above and throw.
    this.target = null;

    target.mEtName = null;
    target.mEtCompany = null;
    target.mEtPhone = null;
    target.mEtCountNum = null;
    target.mEtEmail = null;
    target.mEtQq = null;
    target.etVerifyCode = null;
    target.ivCode = null;
    target.tvGetCode = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the screen.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}

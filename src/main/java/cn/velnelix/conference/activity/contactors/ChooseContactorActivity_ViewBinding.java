/*
 * Wires the activity's views and click handlers for ButterKnife and undoes that wiring on unbind.
 * The constructor looks up each required view under source and stores it in the activity's fields.
 * Both buttons route to the activity's onClick through debouncing listeners. The two view fields
 * keep the button views so that unbind can detach their listeners.
 */
package cn.velnelix.conference.activity.contactors;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velnelix.conference.R;

public class ChooseContactorActivity_ViewBinding implements Unbinder {
  private ChooseContactorActivity target;

  private View view7f070106;

  private View view7f07009a;

  @UiThread
  public ChooseContactorActivity_ViewBinding(ChooseContactorActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseContactorActivity_ViewBinding(final ChooseContactorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type.
    target.sfLayout = Utils.findRequiredViewAsType(source, R.id.sfLayout, "field 'sfLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    view7f070106 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view7f07009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContactorActivity target = this.target;
    // A second unbind fails, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfLayout = null;
    target.rvList = null;
    target.mEtSearch = null;

    view7f070106.setOnClickListener(null);
    view7f070106 = null;
    view7f07009a.setOnClickListener(null);
    view7f07009a = null;
  }
}

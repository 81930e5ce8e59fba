/*
 * Connects ConferenceActivity's fields and click handler to views in its layout. The constructor
 * finds the name field, refresh layout and list by id and stores them in the activity. It also
 * gives the create and exit buttons debounced click listeners, and both forward to onClick. unbind
 * undoes all of this exactly once: it nulls the activity fields, removes the listeners and throws
 * if called again.
 */
package cn.velnelix.conference.activity.conference;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velnelix.conference.R;

public class ConferenceActivity_ViewBinding implements Unbinder {
  private ConferenceActivity target;

  private View tvCreateView;

  private View tvExitView;

  @UiThread
  public ConferenceActivity_ViewBinding(ConferenceActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // object is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConferenceActivity_ViewBinding(final ConferenceActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class. The string names the
    // field in that error.
    target.etConferenceName = Utils.findRequiredViewAsType(source, R.id.etConferenceName, "field 'etConferenceName'", TextView.class);
    target.sfLayout = Utils.findRequiredViewAsType(source, R.id.sfLayout, "field 'sfLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCreate, "method 'onClick'");
    tvCreateView = view;
    // A debounced listener drops rapid repeat taps, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExit, "method 'onClick'");
    tvExitView = view;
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
    ConferenceActivity target = this.target;
    // Setting target to null first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConferenceName = null;
    target.sfLayout = null;
    target.rvList = null;

    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}

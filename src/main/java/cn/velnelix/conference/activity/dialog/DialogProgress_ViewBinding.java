/*
 * Binds DialogProgress's message and spinning image to the views in its layout, and clears them on
 * unbind. unbind must run only once: a second call throws.
 */
package cn.velnelix.conference.activity.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velnelix.conference.R;

public class DialogProgress_ViewBinding implements Unbinder {
  private DialogProgress target;

  @UiThread
  public DialogProgress_ViewBinding(DialogProgress target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogProgress_ViewBinding(DialogProgress target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivProgress = null;
  }
}

/*
 * Progress dialog with a message and a spinning image. Its views are bound by ButterKnife at the
 * end of the BaseDialog constructor, so they are set by the time show is called. Each show
 * restarts the animation.
 */
package cn.velnelix.conference.activity.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velnelix.conference.R;

public class DialogProgress extends BaseDialog {

  @BindView(R.id.tvContent)
  TextView tvContent;
  @BindView(R.id.ivProgress)
  ImageView ivProgress;
  private boolean mCancelable;

  public DialogProgress(Context context, boolean cancelable) {
    super(context);
    mCancelable = cancelable;
    // The back key always cancels; only outside touches follow the flag. mCancelable is set here,
    // after the super constructor has finished.
    setCancelable(true);
    setCanceledOnTouchOutside(mCancelable);
  }

  public void show(String msg) {
    tvContent.setText(msg);
    show();
  }

  @Override
  public void show() {
    super.show();
    startAnimation();
  }

  private void startAnimation() {
    // Loaded anew on every show, replacing any animation already running on ivProgress.
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_progress);
    ivProgress.startAnimation(animation);
  }

  @Override
  public void onClick(View v) {
    if (mCancelable) {
      super.onClick(v);
    }
  }

  @Override
  public int getLayoutResourceId() {
    return R.layout.dialog_progress;
  }

}

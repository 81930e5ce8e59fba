/*
 * Confirm and cancel dialog that passes a stored object back to the listener for whichever button
 * is pressed. initView finds the views, and initListener points all of them at onClick, including
 * the title and content, so any tap stops a running countdown. Callers set the labels with
 * setButton and the text with show. They may also start a countdown that shows the remaining
 * seconds and, when it ends, dismisses the dialog without calling the listener.
 */
package cn.velnelix.conference.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.velnelix.conference.R;
import cn.velnelix.conference.activity.interfaces.IConfirmListener;

@SuppressWarnings("deprecation")
public class DialogConfirm<T> extends BaseDialog {
  private IConfirmListener<T> mListener;

  private T mObject;
  /**
   * This initializer runs after BaseDialog's constructor, so the field is true once construction
   * ends.
   */
  private boolean isCanceable = true;
  private CountDownTimer timer;
  private int time;

  protected TextView tv_time;
  protected TextView tvTitle;
  protected TextView tvContent;
  protected TextView tvCancel;
  protected View vSpit;
  protected TextView tvConfirm;

  /**
   * Runs from the BaseDialog constructor after initView, so the views have already been found.
   */
  public void initListener() {
    tvTitle.setOnClickListener(this);
    tvContent.setOnClickListener(this);
    tvCancel.setOnClickListener(this);
    vSpit.setOnClickListener(this);
    tvConfirm.setOnClickListener(this);
    tv_time.setOnClickListener(this);
  }

  public void initView() {
    tvTitle = mRootView.findViewById(R.id.tvTitle);
    tvContent = mRootView.findViewById(R.id.tvContent);
    tvCancel = mRootView.findViewById(R.id.tvCancel);
    vSpit = mRootView.findViewById(R.id.vSpit);
    tvConfirm = mRootView.findViewById(R.id.tvConfirm);
    tv_time = mRootView.findViewById(R.id.tv_time);
  }

  public DialogConfirm(Context context, T t, IConfirmListener listener) {
    super(context);
    mListener = listener;
    mObject = t;
  }

  public DialogConfirm(Activity context, boolean isMeeting, T t, IConfirmListener listener) {
    super(context);
    // On API 27 and later the activity is marked to show over the lock screen; older versions set
    // the window flag instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      context.setShowWhenLocked(true);
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
    mListener = listener;
    mObject = t;
  }

  public void setButton(String confirm, String cancel) {
    tvConfirm.setText(confirm);
    tvCancel.setText(cancel);
    // An empty or null cancel label hides the cancel button and the divider vSpit, leaving only
    // confirm.
    tvCancel.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
    vSpit.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
  }

  public void setConfirmCutDownTime(int time) {
    tv_time.setVisibility(View.VISIBLE);
    // Ticks every second for time seconds: a time of 5 gives 5000 ms in all.
    timer = new CountDownTimer(time * 1000, 1000) {

      @Override
      public void onTick(long millisUntilFinished) {
        // Integer division shows whole seconds, so 3400 ms left shows "3s". Ticks under one second
        // are skipped, so "0s" never appears.
        if (millisUntilFinished >= 1000) {
          tv_time.setText((millisUntilFinished / 1000) + "s");
        }
      }

      @Override
      public void onFinish() {
        dismiss();
      }
    };
    timer.start();
  }

  public void show(String title, String content) {
    tvTitle.setText(title);
    tvContent.setText(content);
    super.show();
  }

  public void setCancelable(boolean cancelable) {
    super.setCancelable(cancelable);
    setCanceledOnTouchOutside(cancelable);
    // Both the back key and outside touches follow this one flag.
    isCanceable = cancelable;
  }

  @Override
  public void onClick(View v) {
    // Any tap, on a button or elsewhere in the dialog, stops the countdown so it cannot dismiss
    // the dialog later.
    if (timer != null) {
      timer.cancel();
    }
    // Without a listener, neither button dismisses the dialog.
    if (mListener != null) {
      switch (v.getId()) {
        case R.id.tvConfirm: {
          mListener.onConfirm(mObject);
          dismiss();
        }
          break;
        case R.id.tvCancel: {
          mListener.onCancel(mObject);
          dismiss();
        }
          break;
      }
    }
    if (isCanceable)
      super.onClick(v);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // However the dialog closes, a running countdown stops with it.
    if (timer != null) {
      timer.cancel();
    }
    super.onDismiss(dialog);
  }

  @Override
  public int getLayoutResourceId() {
    return R.layout.dialog_confirm;
  }
}

/*
 * A text view that counts down in seconds through a handler posting one message per second;
 * countDown resets the counter and starts the chain, and each tick shows the remaining time,
 * disabled, until zero brings back the hint and re-enables the view.
 */
package cn.velnelix.conference.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.velnelix.conference.handler.HandlerMessage;
import cn.velnelix.conference.handler.WeakReferenceHandler;

public class CountDownText extends AppCompatTextView implements HandlerMessage {


    /* 默认倒计时(单位秒) */
    private static final int DEFAULT_COUNT_TIME = 60;
    /* 倒计时时长 */
    private int mCountDownTime = DEFAULT_COUNT_TIME;
    /* 计时器使用 */
    private int mTimeIndex = DEFAULT_COUNT_TIME;
    private String TXT_SECOND = "";
    private Handler mCountDownHandler= new WeakReferenceHandler(this);

    public CountDownText(Context context) {
        this(context, null);
    }

    public CountDownText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int id = getResources().getIdentifier("second", "string",
                getContext().getPackageName());
        // The seconds suffix is looked up by name as the string resource "second" in the app
        // package.
        TXT_SECOND = getResources().getString(id);
    }

    public void countDown() {
        mTimeIndex = mCountDownTime;
        mCountDownHandler.sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        // Dropping pending ticks stops repeated countDown calls from running two chains at once.
        mCountDownHandler.removeMessages(0);
        this.setText(mTimeIndex > 0 ? mTimeIndex + TXT_SECOND : getHint());
        this.setEnabled(mTimeIndex <= 0);
        // The old value is tested before decrementing: from 60 the view shows 60 down to 1, then 0
        // shows the hint and posts nothing more.
        if (mTimeIndex-- > 0) {
            mCountDownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

}

/*
 * Single-button dialog that calls the listener's onConfirm when the confirm button is tapped; it
 * does not dismiss itself.
 */
package cn.velnelix.conference.activity.dialog;

import android.content.Context;
import android.widget.TextView;

import cn.velnelix.conference.R;
import cn.velnelix.conference.activity.interfaces.IConfirm2Listener;

public class RegistSuccessDialog extends BaseDialog {
    private TextView tvConfirm;
    private IConfirm2Listener mListener;

    /**
     * This constructor sets no listener, so tapping confirm does nothing.
     */
    public RegistSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    public RegistSuccessDialog(Context context, IConfirm2Listener listener) {
        super(context);
        // Set after BaseDialog's constructor has already wired the click handler. This works
        // because the lambda reads mListener at click time.
        mListener = listener;
    }

    @Override
    public void initView() {
        super.initView();
        tvConfirm = mRootView.findViewById(R.id.tvConfirm);
    }

    @Override
    public void initListener() {
        super.initListener();
        tvConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.regist_success_dialog;
    }
}

/*
 * Base for untitled dialogs that fill the screen width. The constructor inflates the subclass
 * layout, calls initView and then initListener, sizes the window and binds ButterKnife fields, and
 * it routes taps on the root view to onClick. Because these hooks run inside the super
 * constructor, subclass field initializers and subclass constructor code have not yet run when
 * they are called.
 */
package cn.velnelix.conference.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velnelix.conference.R;
import cn.velnelix.conference.util.UIUtil;

/**
 * 对话框基类
 */
public abstract class BaseDialog extends Dialog implements
        DialogInterface.OnDismissListener, View.OnClickListener {
    protected View mRootView;
    private Unbinder mBind;

    public BaseDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = LayoutInflater.from(context).inflate(
                getLayoutResourceId(), null);
        setContentView(mRootView);
        initView();
        initListener();
        mRootView.setOnClickListener(this);
        Window window = getWindow();
        // Height is screen height minus the status bar: a 1920 px screen with a 60 px status bar
        // gives 1860 px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.getScreenHeight() - UIUtil.getStatusBarHeight());
        // Dismiss is routed to this dialog, so the ButterKnife bindings made next are cleared when
        // it closes.
        setOnDismissListener(this);
        // ButterKnife
        mBind = ButterKnife.bind(this);
    }

    /**
     * 获取控件，事件监听前调用，需要findViewById用
     */
    public void initView() {
    }

    public void initListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unbinding sets the bound view fields to null, so a subclass that uses @BindView fields
        // cannot rely on them after a dismiss. It runs once; a later dismiss finds nothing to
        // unbind.
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
    }

    /**
     * Called from the constructor, so it must return a constant and not read subclass fields.
     */
    protected abstract int getLayoutResourceId();

    @Override
    public void onClick(View v) {
    }
}

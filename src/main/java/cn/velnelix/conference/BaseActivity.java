/*
 * Base screen for the app's activities. In onCreate it sets the layout id that a subclass returns,
 * binds the views through ButterKnife, asks for storage, phone-state, camera and microphone
 * permissions, and can colour the status bar. One mDialog field holds whichever confirm or
 * progress dialog is showing. Every show method calls onDismiss first, so at most one dialog is
 * kept, and onDismiss always clears the field. The Unbinder saved in onCreate is released in
 * onDestroy.
 */
package cn.velnelix.conference;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velnelix.conference.activity.dialog.DialogConfirm;
import cn.velnelix.conference.activity.dialog.DialogProgress;
import cn.velnelix.conference.activity.interfaces.IConfirmListener;
import cn.velnelix.conference.config.ConstReq;
import cn.velnelix.conference.injection.IButterKnifeInvoker;
import cn.velnelix.conference.injection.IPermissionRequestResult;
import cn.velnelix.conference.util.ObjectHelper;
import cn.velnelix.conference.util.PermissionUtil;
import cn.velnelix.conference.util.ToastUtil;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends PermissionActivity implements IButterKnifeInvoker {
    private Unbinder mUnbinder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id must be positive. The content view has to exist before the ButterKnife
        // bind on the next line can find the views.
        setContentView(ObjectHelper.requirePositiveInt(getLayoutResourceId()));
        mUnbinder = butterKnifeInvoke();
        // Runs on every onCreate. If the user denies any permission, a toast is shown and this
        // activity finishes.
        requestPermission();
        if (initStatusBar()) {
            ImmersionBar.with(this).fitsSystemWindows (true)
                    .statusBarColor(R.color.color_black_bg).statusBarDarkFont(false).init();
        }
    }

    private void requestPermission() {
        if (PermissionUtil.shouldCheckPermission()) {
            String[] permissionArray = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
            };
            // Only permissions not yet granted are kept. A null result skips registering and
            // requesting entirely.
            permissionArray = PermissionUtil.getNotGainedPermissions(this, permissionArray);
            if (permissionArray != null){
                registPermissionRequest(new IPermissionRequestResult() {
                    @Override
                    public void onPermissionGranted(int requestCode) {

                    }

                    @Override
                    public void onPermissionDenied(int requestCode) {
                        ToastUtil.toast(getString(R.string.splash_agree_permission));
                        finish();
                    }
                });
                // The listener is registered just above because PermissionActivity throws when
                // none is set. The request code is passed back to the listener.
                requestPermission(permissionArray, ConstReq.REQ_RECORDER$STORAGE_PERMISSION);
            }
        }

    }

    public Dialog mDialog;
    public void showConfirmDialogNew(Object object, String title, String msg, boolean cancelable, IConfirmListener<Object> listener) {
        // Clearing the current dialog first leaves mDialog null, so every call builds a fresh
        // DialogConfirm with this object and listener.
        onDismiss();
        if (mDialog == null) {
            mDialog = new DialogConfirm<Object>(this, object, listener);
        }
        mDialog.setCancelable(cancelable);
        if (mDialog instanceof DialogConfirm) {
            ((DialogConfirm)mDialog).show(title, msg);
        }
        // Touching outside may close only a cancelable dialog; a true here would make a
        // non-cancelable one cancelable again.
        mDialog.setCanceledOnTouchOutside(cancelable && setDialogCanceledOnTouchOutside());
        // However the dialog closes, onDismiss drops the reference, so the next show starts from
        // an empty field.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Delivered later, so it leaves alone a dialog that has replaced this one.
                if (dialog == mDialog) {
                    BaseActivity.this.onDismiss();
                }
            }
        });
    }

    /**
     * Subclasses return true to get a black status bar with light icons during onCreate.
     */
    protected boolean initStatusBar() {
        return false;
    }

    public void onDismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    /**
     * Subclasses override this to keep confirm dialogs open when the user taps outside them.
     */
    public boolean setDialogCanceledOnTouchOutside() {
        return true;
    }

    /**
     * The flag is handed to DialogProgress unchanged, and any dialog already showing is dismissed
     * first.
     */
    public void showProgressDialog(boolean isNeedFinishWhileSessionInvalid) {
        onDismiss();
        mDialog = new DialogProgress(this, isNeedFinishWhileSessionInvalid);
        mDialog.show ();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding happens after super.onDestroy, using the Unbinder stored in onCreate.
        butterKnifeUnInvoke(mUnbinder);
    }

    @Override
    public Unbinder butterKnifeInvoke() {
        return ButterKnife.bind(this);
    }

    @Override
    public void butterKnifeUnInvoke(Unbinder unbinder) {
        unbinder.unbind();
    }

    protected abstract int getLayoutResourceId();
}

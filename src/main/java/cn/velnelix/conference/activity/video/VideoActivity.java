/*
 * Full-screen video conference screen built on the Jitsi Meet SDK view. onCreate reads the room
 * number from the launching intent, sets the current user's remark as the display name, and joins
 * that room on a fixed server. It then adjusts the layout for notched screens. The SDK asks this
 * activity for permissions through requestPermissions, which checks a fixed set and, if any is
 * missing, requests them and closes the screen on denial; once they are granted, the SDK's listener
 * is told. onDestroy leaves the meeting and disposes the view.
 */
package cn.velnelix.conference.activity.video;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import cn.velnelix.conference.R;
import cn.velnelix.conference.config.ConstExtra;
import cn.velnelix.conference.config.ConstReq;
import cn.velnelix.conference.injection.IPermissionRequestResult;
import cn.velnelix.conference.manager.UserInfoManager;
import cn.velnelix.conference.network.PermissionFragmentActivity;
import cn.velnelix.conference.util.DensityUtil;
import cn.velnelix.conference.util.NotchUtil;
import cn.velnelix.conference.util.PermissionUtil;
import cn.velnelix.conference.util.ToastUtil;
import cn.velnelix.conference.util.Utils;
import cn.velnelix.conference.view.JitsiMeetViewExternal;

import com.facebook.react.modules.core.PermissionListener;

import org.jitsi.meet.sdk.JitsiMeetActivityInterface;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.jitsi.meet.sdk.JitsiMeetView;

public class VideoActivity extends PermissionFragmentActivity implements JitsiMeetActivityInterface {

    private JitsiMeetView view;
    /** Tells the SDK's listener the state of the permissions that it asked for. */
    private Runnable mPermissionAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String roomNum = intent.getStringExtra(ConstExtra.EXTRA_DATA);
        // The SDK view is the whole content, so the notch adjustment below works by changing this
        // view's own layout params.
        view = new JitsiMeetViewExternal(this);
        setContentView(view);
        JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
        userInfo.setDisplayName(UserInfoManager.HOLDER.getUser().remark);
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(Utils.buildURL("https://meeting.example:2443"))
                .setRoom(roomNum)
                .setUserInfo(userInfo).build();
        // Joining happens before the layout adjustment. notchMatch changes only the margin and
        // window flags, not the conference options.
        view.join(options);
        notchMatch();
    }

    private void notchMatch() {
        //有凹口屏设置
        if (NotchUtil.hasNotchInScreen(this)) {
            // On a notched screen the status bar is made translucent, and the view is pushed down
            // by 30 dp converted to pixels so it starts below the top strip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = DensityUtil.dip2px(this, 30.0F);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The meeting is left before the view is disposed, and the field is nulled afterwards so
        // nothing reaches the disposed view.
        view.leave();
        view.dispose();
        view = null;
    }

    @Override
    public void requestPermissions(final String[] permissions, final int requestCode, final PermissionListener listener) {
        // A fixed permission list is checked and requested instead of the SDK's array; the SDK's
        // listener then gets the state of what it asked for, under its request code.
        mPermissionAnswer = new Runnable() {
            @Override
            public void run() {
                int[] results = new int[permissions.length];
                for (int n = 0; n < permissions.length; n++) {
                    results[n] = ContextCompat.checkSelfPermission(VideoActivity.this, permissions[n]);
                }
                listener.onRequestPermissionsResult(requestCode, permissions, results);
            }
        };
        requestPermission();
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
            String[] notGainedPermissions = PermissionUtil.getNotGainedPermissions(this, permissionArray);
            // A null result skips the request and answers the SDK at once. Otherwise the missing
            // permissions are requested with REQ_RECORDER$STORAGE_PERMISSION, and a denial toasts
            // a message and closes the screen.
            if (notGainedPermissions != null) {
                //请求权限
                registPermissionRequest(new IPermissionRequestResult() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        mPermissionAnswer.run();
                    }

                    @Override
                    public void onPermissionDenied(int requestCode) {
                        ToastUtil.toast(getString(R.string.splash_agree_permission));
                        finish();
                    }
                });
                requestPermission(notGainedPermissions, ConstReq.REQ_RECORDER$STORAGE_PERMISSION);
            } else {
                mPermissionAnswer.run();
            }
        }
    }

}

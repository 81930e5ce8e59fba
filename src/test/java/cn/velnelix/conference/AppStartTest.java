/*
 * Robolectric tests for what the login screen does at launch and for how FlatMap passes on
 * successful responses. Launch tests build LoginActivity directly and check the refilled account,
 * the camera and microphone request, the captcha image and the meeting server default; the others
 * cover a denied permission, a start through open, the offline path and FlatMap's success cases.
 */
package cn.velnelix.conference;

import static cn.velnelix.conference.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.velnelix.conference.activity.login.LoginActivity;
import cn.velnelix.conference.network.FlatMap;
import cn.velnelix.conference.network.response.BaseResp;
import cn.velnelix.conference.util.SpUtil;

import org.jitsi.meet.sdk.JitsiMeet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/** Job 1: the start, and how the app reads its server's answers. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestSupport {

    @Test
    public void launcherFillsSavedAccountAsksPermissionsAndShowsCaptcha() {
        // Saved before the screen exists, so the launch itself must read it back.
        SpUtil.saveString("account", "zhangsan");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals("zhangsan", ((EditText) activity.findViewById(R.id.etAcount)).getText().toString());
        // Only the account refills; no password is kept here.
        assertEquals("", ((EditText) activity.findViewById(R.id.etPassword)).getText().toString());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
        ImageView code = activity.findViewById(R.id.ivCode);
        await(() -> code.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.tvGetCode).getVisibility());
        // Launch also sets the default server URL of the Jitsi meeting options.
        assertEquals("https://meeting.example:2443",
                JitsiMeet.getDefaultConferenceOptions().getServerURL().toString());
    }

    @Test
    public void deniedPermissionToastsAndClosesTheScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the last result is denied and the rest stay 0, which is PERMISSION_GRANTED, so a
        // single refusal is enough to close the screen.
        int[] results = new int[request.requestedPermissions.length];
        results[results.length - 1] = PackageManager.PERMISSION_DENIED;

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        assertEquals(activity.getString(R.string.splash_agree_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsAreNotAskedAgain() {
        // Started through open, the screen records no permission request.
        LoginActivity activity = open(LoginActivity.class);

        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void withoutNetworkTheCaptchaRequestToastsInsteadOfSending() {
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, NetUtil.isNetworkOK returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(LoginActivity.class).setup();

        // Only the branch that sends nothing says this.
        assertEquals("请检查网络是否可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void successfulResponsesReachTheCallerAndTheInterceptor() throws Exception {
        List<String> saved = new ArrayList<>();
        // The interceptor records each body FlatMap passes on, so the list shows it saw the same
        // "ok" the caller got.
        FlatMap<String> text = new FlatMap<String>(String.class).addInterceptor(saved::add);
        assertEquals("ok", text.apply(Response.success(200, "ok")).blockingFirst());
        assertEquals(Arrays.asList("ok"), saved);

        // 204 No Content is a success with nothing in it.
        BaseResp empty = (BaseResp) new FlatMap<BaseResp>(BaseResp.class).apply(Response.success(204, "")).blockingFirst();
        // The empty 204 body still yields a BaseResp, with msg left null.
        assertNull(empty.msg);
    }
}

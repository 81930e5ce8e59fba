/*
 * Keeps the running Application in a static field so other code can reach a global context. On
 * startup it sets the default Jitsi Meet conference options, with the welcome page on and a fixed
 * server URL, and starts Bugly crash reporting.
 */
package cn.velnelix.conference;

import android.app.Application;

import cn.velnelix.conference.util.Utils;

import com.tencent.bugly.crashreport.CrashReport;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;

public class BaseApplication extends Application {

    /**
     * Returns null until onCreate has assigned the field.
     */
    public static BaseApplication getApplication() {
        return mApplication;
    }

    private static BaseApplication mApplication;

    //获取全局Context对象
    public static BaseApplication getBaseApplication() {
        return BaseApplication.getApplication();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        JitsiMeetConferenceOptions defaultOptions = new JitsiMeetConferenceOptions.Builder()
                .setWelcomePageEnabled(true)
                .setServerURL(Utils.buildURL("https://meeting.example:2443"))
                .build();
        JitsiMeet.setDefaultConferenceOptions(defaultOptions);
        // The last argument is Bugly's debug flag, so debug output stays off.
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);
    }
}

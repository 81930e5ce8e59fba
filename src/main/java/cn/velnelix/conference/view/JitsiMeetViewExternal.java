/*
 * Jitsi Meet view that finishes its hosting Activity when the current conference URL turns empty.
 */
package cn.velnelix.conference.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.jitsi.meet.sdk.JitsiMeetView;

public class JitsiMeetViewExternal extends JitsiMeetView {

    public JitsiMeetViewExternal(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCurrentConferenceChanged(String conferenceUrl)
    {
        // The cast requires an Activity context; the super call still runs after finishing.
        if(TextUtils.isEmpty(conferenceUrl))
        {
            ((Activity)getContext()).finish();
        }
        super.onCurrentConferenceChanged(conferenceUrl);
    }
}

/*
 * Stand-in for the Jitsi Meet SDK's meeting view (the SDK and its video engine are not served
 * here). join takes unset options from JitsiMeet's defaults, asks its activity for the camera and
 * microphone, shows in plain text the room, server and display name with a hang-up button, and
 * reports the conference URL through onCurrentConferenceChanged; leave reports "" there.
 */
package org.jitsi.meet.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class JitsiMeetView extends FrameLayout {

    private static final int PERMISSIONS_REQUEST_CODE = 1;

    private final TextView info;
    private String currentConference;

    public JitsiMeetView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        info = new TextView(context);
        Button hangUp = new Button(context);
        hangUp.setText("Hang up");
        hangUp.setOnClickListener(v -> leave());
        column.addView(info);
        column.addView(hangUp);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void join(JitsiMeetConferenceOptions options) {
        JitsiMeetConferenceOptions defaults = JitsiMeet.getDefaultConferenceOptions();
        if (defaults == null) {
            defaults = new JitsiMeetConferenceOptions.Builder().build();
        }
        URL server = options.getServerURL() != null ? options.getServerURL() : defaults.getServerURL();
        String room = options.getRoom() != null ? options.getRoom() : defaults.getRoom();
        JitsiMeetUserInfo user = options.getUserInfo() != null ? options.getUserInfo() : defaults.getUserInfo();
        Boolean welcomePage = options.getWelcomePageEnabled() != null
                ? options.getWelcomePageEnabled() : defaults.getWelcomePageEnabled();
        if (server == null || TextUtils.isEmpty(room)) {
            info.setText(Boolean.TRUE.equals(welcomePage) ? "Welcome: enter a room name" : "");
            return;
        }
        requestMediaPermissions();
        String displayName = user == null ? "" : user.getDisplayName();
        // Unlike the real SDK, which connects to the server and runs an audio and video meeting,
        // this stub only shows the room, server and name as text.
        info.setText("Room: " + room + "\nServer: " + server + "\nName: " + displayName);
        onCurrentConferenceChanged(server.toString().replaceAll("/+$", "") + "/" + room);
    }

    private void requestMediaPermissions() {
        if (!(getContext() instanceof JitsiMeetActivityInterface)) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            if (getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ((JitsiMeetActivityInterface) getContext()).requestPermissions(missing.toArray(new String[0]),
                    PERMISSIONS_REQUEST_CODE, (requestCode, permissions, grantResults) -> true);
        }
    }

    public void leave() {
        if (currentConference != null) {
            info.setText("");
            onCurrentConferenceChanged("");
        }
    }

    public void dispose() {
        currentConference = null;
        removeAllViews();
    }

    protected void onCurrentConferenceChanged(String conferenceUrl) {
        currentConference = TextUtils.isEmpty(conferenceUrl) ? null : conferenceUrl;
    }
}

/*
 * Stand-in for the Jitsi Meet SDK (not served here): keeps the default conference options that
 * JitsiMeetView falls back on.
 */
package org.jitsi.meet.sdk;

public class JitsiMeet {

    private static JitsiMeetConferenceOptions defaultConferenceOptions;

    public static JitsiMeetConferenceOptions getDefaultConferenceOptions() {
        return defaultConferenceOptions;
    }

    public static void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        defaultConferenceOptions = options;
    }
}

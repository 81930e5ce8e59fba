/*
 * Stand-in for the Jitsi Meet SDK (not served here): who joins a meeting.
 */
package org.jitsi.meet.sdk;

public class JitsiMeetUserInfo {

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}

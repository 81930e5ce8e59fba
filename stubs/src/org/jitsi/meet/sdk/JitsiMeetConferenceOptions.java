/*
 * Stand-in for the Jitsi Meet SDK (not served here): the options of one meeting, made by its
 * Builder. A value left unset is null and is taken from JitsiMeet's defaults on join.
 */
package org.jitsi.meet.sdk;

import java.net.URL;

public class JitsiMeetConferenceOptions {

    private URL serverURL;
    private String room;
    private JitsiMeetUserInfo userInfo;
    private Boolean welcomePageEnabled;

    public URL getServerURL() {
        return serverURL;
    }

    public String getRoom() {
        return room;
    }

    public JitsiMeetUserInfo getUserInfo() {
        return userInfo;
    }

    public Boolean getWelcomePageEnabled() {
        return welcomePageEnabled;
    }

    public static class Builder {
        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setServerURL(URL serverURL) {
            options.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            options.userInfo = userInfo;
            return this;
        }

        public Builder setWelcomePageEnabled(boolean enabled) {
            options.welcomePageEnabled = enabled;
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return options;
        }
    }
}

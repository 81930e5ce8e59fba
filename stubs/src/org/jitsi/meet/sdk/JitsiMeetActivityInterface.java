/*
 * Stand-in for the Jitsi Meet SDK (not served here): what an activity that hosts a JitsiMeetView
 * offers it, the way to ask the user for permissions.
 */
package org.jitsi.meet.sdk;

import com.facebook.react.modules.core.PermissionListener;

public interface JitsiMeetActivityInterface {

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}

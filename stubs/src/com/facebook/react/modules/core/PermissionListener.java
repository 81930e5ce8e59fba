/*
 * Stand-in for React Native's PermissionListener, which the Jitsi Meet SDK's API uses (neither is
 * served by the registries here): told the answer to a permission request.
 */
package com.facebook.react.modules.core;

public interface PermissionListener {

    /**
     * Returns true when the listener is done and may be dropped.
     */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

/*
 * Activity base that sends runtime permission results to a single registered
 * IPermissionRequestResult. A subclass must call registPermissionRequest before requestPermission.
 * The result reports granted only when no permission in the answer was denied. The listener is
 * dropped in onDestroy.
 */
package cn.velnelix.conference;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import cn.velnelix.conference.injection.IPermissionRequestResult;
import cn.velnelix.conference.util.PermissionUtil;

public abstract class PermissionActivity extends AppCompatActivity {

    private IPermissionRequestResult mPermissionResult;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestPermission(String[] permission, int requestCode) {
        // Fails fast instead of asking for permissions whose answer no listener would receive.
        if (mPermissionResult == null) {
            throw new NullPointerException("you should call registPermissionRequest before call requestPermission");
        }
        // A null, empty or fully granted array sends no request, so no result callback follows.
        if (permission != null && permission.length > 0 && !PermissionUtil.hasPermissions(this, permission)) {
            super.requestPermissions(permission, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial decides the outcome: results [granted, denied, granted] call
        // onPermissionDenied once and skip onPermissionGranted. An empty result array skips the
        // loop and counts as granted.
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                if (mPermissionResult != null) {
                    mPermissionResult.onPermissionDenied(requestCode);
                }
                return;
            }
        }
        if (mPermissionResult != null) {
            mPermissionResult.onPermissionGranted(requestCode);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPermissionResult = null;
    }

    protected void registPermissionRequest(IPermissionRequestResult result) {
        this.mPermissionResult = result;
    }

}

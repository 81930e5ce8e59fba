package cn.velnelix.conference.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks.
 */
public class PermissionUtil {

    /**
     * Runtime permissions exist from Android 6.0 on.
     */
    public static boolean shouldCheckPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return getNotGainedPermissions(context, permissions) == null;
    }

    /**
     * The permissions of the array that are not granted yet, or null when all are granted.
     */
    public static String[] getNotGainedPermissions(Context context, String[] permissions) {
        List<String> notGained = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                notGained.add(permission);
            }
        }
        return notGained.isEmpty() ? null : notGained.toArray(new String[0]);
    }
}

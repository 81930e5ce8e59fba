/*
 * Wraps android Log under one fixed tag, writing each message only while the DEBUG flag is true.
 */
package cn.velnelix.conference.log;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "kelper";
    /**
     * A static boolean starts as false, and every method below checks it before logging.
     */
    private static boolean DEBUG;

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }


    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }


}

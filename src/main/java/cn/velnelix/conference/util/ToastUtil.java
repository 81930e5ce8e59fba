/*
 * Shows a short toast through the application context, so a caller needs no Activity.
 */
package cn.velnelix.conference.util;

import android.widget.Toast;

import cn.velnelix.conference.BaseApplication;

public class ToastUtil {

    public static void toast(String msg) {
        Toast.makeText(BaseApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}

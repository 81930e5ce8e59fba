/*
 * Converts dp to pixels by passing the value to UIUtil.dp2px.
 */
package cn.velnelix.conference.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return UIUtil.dp2px(context, dpValue);
    }
}

/*
 * Static helpers: a main-thread check, JSON conversion through one shared Gson instance, and URL
 * parsing that returns null instead of throwing.
 */
package cn.velnelix.conference.util;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;

public class Utils {

    private static Gson gson = new Gson();

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    //--- Json Utils ----------

    public static <T> T parseJson(String jsonString, Type type) {
        // Malformed JSON is printed and yields null; Gson also returns null for null or empty
        // input, so null does not by itself mean a parse error.
        try {
            return gson.fromJson(jsonString, type);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }

        return null;
    }
    //--- Json Utils End ------


    public static String toJson(Object obj) {

        return gson.toJson(obj);
    }

    @Nullable
    public static URL buildURL(String value) {
        URL url = null;
        try {
            url = new URL(value);
        } catch (MalformedURLException e) {
            // 非法地址时返回null
        }
        return url;
    }

}

/*
 * Reads and writes string and boolean values in one private preferences file named conference,
 * fetched from the application on every call. Saves use apply, which updates the in-memory values
 * at once and writes to disk in the background, so a read right after a save already sees the new
 * value; the tests rely on this when a second login screen refills the saved account.
 */
package cn.velnelix.conference.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.velnelix.conference.BaseApplication;

/**
 * Values kept in the app's shared preferences.
 */
public class SpUtil {

    private static final String NAME = "conference";

    private static SharedPreferences preferences() {
        return BaseApplication.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String readString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean readBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}

/*
 * Reads and writes strings and booleans, each call through the same private preferences file.
 * Saves use apply, which updates the in-memory copy at once and writes to disk in the background,
 * so a get right after a save sees the new value.
 */
package lxkj.com.zhuangxiu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings (uid, phone, flags) kept in one private SharedPreferences file.
 */
public class SharePrefUtil {
    /**
     * Every key shares this one file, so the same key name in two places refers to the same value.
     */
    private static final String FILE = "zhuangxiu";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}

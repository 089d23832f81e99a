/*
 * Static accessors over one private SharedPreferences file, fetched through the app context on
 * each call. Getters fall back to false, 0 or an empty string unless a default is given. Writers
 * use apply(), so a change is visible in memory at once and written to disk in the background.
 * Several methods are plain aliases of the typed getters and putters.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
public class SpUtil {

    private static final String NAME = "sp_app";

    /**
     * Needs AppContextHolder to hold a context before any call; every key lives in the file with
     * this name, so renaming it leaves the stored settings behind.
     */
    private static SharedPreferences sp() {
        return AppContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }


    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getFlag(String key) {
        return getBoolean(key);
    }

    public static void saveFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * Returns the stored boolean (false when absent), exactly like getFlag; whether a key exists
     * at all is answered by contains().
     */
    public static boolean hasFlag(String key) {
        return getBoolean(key);
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException, so each key must
     * keep one type.
     */
    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static int getIntValue(String key) {
        return getInt(key);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        // An absent key reads as an empty string, not null.
        return sp().getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }


    public static String get(String key) {
        return getString(key);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}

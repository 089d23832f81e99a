package unnamed;

/**
 * Settings read and written around the app's start (agreement, guides, switches), kept with
 * SpUtil, and whether the third-party SDKs have been initialised in this process.
 */
public class AppInitHelper {

    private static volatile boolean sdkInitialized;

    /** Set by AppInitializer once the SDKs are initialised after the user's agreement. */
    static void setSdkInitialized() {
        sdkInitialized = true;
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SpUtil.getBoolean(key, defValue);
    }

    public static boolean loadBoolean(String key, boolean defValue) {
        return SpUtil.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpUtil.putBoolean(key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        SpUtil.putBoolean(key, value);
    }

    public static int getInt(String key, int defValue) {
        return SpUtil.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        SpUtil.putInt(key, value);
    }

    public static String getString(String key, String defValue) {
        return SpUtil.getString(key, defValue);
    }

    /** Stores an int, a boolean or (as text) any other value. */
    public static void putSp(String key, Object value) {
        if (value instanceof Integer) {
            SpUtil.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            SpUtil.putBoolean(key, (Boolean) value);
        } else {
            SpUtil.putString(key, value == null ? null : String.valueOf(value));
        }
    }
}

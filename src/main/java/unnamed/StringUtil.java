/*
 * Null-safe string helpers: the equality methods all delegate to isEqual, safe turns null into "",
 * and safeName shows "-" for a missing name.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Null-safe text of the e-sports screens: ids compared as text, missing texts shown as "" (names as "-").
 */
public class StringUtil {

    public static boolean isEqual(String a, String b) {
        // A null first argument never matches, even a null second: isEqual(null, null) is false,
        // while isEqual("7", "7") is true.
        return a != null && a.equals(b);
    }

    public static boolean isEquals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSame(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSameId(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSameText(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSameTeam(String a, String b) {
        return isEqual(a, b);
    }

    public static String safe(String text) {
        return text == null ? "" : text;
    }

    public static String safeName(String name) {
        // TextUtils.isEmpty counts both null and "" as empty, so either shows "-".
        return TextUtils.isEmpty(name) ? "-" : name;
    }
}

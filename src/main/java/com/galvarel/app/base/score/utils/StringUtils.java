package com.galvarel.app.base.score.utils;

/** Null-safe string helpers of the score screens. */
public class StringUtils {

    /** The text itself, or "" for null. */
    public static String checkNull(String text) {
        return text == null ? "" : text;
    }

    /** True for null, "" and blank text. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}

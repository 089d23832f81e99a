/*
 * Converts between JSON text and objects through one static Gson. fromJson, toJson and
 * Companion.getGson all reach that same GSON, and INSTANCE and Companion hold no state of their
 * own.
 */
package com.galvarel.app.base.baselib.utils;

import com.google.gson.Gson;

/** JSON to and from objects with one shared Gson. */
public class JsonUtils {

    public static final JsonUtils INSTANCE = new JsonUtils();
    public static final Companion Companion = new Companion();

    /**
     * Gson instances are thread-safe, so this single instance can serve every caller at once.
     */
    private static final Gson GSON = new Gson();

    public static final class Companion {
        public Gson getGson() {
            return GSON;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}

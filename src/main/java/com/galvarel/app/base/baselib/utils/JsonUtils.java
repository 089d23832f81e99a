package com.galvarel.app.base.baselib.utils;

import com.google.gson.Gson;

/** JSON to and from objects with one shared Gson; b is fromJson and d is toJson. */
public class JsonUtils {

    public static final JsonUtils INSTANCE = new JsonUtils();
    public static final Companion Companion = new Companion();

    private static final Gson GSON = new Gson();

    public static final class Companion {
        public Gson getGson() {
            return GSON;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T b(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static String d(Object src) {
        return GSON.toJson(src);
    }
}

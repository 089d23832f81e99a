/*
 * Room type converters that turn a HashMap<String, String> column into Gson JSON and back, using
 * StringMapTypeToken so the generic map type survives.
 */
package com.galdanex.sports1.baselib.dao;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.HashMap;

public class Converters {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static String fromStringMap(HashMap<String, String> map) {
        return gson.toJson(map);
    }

    @TypeConverter
    public static HashMap<String, String> toStringMap(String json) {
        return gson.fromJson(json, new StringMapTypeToken().getType());
    }

}

package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON text of the e-sports screens through Gson: objects and lists to text and back. Text that is empty or not
 * JSON gives null (an object) or an empty list.
 */
public class JsonUtils2 {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String toJsonString(Object value) {
        return toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        try {
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        return parseList(json, type);
    }

    public static Map<String, String> parseMap(String json) {
        try {
            Map<String, String> map = GSON.fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
            return map == null ? new HashMap<>() : map;
        } catch (JsonParseException e) {
            return new HashMap<>();
        }
    }
}

// Stand-in for RxHttp 2.x (rxhttp.wrapper.utils.GsonUtil): JSON through Gson.
package rxhttp.wrapper.utils;

import java.lang.reflect.Type;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** The value as JSON text. */
    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The short name the code also calls: the same as fromJson. */
    public static <T> T b(String json, Type type) {
        return fromJson(json, type);
    }
}

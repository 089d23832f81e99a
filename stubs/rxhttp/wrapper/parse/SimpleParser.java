// Stand-in for RxHttp 2.x (rxhttp.wrapper.parse.SimpleParser): the whole body as one value.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.JsonParseException;

import okhttp3.Response;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.exception.ExceptionHelper;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;
import rxhttp.wrapper.utils.LogUtil;

public class SimpleParser<T> implements Parser<T> {

    protected Type mType;

    /** For anonymous subclasses: the type is their type argument. */
    protected SimpleParser() {
        mType = typeArgument(getClass());
    }

    public SimpleParser(Type type) {
        mType = type;
    }

    @Override
    public T onParse(Response response) throws IOException {
        return convert(bodyString(response), mType);
    }

    /** The body text of a successful response, through the result decoder; logged. */
    public static String bodyString(Response response) throws IOException {
        String body = RxHttpPlugins.c(ExceptionHelper.b(response).string());
        LogUtil.d(response, body);
        return body;
    }

    /** JSON text as the given type; String asks for the text itself. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(String json, Type type) throws IOException {
        if (type == String.class) {
            return (T) json;
        }
        if (type instanceof Class && com.alibaba.fastjson.JSON.class.isAssignableFrom((Class<?>) type)) {
            // a fastjson JSONObject or JSONArray asked for: fastjson parses it, so what it holds is fastjson's too
            return (T) com.alibaba.fastjson.JSON.parseObject(json, type);
        }
        try {
            T value = GsonUtil.fromJson(json, type);
            if (value == null) {
                throw new ParseException("-1", "empty result");
            }
            return value;
        } catch (JsonParseException e) {
            throw new ParseException("-1", "bad JSON for " + type + ": " + e.getMessage());
        }
    }

    static Type typeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("type argument missing on " + subclass);
        }
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}

// Stand-in for RxHttp 2.x (rxhttp.wrapper.parse.ResponseParser): reads the backend's envelope
// {"code": 200, "msg": ..., "data": ...}; another code becomes a ParseException, else data is the value.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;

public class ResponseParser<T> implements Parser<T> {

    /** The code of a successful answer. */
    public static final int SUCCESS_CODE = 200;

    protected Type mType;

    /** For anonymous subclasses: the type is their type argument. */
    protected ResponseParser() {
        mType = SimpleParser.typeArgument(getClass());
    }

    public ResponseParser(Type type) {
        mType = type;
    }

    @Override
    public T onParse(Response response) throws IOException {
        return parseData(SimpleParser.bodyString(response), mType);
    }

    public static <T> T parseData(String body, Type type) throws IOException {
        JsonObject envelope;
        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                throw new ParseException("-1", "not a response envelope");
            }
            envelope = root.getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ParseException("-1", "not a response envelope");
        }
        int code = envelope.has("code") && !envelope.get("code").isJsonNull() ? envelope.get("code").getAsInt() : -1;
        String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
        if (code != SUCCESS_CODE) {
            throw new ParseException(String.valueOf(code), msg);
        }
        JsonElement data = envelope.get("data");
        if (data == null || data.isJsonNull()) {
            if (type == String.class) {
                @SuppressWarnings("unchecked") T text = (T) msg;
                return text;
            }
            throw new ParseException(String.valueOf(code), "data is null");
        }
        if (type == String.class) {
            @SuppressWarnings("unchecked") T text = (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
            return text;
        }
        return SimpleParser.convert(data.toString(), type);
    }
}

// Stand-in for RxHttp 2.x (rxhttp.wrapper.parse.ResponseListParser): the envelope's data as a list.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import okhttp3.Response;

public class ResponseListParser<T> implements Parser<List<T>> {

    protected Type mType;

    /** For anonymous subclasses: the element type is their type argument. */
    protected ResponseListParser() {
        mType = SimpleParser.typeArgument(getClass());
    }

    public ResponseListParser(Type elementType) {
        mType = elementType;
    }

    @Override
    public List<T> onParse(Response response) throws IOException {
        return ResponseParser.parseData(SimpleParser.bodyString(response),
                TypeToken.getParameterized(List.class, mType).getType());
    }
}

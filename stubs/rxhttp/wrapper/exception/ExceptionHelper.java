// Stand-in for RxHttp 2.x (rxhttp.wrapper.exception.ExceptionHelper).
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ExceptionHelper {

    /** The body of a successful response; a failed HTTP status or a missing body throws. */
    public static ResponseBody b(Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful()) {
            String result = body == null ? "" : body.string();
            throw new HttpStatusCodeException(response.code(), response.message(), result);
        }
        if (body == null) {
            throw new IOException("empty response body: " + response.request().url());
        }
        return body;
    }
}

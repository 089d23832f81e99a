// Stand-in for RxHttp 2.x (rxhttp.wrapper.exception.HttpStatusCodeException): a non-2xx HTTP answer.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;
    private final String result;

    public HttpStatusCodeException(int statusCode, String message, String result) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
        this.result = result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }
}

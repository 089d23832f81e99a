// Stand-in for RxHttp 2.x (rxhttp.wrapper.exception.ParseException): the server answered with an
// error code in its {code, msg, data} envelope, or with a body that does not parse.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {
    private final String errorCode;

    public ParseException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}

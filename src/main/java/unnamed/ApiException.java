package unnamed;

import java.io.IOException;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/**
 * A failed request as the callbacks see it: the backend's error code and message, the HTTP status
 * of a failed answer, or -1 with a network message when the server could not be reached.
 */
public class ApiException extends Exception {

    /** The code of a request that got no usable answer (no network, no server, bad body). */
    public static final int NETWORK_ERROR = -1;
    public static final String NETWORK_MSG = "网络异常,请稍后再试";

    private final int code;
    private final String msg;
    private final Throwable throwable;

    public ApiException(Throwable throwable) {
        super(throwable);
        this.throwable = throwable;
        if (throwable instanceof ApiException) {
            code = ((ApiException) throwable).code;
            msg = ((ApiException) throwable).msg;
        } else if (throwable instanceof ParseException) {
            code = parseCode(((ParseException) throwable).getErrorCode());
            msg = throwable.getMessage();
        } else if (throwable instanceof HttpStatusCodeException) {
            code = ((HttpStatusCodeException) throwable).getStatusCode();
            msg = NETWORK_MSG;
        } else if (throwable instanceof IOException) {
            code = NETWORK_ERROR;
            msg = NETWORK_MSG;
        } else {
            code = NETWORK_ERROR;
            msg = throwable == null ? NETWORK_MSG : String.valueOf(throwable.getMessage());
        }
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return NETWORK_ERROR;
        }
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}

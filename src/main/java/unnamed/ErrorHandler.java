package unnamed;

import android.util.Log;

/** The error path of a request whose failure only goes to the log. */
public class ErrorHandler extends ErrorConsumer {

    @Override
    public void onApiError(ApiException e) {
        Log.w("HttpApi", "request failed: " + e.getCode() + " " + e.getMsg(), e.getThrowable());
    }
}

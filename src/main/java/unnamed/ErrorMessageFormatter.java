package unnamed;

import android.text.TextUtils;

/** The message shown for a failed request: the server's message, or the network message if none. */
public class ErrorMessageFormatter {

    public static String format(String message) {
        return TextUtils.isEmpty(message) ? ApiException.NETWORK_MSG : message;
    }
}

/*
 * Passes each response through unchanged, and hands a copy of a successful response's body text to
 * HttpConfig's response callback when one is set.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Shows each successful response body to HttpConfig's response callback. */
public class ErrorHandlerInterceptor implements Interceptor {

    private static final long MAX_PEEK = 1024L * 1024L;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        LogoutCodeCallback callback = HttpConfig.getResponseCallback();
        if (callback != null && response.isSuccessful() && response.body() != null) {
            // peekBody reads up to 1 MiB without consuming the body, so callers still read all of
            // it; longer bodies reach the callback cut off.
            callback.onResponse(response.peekBody(MAX_PEEK).string());
        }
        return response;
    }
}

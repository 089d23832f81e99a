/*
 * The flag is read on every request, so switching LoggerConfig.enabled affects the next call
 * without rebuilding the client.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request and its response status and time, while LoggerConfig.enabled is on. */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!LoggerConfig.enabled) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        AppLogger.debug("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Nanoseconds become whole milliseconds by truncation, so 2,900,000 ns prints 2ms. If
        // proceed throws, no closing line is written.
        AppLogger.debug("<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000L + "ms)");
        return response;
    }
}

/*
 * Rewrites offline GET requests to force the cache; other methods, and any request while online,
 * pass through unchanged.
 */
package unnamed;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;

/** Without a network, GET requests are answered from the cache. */
public class CacheInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("GET".equals(request.method()) && !NetworkUtils2.isConnected()) {
            // FORCE_CACHE makes OkHttp answer only from the cache, with a 504 response when
            // nothing is cached, instead of trying the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}

package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the app's HTTP client from its interceptors, with a disk cache and the configured DNS,
 * and hands it to HttpConfig for the request layer.
 */
public class InterceptorChain {

    private static final long CACHE_SIZE = 10L * 1024 * 1024;
    private static InterceptorChain instance;

    private final Context context;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();

    private InterceptorChain(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InterceptorChain with(Context context) {
        return new InterceptorChain(context);
    }

    /** The chain that init() installed last. */
    public static InterceptorChain getInstance() {
        return instance;
    }

    public InterceptorChain addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public InterceptorChain addNetworkInterceptor(Interceptor interceptor) {
        networkInterceptors.add(interceptor);
        return this;
    }

    /** Builds the client and installs it. */
    public void init() {
        File cacheDir = new File(context.getCacheDir(), "okhttp");
        OkHttpClient previous = HttpConfig.getClient();
        Cache cache = previous != null && previous.cache() != null
                && cacheDir.equals(previous.cache().directory())
                ? previous.cache() : new Cache(cacheDir, CACHE_SIZE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .cache(cache)
                .dns(HttpConfig.getDns());
        for (Interceptor i : interceptors) {
            builder.addInterceptor(i);
        }
        for (Interceptor i : networkInterceptors) {
            builder.addNetworkInterceptor(i);
        }
        HttpConfig.setClient(builder.build());
        instance = this;
    }

    /** Drops the open connections and builds the client anew (after a setting change). */
    public void reset() {
        OkHttpClient client = HttpConfig.getClient();
        if (client != null) {
            client.connectionPool().evictAll();
        }
        init();
    }
}

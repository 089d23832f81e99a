package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * The HTTP setup that the application makes at start and the request layer reads: debug mode,
 * the client built by InterceptorChain, the common headers, the request signature, the server
 * clock, the watcher of response bodies and the DNS.
 */
public class HttpConfig {

    /** The server time, for signatures and time stamps. */
    public interface TimeProvider {
        long currentTime();
    }

    /** The base URL that relative request paths are joined to. */
    public interface BaseUrlProvider {
        String getBaseUrl();
    }

    /** Told of error codes that the app handles globally (account problems). */
    public interface ErrorListener {
        void onError(int code, String msg);
    }

    private static boolean debug;
    private static Map<String, String> apiMap = new HashMap<>();
    private static DefaultHeaderProvider headerProvider;
    private static SignatureCallback signatureCallback;
    private static TimeProvider timeProvider;
    private static LogoutCodeCallback responseCallback;
    private static Dns dns = Dns.SYSTEM;
    private static OkHttpClient client;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Endpoint URL to label, for the debug tools. */
    public static void setApiMap(Map<String, String> map) {
        apiMap = map;
    }

    public static Map<String, String> getApiMap() {
        return apiMap;
    }

    public static void setHeaderProvider(DefaultHeaderProvider provider) {
        headerProvider = provider;
    }

    public static DefaultHeaderProvider getHeaderProvider() {
        return headerProvider;
    }

    public static void setSignatureCallback(SignatureCallback callback) {
        signatureCallback = callback;
    }

    public static SignatureCallback getSignatureCallback() {
        return signatureCallback;
    }

    public static void setTimeProvider(TimeProvider provider) {
        timeProvider = provider;
    }

    /** The server time, or the device's when none is set. */
    public static long currentTime() {
        return timeProvider != null ? timeProvider.currentTime() : System.currentTimeMillis();
    }

    public static void setResponseCallback(LogoutCodeCallback callback) {
        responseCallback = callback;
    }

    public static LogoutCodeCallback getResponseCallback() {
        return responseCallback;
    }

    public static void setDns(Dns value) {
        dns = value;
    }

    public static Dns getDns() {
        return dns;
    }

    /** The client that InterceptorChain built, which the request layer sends with. */
    public static void setClient(OkHttpClient value) {
        client = value;
    }

    public static OkHttpClient getClient() {
        return client;
    }
}

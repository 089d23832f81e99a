/*
 * OkHttp interceptor that rebuilds each request before passing it down the chain. It adds the
 * headers from HttpConfig's provider and a timestamp. When a signer is configured, it also adds a
 * sign header computed from the URL path, the query parameters and the body text.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Adds the common headers, the time stamp and the request signature (from HttpConfig) to every
 * request.
 */
public class SignatureInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        DefaultHeaderProvider headers = HttpConfig.getHeaderProvider();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.getHeaders().entrySet()) {
                // Null header values are skipped; header() replaces any value the request already
                // had under that name.
                if (e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        builder.header("timestamp", String.valueOf(HttpConfig.currentTime()));
        SignatureCallback signer = HttpConfig.getSignatureCallback();
        if (signer != null) {
            HttpUrl url = request.url();
            Map<String, String> params = new LinkedHashMap<>();
            for (String name : url.queryParameterNames()) {
                // queryParameter returns only the first value of a name, so a repeated parameter
                // is signed with its first value alone.
                params.put(name, url.queryParameter(name));
            }
            String body = null;
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                // The body is serialized into an in-memory buffer and read back as UTF-8 text for
                // the signer; a request without a body is signed with a null body.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                body = buffer.readUtf8();
            }
            // The path is passed in its encoded form, without host or query; a null result leaves
            // the request without a sign header.
            String sign = signer.sign(url.encodedPath(), params, body);
            if (sign != null) {
                builder.header("sign", sign);
            }
        }
        return chain.proceed(builder.build());
    }
}

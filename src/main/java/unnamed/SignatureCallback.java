package unnamed;

import java.util.Map;

/** Signs a request from its URL, query parameters and body. */
public interface SignatureCallback {
    String sign(String url, Map<String, String> params, String body);
}

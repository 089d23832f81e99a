package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs requests: the MD5 of the URL path, the parameters sorted by name and the body.
 */
public class SignatureUtil {

    private static final SignatureUtil INSTANCE = new SignatureUtil();

    public static SignatureUtil getInstance() {
        return INSTANCE;
    }

    public String sign(String url, Map<String, String> params, String body) {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                sb.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        if (body != null) {
            sb.append(body);
        }
        return NumberUtils.encrypt(sb);
    }
}

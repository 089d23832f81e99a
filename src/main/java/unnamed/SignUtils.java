package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the read and view reports: the MD5 of the timestamp joined with the secret; and request parameters.
 */
public class SignUtils {

    public static String sign(String content) {
        return Md5Util.encrypt(content);
    }

    /** The signed text of request parameters: key=value pairs sorted by key, joined by "&". */
    public String buildSignContent(Map<String, ?> params) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return content.toString();
    }

    /** The answer of a video's play-URL request. */
    public static class PlayUrlResult {
        private String playUrl;

        public String getPlayUrl() {
            return playUrl;
        }
    }
}

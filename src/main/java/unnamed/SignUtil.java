/*
 * Builds the text to sign from a name-value map and checks a hex HMAC-SHA256 signature of such
 * text against a secret key. Callers first make the content with buildSignContent, then pass it to
 * verify together with the received signature.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Checks the signature of a chat message: the HMAC-SHA256 (hex) of its fields, sorted by name as
 * "name=value&name=value", under the chat secret key.
 */
public class SignUtil {

    public static String buildSignContent(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys in natural string order, so {b=2, a=1} gives
        // "a=1&b=2"; values are appended unescaped, a null value is written as "null", and a null
        // key throws NullPointerException.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static boolean verify(String content, String sign, String secretKey) {
        // A null input is reported as a failed check instead of an exception.
        if (content == null || sign == null || secretKey == null) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x writes each byte as two lowercase hex digits, negative bytes included, so
                // the 32-byte digest becomes 64 characters; equalsIgnoreCase then also accepts an
                // uppercase signature.
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(sign);
        } catch (Exception e) {
            // Any failure while setting up or running the MAC is also reported as a failed check.
            return false;
        }
    }
}

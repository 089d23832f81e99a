/*
 * Makes the signature of a play-url request. buildSignText joins the parameters into one canonical
 * string, and sign returns the MD5 of that string as lowercase hex.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/** Signs a video play-url request: its parameters sorted by name as "k=v&k=v", and the MD5 of that text. */
public class VideoSignUtil {

    public String buildSignText(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        // A TreeMap sorts the keys by String order, so the same parameters always give the same
        // text: {b=2, a=1} gives "a=1&b=2".
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // Values are appended through their string form, and a null value appends "null".
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        return text.toString();
    }

    public String sign(String text) {
        try {
            // The text is hashed as UTF-8 bytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a negative byte into 0–255, so each byte writes exactly two hex
                // digits, 32 in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is wrapped as an unchecked error
            // instead of being returned.
            throw new IllegalStateException(e);
        }
    }

    /** The answer of the play-url request. */
    public static class PlayUrlResult {
        private String playUrl;

        public String getPlayUrl() {
            return playUrl;
        }
    }
}

/*
 * Hashes the UTF-8 bytes of a text with MD5 and writes each of the 16 digest bytes as two hex
 * digits; a null text, or a runtime without MD5, gives an empty string.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 digest of a text, as 32 lower-case hex digits.
 */
public class Md5Util {

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, so (byte)-1 prints as ff, and %02x pads small values, so
                // 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}

package unnamed;

/**
 * Signs the read and view reports: the MD5 of the timestamp joined with the secret.
 */
public class SignUtils {

    public static String sign(String content) {
        return Md5Util.encrypt(content);
    }
}

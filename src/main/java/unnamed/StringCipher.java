package unnamed;

/**
 * Reads the app's hidden strings. This build carries no hidden text and no key: the stored
 * value is returned as it is.
 */
public class StringCipher {

    public static String decrypt(String data, String key) {
        return data;
    }
}

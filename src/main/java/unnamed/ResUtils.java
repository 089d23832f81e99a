/*
 * Looks up a string resource through the application context that AppContextHolder holds.
 */
package unnamed;

public class ResUtils {

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }
}

/*
 * Every public method ends in get, which scans the bundle's keys and returns the first value that
 * is an instance of the class; the others are aliases, and the Intent ones read the intent's
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * Reads a screen's parameter object from its arguments or intent: the first extra of the given
 * class, whatever its key.
 */
public class BundleUtils {

    public static <T> T get(Bundle bundle, Class<T> clazz) {
        if (bundle == null) {
            return null;
        }
        // Keys come in the bundle's internal map order, so with two extras of the same class the
        // one returned should not be relied on.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // isInstance is false for null, so null values are skipped; subclasses of clazz also
            // match.
            if (clazz.isInstance(value)) {
                return clazz.cast(value);
            }
        }
        // Null both when nothing matches and when the bundle is null.
        return null;
    }

    public static <T> T getParams(Bundle bundle, Class<T> clazz) {
        return get(bundle, clazz);
    }

    public static <T> T getArgument(Bundle bundle, Class<T> clazz) {
        return get(bundle, clazz);
    }

    public static <T> T fromArguments(Bundle bundle, Class<T> clazz) {
        return get(bundle, clazz);
    }

    public static <T> T getObject(Bundle bundle, Class<T> clazz) {
        return get(bundle, clazz);
    }

    public static <T> T getSerializable(Bundle bundle, Class<T> clazz) {
        return get(bundle, clazz);
    }

    public static <T> T getParcelable(Intent intent, Class<T> clazz) {
        // getExtras may return null; get returns null for that.
        return intent == null ? null : get(intent.getExtras(), clazz);
    }

    public static <T> T fromIntent(Intent intent, Class<T> clazz) {
        return getParcelable(intent, clazz);
    }
}

package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Null-safe list checks.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** The element at index, or null when the list is null or the index is out of range. */
    public static <T> T get(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /**
     * Each id of the list once, as the keys of a new map whose values the caller fills in;
     * a null list gives an empty map.
     */
    public static <K, V> HashMap<K, V> distinctIds(List<K> ids) {
        HashMap<K, V> map = new HashMap<>();
        if (ids != null) {
            for (K id : ids) {
                map.put(id, null);
            }
        }
        return map;
    }

    /** The list in consecutive pieces of size elements (the last may be shorter); a null list gives none. */
    public static <T> List<List<T>> split(List<T> list, int size) {
        List<List<T>> pieces = new java.util.ArrayList<>();
        if (list != null && size > 0) {
            for (int i = 0; i < list.size(); i += size) {
                pieces.add(new java.util.ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
            }
        }
        return pieces;
    }
}

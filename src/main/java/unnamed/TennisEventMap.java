package unnamed;

import java.util.LinkedHashMap;

/** Tennis match events by set, kept in the order the sets arrive. */
public class TennisEventMap<K, V> extends LinkedHashMap<K, V> {
}

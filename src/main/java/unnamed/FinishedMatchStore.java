package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The ids of the matches of each sport already known to be finished (sent so the server leaves them out). */
public class FinishedMatchStore {
    private static final Map<Integer, Set<Integer>> IDS = new HashMap<>();

    public static synchronized boolean hasFinishedMatchIds(int sportType) {
        Set<Integer> ids = IDS.get(sportType);
        return ids != null && !ids.isEmpty();
    }

    public static synchronized String getFinishedMatchIds(int sportType) {
        Set<Integer> ids = IDS.get(sportType);
        return ids == null ? "" : TextUtils.join(",", ids);
    }
}

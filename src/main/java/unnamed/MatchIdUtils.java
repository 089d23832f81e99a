package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps the ids of the matches that the last hot search returned. */
public class MatchIdUtils {
    private static final List<Integer> savedIds = new ArrayList<>();

    public static synchronized void saveIds(List<Integer> ids) {
        savedIds.clear();
        if (ids != null) {
            savedIds.addAll(ids);
        }
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The related matches that the sheet showed last (as the detail screen handed them over); dropped when it closes. */
public class RelateCache {

    private static final List<Object> MATCHES = new ArrayList<>();

    public static synchronized void clear() {
        MATCHES.clear();
    }
}

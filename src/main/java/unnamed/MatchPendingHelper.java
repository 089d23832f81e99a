package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Match list answers fetched ahead (a push or a start that already asked for the list) by request id; the list
 * takes one instead of asking again. An id without an answer gives null.
 */
public final class MatchPendingHelper {
    private static final Map<Integer, MatchListResponse> PENDING = new HashMap<>();

    private MatchPendingHelper() {
    }

    public static void fetch(int requestId, ResultCallback<MatchListResponse> callback) {
        MatchListResponse response;
        synchronized (PENDING) {
            response = PENDING.get(requestId);
        }
        callback.onResult(response);
    }

    public static void clear(int requestId) {
        synchronized (PENDING) {
            PENDING.remove(requestId);
        }
    }
}

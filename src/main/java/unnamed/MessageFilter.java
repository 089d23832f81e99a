package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The chat senders whose messages the user does not see (none until some are blocked). */
public class MessageFilter {
    private static final Set<String> BLOCKED = Collections.synchronizedSet(new HashSet<>());

    public static boolean isFiltered(String fromAccount, String sessionId) {
        return fromAccount != null && BLOCKED.contains(fromAccount);
    }
}

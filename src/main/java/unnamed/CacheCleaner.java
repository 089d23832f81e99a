package unnamed;

/** Clears the signed-in user's cached data when the account changes. */
public class CacheCleaner {

    public static void clear() {
        UserManager.clearCache();
    }
}

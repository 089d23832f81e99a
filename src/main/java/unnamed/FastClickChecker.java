package unnamed;

/**
 * Swallows a second click on the same view within 500 ms.
 */
public class FastClickChecker {

    private static final long INTERVAL = 500;
    private static int lastId = -1;
    private static long lastTime;

    public static synchronized boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastId && now - lastTime < INTERVAL;
        lastId = viewId;
        lastTime = now;
        return fast;
    }
}

package unnamed;

import android.os.SystemClock;

/** Times one request of a view model, from start to its answer, for the debug log. */
public class RequestTracker {

    private long startedAt;

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void finish() {
        if (AppSettings.isDebug()) {
            AppLogger.debug("request took " + (SystemClock.elapsedRealtime() - startedAt) + "ms");
        }
    }
}

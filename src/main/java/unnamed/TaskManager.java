package unnamed;

import android.view.View;

/**
 * Keeps the playing live video view of a room (by its vid) while the room is left for the small
 * window, so that reopening the room can take it over instead of building a new player.
 */
public class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();

    private String cachedVid;
    private View cachedView;
    private boolean cacheEnabled = true;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void cacheView(String vid, View view) {
        if (!cacheEnabled) {
            return;
        }
        cachedVid = vid;
        cachedView = view;
    }

    public boolean hasCache() {
        return cachedView != null;
    }

    /** The kept view of that vid, or null. */
    public View getCachedView(String vid) {
        return vid != null && vid.equals(cachedVid) ? cachedView : null;
    }

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    public void clearCache() {
        cachedVid = null;
        cachedView = null;
    }

    /** Back in the foreground: views may be kept again. */
    public void resume() {
        cacheEnabled = true;
    }

    public void stop() {
        clearCache();
    }

    public void release() {
        clearCache();
        cacheEnabled = true;
    }
}

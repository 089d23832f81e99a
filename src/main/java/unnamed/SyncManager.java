package unnamed;

import android.app.Activity;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

/**
 * Keeps the signed-in user's followed matches in step with the server: a refresh (on start and after a
 * login) asks the follow caches to load again.
 */
public class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();
    private WeakReference<Activity> owner;

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        owner = new WeakReference<>(activity);
    }

    public void refresh() {
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }
}

/*
 * One shared instance keeps a Runnable on the main looper that re-posts itself after each run.
 * start arms it once, and stop removes it. register names the screen that decides whether a tick
 * posts the event.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The basketball score screen's clock: while started and its screen shows it posts a
 * RefreshRateEvent on "KEY_TimeToRefreshScoreData" every 20 s. The lists themselves are kept by MatchListFilter.
 */
public class ScheduleDataManager {
    private static final ScheduleDataManager INSTANCE = new ScheduleDataManager();
    private static final long PERIOD = 20000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScheduleDataHelper helper;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With no helper registered the event still posts. Only a registered screen that is
            // finishing suppresses it, and the tick re-posts itself either way.
            if (helper == null || helper.isShowing()) {
                LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class).post(new RefreshRateEvent());
            }
            handler.postDelayed(this, PERIOD);
        }
    };

    public static ScheduleDataManager getInstance() {
        return INSTANCE;
    }

    public void register(ScheduleDataHelper helper) {
        this.helper = helper;
    }

    public void unregister(ScheduleDataHelper helper) {
        // Only the registered helper can clear itself, so an old screen that unregisters after a
        // newer one has registered does not remove the newer one.
        if (this.helper == helper) this.helper = null;
    }

    public void start() {
        // This guard stops a second start from posting tick again, which would give two ticks
        // every 20 s.
        if (started) return;
        started = true;
        handler.postDelayed(tick, PERIOD);
    }

    public void stop() {
        // Clearing started lets a later start arm the clock again.
        started = false;
        handler.removeCallbacks(tick);
    }
}

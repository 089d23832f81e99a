package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The football score screen's clock: while polling it posts a RefreshRateEvent on
 * "KEY_TimeToRefreshScoreData" every 20 s (the lists reload on it). The lists themselves are kept by MatchListFilter.
 */
public class ScoreDataManager {
    private static final ScoreDataManager INSTANCE = new ScoreDataManager();
    private static final long PERIOD = 20000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScoreController controller;
    private boolean polling;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class).post(new RefreshRateEvent());
            handler.postDelayed(this, PERIOD);
        }
    };

    public static ScoreDataManager getInstance() {
        return INSTANCE;
    }

    public void setController(ScoreController controller) {
        this.controller = controller;
    }

    public void startPolling() {
        if (polling) return;
        polling = true;
        handler.postDelayed(tick, PERIOD);
    }

    public void stopPolling() {
        polling = false;
        handler.removeCallbacks(tick);
    }
}

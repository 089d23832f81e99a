package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * The football score screen's clock and in-play list: while polling it posts a RefreshRateEvent on
 * "KEY_TimeToRefreshScoreData" every 20 s (the lists reload on it), and it keeps the last in-play answer.
 */
public class ScoreDataManager {
    private static final ScoreDataManager INSTANCE = new ScoreDataManager();
    private static final long PERIOD = 20000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScoreController controller;
    private volatile long cacheTime;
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

    public void handleResponse(MatchScheduleTodayResponse response, RefreshType refreshType) {
        MatchListFilter.forSport(1).updateData(response, refreshType);
        cacheTime = System.currentTimeMillis();
    }

    /** The in-play football matches of the last answer. */
    public List<MatchItem2> getMatchList() {
        return MatchListFilter.forSport(1).getFilteredList(1, false);
    }

    public long getCacheTime() {
        return cacheTime;
    }
}

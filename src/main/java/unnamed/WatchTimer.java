/*
 * A main-thread countdown built on one reposting Runnable. start resets the time left to the full
 * duration and schedules the first tick one interval later. Each tick takes one interval off and
 * either calls onTick and reposts itself, or calls onFinish. cancel removes the pending tick, and
 * the state field is shared by the tick and the query methods.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown on the main thread: after start it ticks every interval (onTick, with the time left) until the
 * duration has passed (onFinish). It tells whether it is idle, running, paused or finished.
 */
public abstract class WatchTimer {

    private static final int IDLE = 0;
    private static final int RUNNING = 1;
    private static final int PAUSED = 2;
    private static final int FINISHED = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private long duration;
    private long remaining;
    private int state = IDLE;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With a duration of 3000 and an interval of 1000, onTick gets 2000, then 1000, and
            // the third tick finishes.
            remaining -= interval;
            // Reaching 0 finishes without an onTick(0). A duration that is not a multiple of the
            // interval finishes on the first tick at or past zero.
            if (remaining <= 0) {
                state = FINISHED;
                onFinish();
                return;
            }
            onTick(remaining);
            // The tick reposts only while the state is still RUNNING, so a cancel called from
            // inside onTick stops the chain.
            if (state == RUNNING) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public WatchTimer(long duration, long interval) {
        this.duration = duration;
        this.interval = interval;
    }

    protected void onTick(long remaining) {
    }

    protected void onFinish() {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * setDuration takes effect only here, at the next start.
     */
    public void start() {
        // Removing any pending tick first means a restart never leaves two chains running.
        handler.removeCallbacks(tick);
        remaining = duration;
        state = RUNNING;
        handler.postDelayed(tick, interval);
    }

    /**
     * Going back to IDLE leaves the time left as it was, but the next start resets it anyway.
     */
    public void cancel() {
        handler.removeCallbacks(tick);
        state = IDLE;
    }

    public boolean isIdle() {
        return state == IDLE;
    }

    public boolean isRunning() {
        return state == RUNNING;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public boolean isFinished() {
        return state == FINISHED;
    }
}

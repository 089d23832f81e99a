package unnamed;

import android.os.CountDownTimer;

/**
 * A count-down that can be set up after it is made: setMillisInFuture and setInterval, then start. onTick runs
 * every interval and onFinish at the end; getState tells 0 not started, 1 running, 2 finished or cancelled.
 */
public class CountDownHelper {
    private long millisInFuture;
    private long interval = 1000;
    private int state;
    private CountDownTimer timer;

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getState() {
        return state;
    }

    public void start() {
        cancelTimer();
        state = 1;
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownHelper.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                state = 2;
                CountDownHelper.this.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        cancelTimer();
        state = 2;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected void onTick(long millisUntilFinished) {
    }

    protected void onFinish() {
    }
}

/*
 * A self-reposting Runnable on the main looper reads the app's total of received bytes, divides
 * the change by the elapsed time and reports the result; start posts it once and stop removes it.
 * Each tick stores the byte count and time for the next tick, so the first tick after start only
 * sets a baseline.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * Measures the app's download speed every 3 seconds while started and reports it (bytes per second) to the
 * listener, which the live room uses to pick a definition in "自动" mode.
 */
public class NetSpeedManager {

    public interface SpeedListener {
        void onSpeedChanged(long connSpeed);
    }

    private static final long INTERVAL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeedListener listener;
    private long lastBytes;
    private long lastTime;
    private boolean running;

    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long bytes = TrafficStats.getUidRxBytes(Process.myUid());
            long now = System.currentTimeMillis();
            if (bytes != TrafficStats.UNSUPPORTED && lastTime > 0 && now > lastTime && listener != null) {
                // Multiplying by 1000 before dividing turns milliseconds into seconds without
                // losing precision: 300000 bytes over 3000 ms gives 100000.
                listener.onSpeedChanged((bytes - lastBytes) * 1000 / (now - lastTime));
            }
            lastBytes = bytes;
            lastTime = now;
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void setSpeedListener(SpeedListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Resetting lastTime makes the first sample after a restart a baseline, so the stopped
        // interval is not averaged in.
        lastTime = 0;
        handler.post(sample);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(sample);
    }
}

package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click that comes within half a second of the last one
 * it took, so a double tap does not open a screen twice.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500L;
    private long lastClick = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return;
        }
        lastClick = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}

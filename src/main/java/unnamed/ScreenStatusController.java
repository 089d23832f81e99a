/*
 * Wraps one broadcast receiver whose registration is tracked by the registered flag, so start and
 * stop can be called repeatedly without registering twice or unregistering a receiver that is not
 * registered. The listener is read at each broadcast, so it can be set or replaced before or after
 * start. register(listener) and setScreenStatusListener both only set it, while register() and
 * unregister() act the same as start() and stop().
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for the screen-on, screen-off and user-present broadcasts while registered and hands
 * them to its listener.
 */
public class ScreenStatusController {

    private final Context context;
    private ScreenStatusListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving while no listener is set are dropped, not queued.
            if (listener == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.userPresent();
            }
        }
    };

    public ScreenStatusController(Context context) {
        this.context = context;
    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    /** Sets the listener; start() then begins listening. */
    public void register(ScreenStatusListener listener) {
        this.listener = listener;
    }

    public void register() {
        start();
    }

    public void start() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver stays registered until stop or unregister is called on this object.
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void stop() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public void unregister() {
        stop();
    }
}

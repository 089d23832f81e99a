package unnamed;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Posts an event to the observers of its class (LiveEventBus, keyed by the class name).
 */
public class EventBusUtils {

    public static void post(Object event) {
        if (event != null) {
            LiveEventBus.get(event.getClass().getName(), Object.class).post(event);
        }
    }
}

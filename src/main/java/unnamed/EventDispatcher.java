package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The app-wide event subscribers: screens register here to receive the events the app dispatches. */
public class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();
    private final List<Object> subscribers = new ArrayList<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}

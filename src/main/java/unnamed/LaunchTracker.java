package unnamed;

/** Holds the time at which a tracked screen was launched (reset to 0 by the screens that start). */
public class LaunchTracker {
    private static final LaunchTracker INSTANCE = new LaunchTracker();
    private long time;

    public static LaunchTracker getInstance() {
        return INSTANCE;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

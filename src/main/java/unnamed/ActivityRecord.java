package unnamed;

/** Remembers the last screen that an event brought to the front. */
public class ActivityRecord {

    private static Class<?> last;

    public static void record(Class<?> activity) {
        last = activity;
    }
}

package capture.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stand-in for the app's unknown "capture.utils" Rx scheduler helper: io() and background() are RxJava's io scheduler. */
public final class SchedulersUtils {
    private SchedulersUtils() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }
}

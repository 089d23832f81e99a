package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stand-in for RxJava 2's Schedulers under a minified name: a() = io(). */
public final class uc4 {
    private uc4() {
    }

    public static Scheduler a() {
        return Schedulers.io();
    }
}

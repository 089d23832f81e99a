package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stand-in for RxJava 2's Schedulers under a minified name: c() = io(). */
public final class tc4 {
    private tc4() {
    }

    public static Scheduler c() {
        return Schedulers.io();
    }
}

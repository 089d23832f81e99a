package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The app's background scheduler (RxJava's Schedulers.io()) under each name its callers use. */
public final class BackgroundSchedulers {
    private BackgroundSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

}

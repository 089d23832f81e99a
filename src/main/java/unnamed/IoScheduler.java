package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The app's IO scheduler (RxJava's Schedulers.io()) under each name its callers use; mainThread() is RxAndroid's main thread. */
public final class IoScheduler {
    private IoScheduler() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }


    public static Scheduler getScheduler() {
        return Schedulers.io();
    }

    public static Scheduler create() {
        return Schedulers.io();
    }


    public static Scheduler get() {
        return Schedulers.io();
    }

    public static Scheduler getInstance() {
        return Schedulers.io();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}

/*
 * Five static methods that each return RxAndroid's main-thread scheduler, for use wherever a
 * Scheduler is needed.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The app's main-thread scheduler (RxAndroid's AndroidSchedulers.mainThread()) under each name its callers use. */
public final class MainThreadScheduler {
    /**
     * Private, so the holder is never instantiated; all its methods are static.
     */
    private MainThreadScheduler() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }


    public static Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler create() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getInstance() {
        return AndroidSchedulers.mainThread();
    }
}

package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Stand-in for RxAndroid's AndroidSchedulers under a minified name: a() = mainThread(). */
public final class e9 {
    private e9() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}

package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** A one-shot timer that fires on the main thread after the delay. */
public class DelayHelper {

    public static ObservableStream<Long> timer(int delay, TimeUnit unit) {
        return ObservableStream.from(Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread()));
    }
}

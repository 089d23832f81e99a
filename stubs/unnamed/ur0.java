package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/** Stand-in for RxJava 2's io.reactivex.Observable under a minified name: o = timer, h = subscribe(onNext). */
public class ur0<T> extends ObservableStream<T> {
    ur0(Observable<T> observable) {
        super(observable);
    }

    public static ur0<Long> o(long delay, TimeUnit unit) {
        return new ur0<>(Observable.timer(delay, unit));
    }

    public Disposable h(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }
}

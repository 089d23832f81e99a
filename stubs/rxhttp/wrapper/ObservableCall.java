// Stand-in for RxHttp 2.x's request Observable as the generated RxHttp class hands it back in the
// app's other version, with that version's minified RxJava names: e0 = subscribeOn,
// N = observeOn, b0 = subscribe, d = to/as (a converter such as RxLife's).
package rxhttp.wrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ObservableCall<T> {

    private final Observable<T> observable;

    public ObservableCall(Observable<T> observable) {
        this.observable = observable;
    }

    public ObservableCall<T> e0(Scheduler scheduler) {
        return new ObservableCall<>(observable.subscribeOn(scheduler));
    }

    public ObservableCall<T> N(Scheduler scheduler) {
        return new ObservableCall<>(observable.observeOn(scheduler));
    }

    public Disposable b0(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }

    public <R> R d(ObservableConverter<T, ? extends R> converter) {
        return observable.as(converter);
    }
}

package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Stand-in for RxJava 2's io.reactivex.Observable as the app imports it. It wraps a real Observable and hands every
 * operator on to it. as/to hand the real Observable to a converter. zip of three sources emits an Object[]
 * {first, second, third} once all three have emitted.
 */
public class ObservableStream<T> implements ObservableSource<T>, StreamSource<T> {
    final Observable<T> observable;

    ObservableStream(Observable<T> observable) {
        this.observable = observable;
    }

    static <T> ObservableStream<T> from(io.reactivex.ObservableSource<T> source) {
        if (source instanceof ObservableStream) {
            return (ObservableStream<T>) source;
        }
        return new ObservableStream<>(Observable.wrap(source));
    }

    static Disposable disposable(final io.reactivex.disposables.Disposable d) {
        if (d instanceof Disposable) {
            return (Disposable) d;
        }
        return new Disposable() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }

    // ---- sources

    public static <T> ObservableStream<T> create(final SubscribeSource<T> source) {
        // RxJava's create hands the source an ObservableEmitter; here the source gets a
        // SourceEmitter that forwards only onNext, onError and onComplete to that emitter.
        return new ObservableStream<>(Observable.create(e -> source.subscribe(new SourceEmitter<T>() {
            @Override
            public void onNext(T value) {
                e.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                e.onError(error);
            }

            @Override
            public void onComplete() {
                e.onComplete();
            }
        })));
    }

    public static <T> ObservableStream<T> just(T item) {
        return new ObservableStream<>(Observable.just(item));
    }

    public static <T> ObservableStream<T> of(T item) {
        // RxJava 2's Observable has no of method; in this stub it is another name for just.
        return just(item);
    }

    public static <T> ObservableStream<T> empty() {
        return new ObservableStream<>(Observable.<T>empty());
    }

    public static <T> ObservableStream<T> error(Throwable error) {
        return new ObservableStream<>(Observable.<T>error(error));
    }

    public static ObservableStream<Long> interval(long period, TimeUnit unit) {
        return new ObservableStream<>(Observable.interval(period, unit));
    }

    public static ObservableStream<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return new ObservableStream<>(Observable.interval(initialDelay, period, unit));
    }

    public static ObservableStream<Long> timer(long delay, TimeUnit unit) {
        return new ObservableStream<>(Observable.timer(delay, unit));
    }

    public static <T> ObservableStream<T> merge(io.reactivex.ObservableSource<? extends T> first,
                                                io.reactivex.ObservableSource<? extends T> second) {
        return new ObservableStream<>(Observable.merge(first, second));
    }

    @SafeVarargs
    public static <T> ObservableStream<T> mergeArray(io.reactivex.ObservableSource<? extends T>... sources) {
        return new ObservableStream<>(Observable.mergeArray(sources));
    }

    public static <T> ObservableStream<T> merge(Iterable<? extends io.reactivex.ObservableSource<? extends T>> sources) {
        return new ObservableStream<>(Observable.merge(sources));
    }

    /**
     * Unlike RxJava's Observable.zip, which takes a zipper function, this three-source zip has
     * none: it always packs each set of items into an Object[] {first, second, third}, so callers
     * must cast the parts back.
     */
    public static ObservableStream<Object[]> zip(io.reactivex.ObservableSource<?> first, io.reactivex.ObservableSource<?> second,
                                                 io.reactivex.ObservableSource<?> third) {
        return new ObservableStream<>(Observable.zip(first, second, third, (a, b, c) -> new Object[]{a, b, c}));
    }

    // ---- operators

    public ObservableStream<T> subscribeOn(Scheduler scheduler) {
        return new ObservableStream<>(observable.subscribeOn(scheduler));
    }

    public ObservableStream<T> observeOn(Scheduler scheduler) {
        return new ObservableStream<>(observable.observeOn(scheduler));
    }

    public <R> ObservableStream<R> map(Function<? super T, ? extends R> mapper) {
        return new ObservableStream<>(observable.map(mapper));
    }

    public <R> ObservableStream<R> flatMap(Function<? super T, ? extends io.reactivex.ObservableSource<? extends R>> mapper) {
        return new ObservableStream<>(observable.flatMap(mapper));
    }

    public ObservableStream<T> onErrorResumeNext(io.reactivex.ObservableSource<? extends T> next) {
        return new ObservableStream<>(observable.onErrorResumeNext(next));
    }

    public ObservableStream<T> onErrorReturnItem(T item) {
        return new ObservableStream<>(observable.onErrorReturnItem(item));
    }

    /** retryWhen: the handler gets the errors as an ObservableStream. */
    public ObservableStream<T> retryWhen(final Function<? super ObservableStream<Throwable>, ? extends io.reactivex.ObservableSource<?>> handler) {
        return new ObservableStream<>(observable.retryWhen(errors -> handler.apply(new ObservableStream<>(errors))));
    }

    public <R> R as(ObservableConverter<T, ? extends R> converter) {
        return converter.apply(observable);
    }

    public <R> R to(ObservableConverter<T, ? extends R> converter) {
        return as(converter);
    }

    // ---- subscribing

    @Override
    public void subscribe(Observer<? super T> observer) {
        observable.subscribe(observer);
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return disposable(observable.subscribe(onNext));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return disposable(observable.subscribe(onNext, onError));
    }

}

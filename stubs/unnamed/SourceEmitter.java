package unnamed;

/** Stand-in for RxJava 2's io.reactivex.ObservableEmitter as the app imports it: onNext, onError, onComplete. */
public interface SourceEmitter<T> extends io.reactivex.Emitter<T> {
}

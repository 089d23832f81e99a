package unnamed;

/**
 * Stand-in for RxJava 2's io.reactivex.Observer as the app imports it. The app's observers take the app's
 * Disposable in onSubscribe; RxJava's own call is handed on to it.
 */
public interface ResultObserver<T> extends io.reactivex.Observer<T> {
    void onSubscribe(Disposable d);

    @Override
    default void onSubscribe(io.reactivex.disposables.Disposable d) {
        onSubscribe(ObservableStream.disposable(d));
    }
}

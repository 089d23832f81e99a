package unnamed;

/**
 * Stand-in for RxJava 2's io.reactivex.disposables.CompositeDisposable as the app imports it; it hands on to the
 * real one.
 */
public class CompositeDisposable implements Disposable {
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public boolean add(io.reactivex.disposables.Disposable disposable) {
        return disposables.add(disposable);
    }

    public void clear() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}

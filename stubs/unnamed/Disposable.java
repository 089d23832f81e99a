package unnamed;

/**
 * Stand-in for RxJava 2's Disposable as the app imports it (io.reactivex.disposables.Disposable under another name).
 * It is the real interface, so the app's disposables go wherever RxJava takes one.
 */
public interface Disposable extends io.reactivex.disposables.Disposable {
}

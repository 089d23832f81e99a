package unnamed;

/** Stand-in for RxJava 2's io.reactivex.ObservableSource as the app imports it (a second name for it). */
public interface StreamSource<T> extends io.reactivex.ObservableSource<T> {
}

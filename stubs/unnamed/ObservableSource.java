package unnamed;

/** Stand-in for RxJava 2's io.reactivex.ObservableSource as the app imports it. */
public interface ObservableSource<T> extends io.reactivex.ObservableSource<T> {
}

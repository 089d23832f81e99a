package unnamed;

/** Stand-in for RxJava 2's io.reactivex.functions.Consumer as the app imports it. */
public interface RxConsumer<T> extends io.reactivex.functions.Consumer<T> {
}

package unnamed;

/** Stand-in for RxJava 2's io.reactivex.functions.Function as the app imports it. */
public interface ListMapper<T, R> extends io.reactivex.functions.Function<T, R> {
}

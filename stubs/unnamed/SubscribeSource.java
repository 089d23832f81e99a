package unnamed;

/** Stand-in for RxJava 2's io.reactivex.ObservableOnSubscribe as the app imports it (see ObservableStream.create). */
public interface SubscribeSource<T> {
    void subscribe(SourceEmitter<T> emitter) throws Exception;
}

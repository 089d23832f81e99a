package unnamed;

/** Receives a result on the main thread. */
public interface MainThreadCallback<T> {
    void onMainThread(T result);
}

package unnamed;

/** Work that BaseRxRunner runs off the main thread; its result goes to a MainThreadCallback. */
public interface SubThreadTask<T> {
    T onSubThread();
}

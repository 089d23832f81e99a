package unnamed;

/** Receives what a preloader fetched ahead of a screen (or null when nothing was preloaded). */
public interface PreloadCallback<T> {
    void onResult(T result);
}

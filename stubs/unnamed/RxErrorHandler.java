package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/** Stand-in for RxJava 2's RxJavaPlugins (its global error handler) as the app calls it. */
public final class RxErrorHandler {
    private RxErrorHandler() {
    }

    public static void setErrorHandler(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}

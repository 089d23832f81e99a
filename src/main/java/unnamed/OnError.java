package unnamed;

import io.reactivex.functions.Consumer;

/** A request's error handler that is given the failure as an ApiException (its code and message). */
@FunctionalInterface
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ApiException(throwable));
    }

    void onError(ApiException error) throws Exception;
}

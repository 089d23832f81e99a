package unnamed;

/**
 * Told the outcome of a piece of work; each caller overrides the steps that its work reports
 * (onStart, onSuccess, onResult, onFailed/onFailure).
 */
public interface ResultCallback<T> {

    default void onStart() {
    }

    default void onSuccess() {
    }

    default void onSuccess(T data) {
    }

    default void onResult(T result) {
    }

    default void onFailed(int code, String msg) {
    }

    default void onFailure() {
    }

    /** A failed request: its code and message go to onFailed. */
    default void onError(Throwable error) {
        ApiException e = new ApiException(error);
        onFailed(e.getCode(), e.getMsg());
    }
}

package unnamed;

/**
 * The answer to joining or leaving a chat room. The client reports a failure through onError; the
 * callers override it under onError, onFail or onFailed, so each passes it on to the next.
 */
public interface ChatRoomCallback {

    void onSuccess();

    default void onError(int code) {
        onFail(code);
    }

    default void onFail(int code) {
        onFailed(code);
    }

    default void onFailed(int code) {
    }
}

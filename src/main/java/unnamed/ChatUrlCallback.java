package unnamed;

/** The answer to a request for the online service chat: its URL and its switch flag, or the error. */
public interface ChatUrlCallback {

    void onSuccess(String url, Integer chatOnFlag);

    default void onError(Integer code, String msg) {
    }

    /** The error as requestChatUrl reports it. */
    default void onFailed(Integer code, String msg) {
    }
}

package unnamed;

/** The answer to sending a chat message: its ids and sent time on success, a code on failure (onError passes it to onFail). */
public interface SendMessageCallback {

    void onSuccess(long msgId, String fromAccount, String msgUid, long time);

    void onFail(int code);

    default void onError(int code) {
        onFail(code);
    }
}

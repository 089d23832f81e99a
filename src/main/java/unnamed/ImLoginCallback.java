package unnamed;

/** The answer to an IM login: the user id and token on success, a code on failure (onError passes it to onFail). */
public interface ImLoginCallback {

    void onSuccess(String uid, String token);

    void onFail(int code);

    default void onError(int code) {
        onFail(code);
    }
}

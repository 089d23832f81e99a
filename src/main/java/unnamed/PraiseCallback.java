package unnamed;

/**
 * The answer to a like: the server's response, or the reason it failed.
 */
public interface PraiseCallback {

    void onSuccess(ApiResponse response);

    void onFailed(String message);
}

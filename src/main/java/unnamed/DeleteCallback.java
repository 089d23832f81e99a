package unnamed;

/**
 * The answer to a request that only succeeds or fails (a delete, an upload id, a token, a word
 * filter): the server's text on success, a code and message on failure. Both do nothing unless
 * overridden.
 */
public abstract class DeleteCallback<T> {

    public void onSuccess(T result) {
    }

    public void onFailed(int code, String msg) {
    }
}

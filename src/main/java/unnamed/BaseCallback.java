package unnamed;

/**
 * The answer to a request whose caller keeps no scope: the data, or a code and message.
 */
public abstract class BaseCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailed(int code, String msg);
}

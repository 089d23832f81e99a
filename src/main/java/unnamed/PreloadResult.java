package unnamed;

/**
 * Data fetched ahead for a screen (see PreloadManager): whether it succeeded, and the data.
 */
public class PreloadResult<T> {

    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}

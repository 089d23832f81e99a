package unnamed;

/**
 * One loaded item, as the single-item screen template hands it to its screen.
 */
public class DataResult<T> {
    private final T data;

    public DataResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return data != null;
    }
}

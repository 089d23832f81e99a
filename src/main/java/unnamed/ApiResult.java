/*
 * A mutable holder filled by setters after construction: setData and setError flip success, while
 * code is shared by error codes and screen states. The many aliases (success, error, failure,
 * getResult, getMsg and others) all read or write the same few fields.
 */
package unnamed;

/**
 * The outcome of a request as a screen's LiveData carries it: the data on success, or the error code
 * and message.
 */
public class ApiResult<T> {

    private T data;
    /**
     * A shared slot: setError, setCode, setState and setStatus all overwrite it, so the last call
     * wins.
     */
    private int code;
    private String message;
    /**
     * False for a new result; only setData, setError and the two setSuccess methods change it.
     */
    private boolean success;
    private boolean finished;
    private boolean showEmpty;
    private boolean hasMore;
    private boolean hasHeader;
    private int type;
    private Object tag;
    private Object extra;

    public ApiResult() {
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return getData();
    }

    /** A success carrying this data. */
    public void setData(T data) {
        this.data = data;
        // Any call marks success, even with null data, and it leaves the code and message of an
        // earlier error in place.
        this.success = true;
    }

    public void success(T data) {
        setData(data);
    }

    /** A failure with this code and message. */
    public void setError(int code, String message) {
        this.code = code;
        this.message = message;
        // Data from an earlier setData stays in place, so check isSuccess rather than whether data
        // is non-null.
        this.success = false;
    }

    public void error(int code, String message) {
        setError(code, message);
    }

    public void failure(int code, String message) {
        setError(code, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSuccess(T data) {
        setData(data);
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return getCode();
    }

    public String getError() {
        return getMessage();
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** The screen state (REFRESH, NODATA, NOMORE ...) travels as the code. */
    public void setState(int state) {
        // For example, setError(500, msg) followed by setState(s) leaves s as the code, while
        // success stays false.
        this.code = state;
    }

    public void setStatus(int status) {
        this.code = status;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return message;
    }

    public String getErrorMsg() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}

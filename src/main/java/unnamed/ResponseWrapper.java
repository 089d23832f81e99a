package unnamed;

/** The backend's answer around its data: code (200 is success), msg and data. */
public class ResponseWrapper<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return msg;
    }
}

package unnamed;

/** The request callback under the name most request classes take it by. */
public abstract class ApiCallback<T> extends com.galvarel.app.base.common.callback.ApiCallback<T> {

    public ApiCallback() {
        super();
    }

    public ApiCallback(Object owner) {
        super(owner);
    }
}

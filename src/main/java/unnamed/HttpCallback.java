package unnamed;

/** The request callback under the name some screens and request classes take it by. */
public abstract class HttpCallback<T> extends ApiCallback<T> {

    public HttpCallback() {
        super();
    }

    public HttpCallback(Object owner) {
        super(owner);
    }
}

// Stand-in for RxHttp 2.x (rxhttp.DefaultConfig, generated from the app's annotations): the response
// watchers that a body parser tells of each body and of its error codes. The app declares none.
package rxhttp;

public class DefaultConfig {

    public interface ResponseHandler {
        void onHandler(String body);
    }

    public interface ResultListener {
        void onResult(int code, String msg);
    }

    public static ResponseHandler n() {
        return null;
    }

    public static ResultListener g() {
        return null;
    }
}

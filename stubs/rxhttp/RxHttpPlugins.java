// Stand-in for RxHttp 2.x (rxhttp.RxHttpPlugins): global hooks. No result decoder is configured in
// this app, so bodies pass through unchanged.
package rxhttp;

public class RxHttpPlugins {

    /** The body through the result decoder (none is configured). */
    public static String c(String result) {
        return result;
    }
}

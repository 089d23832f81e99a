// Stand-in for RxHttp 2.x's generated request class under its minified name: s(url) and u(url) start a GET request.
package unnamed;

public class gb4 {

    public static UrlUtils s(String url) {
        return UrlUtils.get(url);
    }

    public static UrlUtils u(String url) {
        return UrlUtils.get(url);
    }
}

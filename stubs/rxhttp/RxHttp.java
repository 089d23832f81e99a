// Stand-in for the request class that RxHttp 2.x's compiler generates (rxhttp.RxHttp), with the
// minified names the app's other version calls: t = get, u/v/w = POST form (u with files);
// a = add, c = addAll, A = setJsonBody, g = addHeader, f = addFile; n = asClass,
// q/o = asResponse, r = asList, p = asParser. It hands the request on to the same generated
// class the main code uses (unnamed.UrlUtils: base URL, client, parsing).
package rxhttp;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import rxhttp.wrapper.ObservableCall;
import rxhttp.wrapper.parse.Parser;
import unnamed.ObservableStream;
import unnamed.UrlUtils;

public class RxHttp {

    private final UrlUtils request;

    private RxHttp(UrlUtils request) {
        this.request = request;
    }

    public static RxHttp t(String url) {
        return new RxHttp(UrlUtils.get(url));
    }

    public static RxHttp u(String url) {
        return new RxHttp(UrlUtils.post(url));
    }

    public static RxHttp v(String url) {
        return new RxHttp(UrlUtils.post(url));
    }

    public static RxHttp w(String url) {
        return new RxHttp(UrlUtils.post(url));
    }

    public RxHttp a(String key, Object value) {
        request.add(key, value);
        return this;
    }

    public RxHttp c(Map<String, ?> map) {
        request.addAll(map);
        return this;
    }

    public RxHttp A(String json) {
        request.setJsonBody(json);
        return this;
    }

    public RxHttp g(String key, String value) {
        request.addHeader(key, value);
        return this;
    }

    public RxHttp f(String key, File file) {
        request.addFile(key, file);
        return this;
    }

    public <T> ObservableCall<T> n(Class<T> type) {
        return call(request.asClass(type));
    }

    public <T> ObservableCall<T> q(Class<T> type) {
        return call(request.asResponse(type));
    }

    public <T> ObservableCall<T> o(Class<T> type) {
        return call(request.asResponse(type));
    }

    public <T> ObservableCall<List<T>> r(Class<T> type) {
        return call(request.asList(type));
    }

    public <T> ObservableCall<T> p(Parser<T> parser) {
        return call(request.asParser(parser));
    }

    private static <T> ObservableCall<T> call(ObservableStream<T> stream) {
        return new ObservableCall<>(Observable.wrap(stream));
    }
}

package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import com.galvarel.app.base.common.callback.ApiCallback;

/**
 * The base of the app's request classes (MatchHttpApi, UserHttpApi ...): where requests go and who
 * sends them. The backend's address is a setting, the system property "sports.baseUrl" (the start
 * command and the tests point it at the backend they start); no address is fixed here.
 */
public class HttpApi {

    /** The setting that holds the backend's base URL. */
    public static final String BASE_URL_PROPERTY = "sports.baseUrl";

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "");
    }

    /** The live-stream endpoints sit on the same backend. */
    public static String getLiveBaseUrl() {
        return getBaseUrl();
    }

    /** Where the app's H5 pages are served. */
    public static String getH5url() {
        return getBaseUrl();
    }

    /** Whether the link is on the app's own H5 site: the scheme, host and port of getH5url(). */
    public static boolean isH5Site(Uri link) {
        Uri h5 = Uri.parse(getH5url());
        return link.getHost() != null && link.getHost().equalsIgnoreCase(h5.getHost())
                && h5.getScheme() != null && h5.getScheme().equalsIgnoreCase(link.getScheme())
                && link.getPort() == h5.getPort();
    }

    public static String getUploadBaseUrl() {
        return getBaseUrl();
    }

    public static String getLogUploadUrl() {
        return getBaseUrl() + "/log/upload";
    }

    /** The signed-in user's id, or 0. */
    public static Long getUid() {
        return UserManager.getUid();
    }

    public static String getUidStr() {
        return String.valueOf(getUid());
    }

    /** The signed-in user's id as the requests send it: empty when nobody is signed in. */
    public static String loadUserId() {
        Long uid = getUid();
        return uid == null || uid <= 0 ? "" : String.valueOf(uid);
    }

    public static String getDeviceId() {
        return ResourceUtils.getDeviceId();
    }

    public static String getAppChannelValue() {
        return ResourceUtils.getChannel();
    }

    /** The headers every request carries. */
    public static Map<String, String> getHeadMap() {
        DefaultHeaderProvider provider = HttpConfig.getHeaderProvider();
        return (provider != null ? provider : new DefaultHeaderProvider()).getHeaders();
    }

    /** A request as this API sends it. */
    public UrlUtils getApi(UrlUtils request) {
        return request;
    }

    /** The data of a GET (or form POST) to a path of the backend, as one bean. */
    public <T> ObservableStream<T> queryEntity(boolean isGet, Map<String, Object> params, String url, Class<T> type) {
        return request(isGet, params, url).asResponse(type);
    }

    /** The data of a GET (or form POST) to a path of the backend, as a list. */
    public <T> ObservableStream<List<T>> queryEntityList(boolean isGet, Map<String, Object> params, String url, Class<T> type) {
        return request(isGet, params, url).asList(type);
    }

    /** A GET whose data (as this type) goes to the callback on the main thread. */
    public <T> Disposable getRequest(String url, Map<String, ?> params, Class<T> type, ApiCallback<T> callback) {
        return deliver(request(true, params, url).asResponse(type), callback);
    }

    /** A GET whose data (a list of this type) goes to the callback on the main thread. */
    public <T> Disposable getRequestList(String url, Map<String, ?> params, Class<T> type, ApiCallback<List<T>> callback) {
        return deliver(request(true, params, url).asList(type), callback);
    }

    /** A form POST whose data (as this type) goes to the callback on the main thread. */
    public <T> Disposable postRequest(String url, Map<String, ?> params, Class<T> type, ApiCallback<T> callback) {
        return deliver(request(false, params, url).asResponse(type), callback);
    }

    /** Hands a request's outcome to the callback on the main thread. */
    protected static <T> Disposable deliver(ObservableStream<T> request, ApiCallback<T> callback) {
        return request.observeOn(MainThreadScheduler.mainThread())
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getCode(), error.getMsg()));
    }

    private UrlUtils request(boolean isGet, Map<String, ?> params, String url) {
        return getApi(isGet ? UrlUtils.get(url) : UrlUtils.post(url)).addAll(params);
    }
}

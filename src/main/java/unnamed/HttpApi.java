package unnamed;

import java.util.List;
import java.util.Map;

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

    private UrlUtils request(boolean isGet, Map<String, Object> params, String url) {
        return getApi(isGet ? UrlUtils.get(url) : UrlUtils.post(url)).addAll(params);
    }
}

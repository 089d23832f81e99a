/*
 * Posts reading statistics. Both request methods send the same three fields (newsId, sign and
 * timestamp) to the base URL plus their own path, and return the request's Disposable. getApiMap
 * pairs each path with its display label.
 */
package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.HashMap;

/** The reading statistics: an article read to its end, a video watched; signed with a time stamp. */
public class AccountHttpApi extends HttpApi {

    public static final String RECORD_READ = "/news/v1/statistics/read";
    public static final String VIDEO_WATCH = "/news/v1/statistics/video";

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        // The keys are the bare paths, without the base URL.
        HashMap<String, String> map = new HashMap<>();
        map.put(RECORD_READ, "阅读上报");
        map.put(VIDEO_WATCH, "视频观看上报");
        return map;
    }

    public Disposable recordRead(String newsId, String sign, String timestamp, ApiCallback<String> callback) {
        // The sign and the timestamp are sent exactly as the caller passes them; nothing here
        // computes or checks them.
        return postRequest(getBaseUrl() + RECORD_READ, params(newsId, sign, timestamp), String.class, callback);
    }

    public Disposable reportVideoWatch(String newsId, String sign, String timestamp, ApiCallback<String> callback) {
        return postRequest(getBaseUrl() + VIDEO_WATCH, params(newsId, sign, timestamp), String.class, callback);
    }

    /**
     * Both endpoints share this body, so a field added here goes to both.
     */
    private static HashMap<String, Object> params(String newsId, String sign, String timestamp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("sign", sign);
        params.put("timestamp", timestamp);
        return params;
    }
}

package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/** The live-stream requests (on HttpApi.getLiveBaseUrl()). */
public class LiveHttpApi extends HttpApi {

    public static final String MATCH_TRACE_URL = "/anonymous/v1/match/trace";
    public static final String MATCH_INFO_PATH = "/anonymous/v1/match/info";
    public static final String PACKS_URL = "/auth/v1/packs";
    public static final String PACKS_PATH = PACKS_URL;
    public static final String DANMU_URL = "/auth/v1/danmu/send";
    public static final String SEND_DANMU_PATH = DANMU_URL;
    /** The user's card; "{userId}" is filled in by the caller. */
    public static final String USER_INFO_URL = "/anonymous/v1/user/info/{userId}";
    public static final String USER_INFO_PATH = USER_INFO_URL;

    /** The sport of the match whose live rooms are shown. */
    public static int currentSportId;
    /** The live list's mode, as the last screen set it. */
    public static int mode;

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(MATCH_TRACE_URL, "比赛动画");
        map.put(MATCH_INFO_PATH, "比赛信息");
        map.put(PACKS_URL, "背包");
        map.put(DANMU_URL, "发送弹幕");
        map.put(USER_INFO_URL, "用户信息");
        return map;
    }

    /** Sends a chat message (a form POST); the answer's data goes to the callback. */
    public <T> Disposable sendDanmu(String url, Map<String, ?> params, Class<T> type, ApiCallback<T> callback) {
        return postRequest(url, params, type, callback);
    }
}

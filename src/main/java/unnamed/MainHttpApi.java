package unnamed;

import com.galvarel.app.base.common.api.bean.MatchTabBean;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.HashMap;

/** The main screen's requests: its match tabs and the app's start, channel and access reports. */
public class MainHttpApi extends HttpApi {

    public static final String MATCH_TABS = "/config/v1/match/tabs";
    public static final String MAIN_DATA = "/config/v1/main";
    public static final String REPORT_CHANNEL = "/report/v1/channel";
    public static final String REPORT_AGENT_CODE = "/report/v1/agent";
    public static final String REPORT_START = "/report/v1/start";
    public static final String REPORT_ACCESS = "/report/v1/access";

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(MATCH_TABS, "赛事tab");
        map.put(MAIN_DATA, "首页配置");
        map.put(REPORT_CHANNEL, "渠道上报");
        map.put(REPORT_AGENT_CODE, "代理码上报");
        map.put(REPORT_START, "启动上报");
        map.put(REPORT_ACCESS, "激活上报");
        return map;
    }

    public Disposable fetchMatchTabs(ApiCallback<MatchTabBean> callback) {
        return getRequest(getBaseUrl() + MATCH_TABS, null, MatchTabBean.class, callback);
    }

    /** The first access of this install, with the province it came from. */
    public Disposable reportAccess(int province, ApiCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("province", province);
        params.put("deviceId", getDeviceId());
        params.put("channel", getAppChannelValue());
        return postRequest(getBaseUrl() + REPORT_ACCESS, params, String.class, callback);
    }

    /** Loads the main screen's settings; the answer is not needed. */
    public Disposable loadMainData() {
        return report(true, MAIN_DATA, new HashMap<>());
    }

    public Disposable postChannel(String channel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("deviceId", getDeviceId());
        return report(false, REPORT_CHANNEL, params);
    }

    public Disposable reportAgentCode(String agentCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentCode", agentCode);
        params.put("deviceId", getDeviceId());
        return report(false, REPORT_AGENT_CODE, params);
    }

    public Disposable reportStart() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", getDeviceId());
        params.put("userId", loadUserId());
        return report(false, REPORT_START, params);
    }

    /** A request whose answer is not needed; a failure goes to the log. */
    private Disposable report(boolean isGet, String path, HashMap<String, Object> params) {
        UrlUtils request = isGet ? UrlUtils.get(getBaseUrl() + path) : UrlUtils.post(getBaseUrl() + path);
        return getApi(request).addAll(params).asClass(String.class).subscribe(result -> { }, new ErrorHandler());
    }
}

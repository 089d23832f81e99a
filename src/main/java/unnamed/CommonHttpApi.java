package unnamed;

import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.HashMap;
import java.util.List;

/** Requests shared by several screens: the banners of a position and the traffic reports. */
public class CommonHttpApi extends HttpApi {

    public static final String BANNER_LIST = "/cms/api/banner/list";
    public static final String TRAFFIC_REPORT = "/live/report/traffic";

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(BANNER_LIST, "广告位");
        map.put(TRAFFIC_REPORT, "流量上报");
        return map;
    }

    /** The banners of one position (1 live, 2 news, 3 material, 8 live room ...). */
    public Disposable getBannerList(int type, ApiCallback<List<CommonBannerInfo>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        return getRequestList(getBaseUrl() + BANNER_LIST, params, CommonBannerInfo.class, callback);
    }

    public Disposable getBanners(int type, ApiCallback<List<CommonBannerInfo>> callback) {
        return getBannerList(type, callback);
    }

    /** Reports the bytes a live room used; the answer is not needed. */
    public Disposable reportBandwidth(int type, int anchorId, int matchId, String leagueId, long bytes) {
        return reportTraffic(type, anchorId, matchId, leagueId, bytes);
    }

    /** Reports the bytes a match page's stream used; the answer is not needed. */
    public Disposable reportTraffic(int type, int anchorId, int matchId, String leagueId, long bytes) {
        return getApi(UrlUtils.post(getBaseUrl() + TRAFFIC_REPORT))
                .add("type", type)
                .add("anchorId", anchorId)
                .add("matchId", matchId)
                .add("leagueId", leagueId)
                .add("bytes", bytes)
                .asResponse(String.class)
                .subscribe(result -> { }, new ErrorHandler());
    }
}

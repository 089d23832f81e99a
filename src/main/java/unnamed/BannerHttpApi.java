package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.callback.ScopeCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the community's circles: the hot circles, the circles to pick from when publishing,
 * one circle's details and the posts of a circle.
 */
public class BannerHttpApi extends HttpApi {

    public static final String PATH = "/zone/circle";

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(PATH + "/hot", "getCircleList");
        map.put(PATH + "/select", "fetchCircleSelectList");
        map.put(PATH + "/info", "fetchCircleInfo");
        map.put(PATH + "/posts", "fetchCircleList");
        return map;
    }

    public Disposable getCircleList(ApiCallback<List<CircleBean>> callback) {
        return NewsHttp.list(this, false, PATH + "/hot", NewsHttp.map(), CircleBean.class, NewsHttp.of(callback));
    }

    public Disposable fetchCircleSelectList(ApiCallback<List<CircleBean>> callback) {
        return NewsHttp.list(this, false, PATH + "/select", NewsHttp.map(), CircleBean.class, NewsHttp.of(callback));
    }

    public Disposable fetchCircleInfo(long circleId, ApiCallback<CircleBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("circleId", String.valueOf(circleId));
        return NewsHttp.object(this, false, PATH + "/info", map, CircleBean.class, NewsHttp.of(callback));
    }

    /** A page of a circle's posts; params hold the circle, its sort and the page. */
    public Disposable fetchCircleList(boolean fromCache, Map<String, String> params, ScopeCallback<WalletHttpApi.PostPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/posts", map, WalletHttpApi.PostPage.class, NewsHttp.of(callback));
    }
}

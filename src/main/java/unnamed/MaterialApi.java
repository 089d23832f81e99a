/*
 * Turns each expert-tip endpoint under /material into one method. Each method starts a parameter
 * map from NewsHttp.map(), adds its fixed arguments and any free-form params, and hands NewsHttp
 * the path, the map, the result class and the wrapped callback. Single results go through
 * NewsHttp.object and list results through NewsHttp.list with the element class. The boolean
 * passed second is true only for buying, liking and publishing; every read passes false. Each
 * method returns the Disposable that NewsHttp gives back, and getApiMap holds a path-to-name table
 * for the same paths.
 */
package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.callback.ScopeCallback;
import com.galvarel.app.base.common.data.bean.ResponseListBean;
import com.galvarel.app.base.material.entity.MaterialMatch;
import com.galvarel.app.news.material.model.entity.BeforePublishDetailBean;
import com.galvarel.app.news.material.model.entity.FocusListBean;
import com.galvarel.app.news.material.model.entity.MatchItemWholeBean;
import com.galvarel.app.news.material.model.entity.MaterialAuthorSchemeList;
import com.galvarel.app.news.material.model.entity.MaterialBuyList;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.entity.MaterialDetail;
import com.galvarel.app.news.material.model.entity.MaterialFilterGroup;
import com.galvarel.app.news.material.model.entity.MaterialPublishMatchViewModel;
import com.galvarel.app.news.material.model.entity.MaterialPublishReqBody;
import com.galvarel.app.news.material.model.entity.MaterialPublishRule;
import com.galvarel.app.news.material.model.entity.MaterialRankRule;
import com.galvarel.app.news.material.model.entity.MaterialSpecialSearch;
import com.galvarel.app.news.material.model.entity.MaterialTrend;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;
import com.galvarel.app.news.material.model.entity.SpaceAnalysisBean;
import com.galvarel.app.news.material.model.entity.TempFilter;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Experts' tips: the lists and filters, a tip's detail, buyers, likes and buying, experts' rankings and analysis, search, and publishing a tip.
 */
public class MaterialApi extends HttpApi {

    /**
     * Every request path in this class is built on this prefix; for example, PATH + "/rank/rule"
     * gives /material/rank/rule. The prefix is package-private, while the two full paths below are
     * public.
     */
    static final String PATH = "/material";
    /** The experts the user subscribes to, page by page (read through UrlUtils.getFullUrl). */
    public static final String MY_SUBSCRIBE_URL = PATH + "/subscribe/experts";
    /** The experts' ranking, page by page (read through UrlUtils.resolve). */
    public static final String RANK_URL = PATH + "/rank/page";

    /** A page of MaterialData. */
    public static class MaterialPage extends ResponseListBean<MaterialData> {
    }

    /** A page of MaterialMatch. */
    public static class MaterialMatchPage extends ResponseListBean<MaterialMatch> {
    }

    /** Each path this class calls, with what it is for; a new map on every call. */
    public static HashMap<String, String> getApiMap() {
        // The table holds 29 distinct keys, so no put overwrites another. The two public paths go
        // in through their constants and the rest as PATH plus a suffix.
        HashMap<String, String> map = new HashMap<>();
        map.put(MY_SUBSCRIBE_URL, "mySubscribe");
        map.put(RANK_URL, "rankPage");
        map.put(PATH + "/publish", "postPublish");
        map.put(PATH + "/list", "getMaterialList");
        // Keys match whole strings, so /material/subscribe, /material/subscribe/new and
        // /material/subscribe/experts are three separate entries, as are /material/rank and
        // /material/rank/page.
        map.put(PATH + "/subscribe", "getSubscribeMaterials");
        map.put(PATH + "/consume", "getConsumeMaterials");
        map.put(PATH + "/published", "getPublishedMaterialList");
        map.put(PATH + "/match", "getMatchMaterials");
        map.put(PATH + "/anchor", "getAnchorMaterials");
        map.put(PATH + "/select/match", "getMatchList");
        map.put(PATH + "/select/league", "getLeagueFilter");
        map.put(PATH + "/filter", "getMaterialFilter");
        map.put(PATH + "/detail", "getMaterialDetail");
        map.put(PATH + "/buy", "buyMaterial");
        map.put(PATH + "/like", "likeMaterial");
        map.put(PATH + "/buyers", "getBuyRecords");
        map.put(PATH + "/author/others", "getOtherSchemes");
        map.put(PATH + "/expert/hot", "getHotExperts");
        map.put(PATH + "/rank", "getRankList");
        map.put(PATH + "/rank/rule", "getRankRule");
        map.put(PATH + "/push/match", "getPushMatch");
        map.put(PATH + "/subscribe/new", "getExpertAttentionNewsCount");
        map.put(PATH + "/expert/analysis", "getSpaceAnalysis");
        map.put(PATH + "/expert/trend", "getRecentTrend");
        map.put(PATH + "/search/hot", "getHotSearch");
        map.put(PATH + "/search", "searchMaterial");
        map.put(PATH + "/publish/before", "getBeforePublishDetail");
        map.put(PATH + "/publish/match", "getPublishMatchInfo");
        map.put(PATH + "/publish/rule", "getPublishRule");
        return map;
    }

    /**
     * The caller's params are copied first and isAttention last, so an isAttention key inside
     * params is replaced: params {page=1, isAttention=0} with isAttention "1" sends page=1 and
     * isAttention=1.
     */
    public Disposable getMaterialList(Map<String, String> params, String isAttention, ScopeCallback<MaterialApi.MaterialPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        map.put("isAttention", isAttention);
        // MaterialPage is passed because a generic type such as ResponseListBean<MaterialData> has
        // no class literal of its own; the named subclass fixes the element type.
        return NewsHttp.object(this, false, PATH + "/list", map, MaterialApi.MaterialPage.class, NewsHttp.of(callback));
    }

    /**
     * Same shape as getMaterialList without the isAttention key; the params are sent to
     * /material/subscribe exactly as given.
     */
    public Disposable getSubscribeMaterials(Map<String, String> params, ScopeCallback<MaterialApi.MaterialPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/subscribe", map, MaterialApi.MaterialPage.class, NewsHttp.of(callback));
    }

    /**
     * Like the other paged tip lists, the params pass through unchanged; only the path differs.
     */
    public Disposable getConsumeMaterials(Map<String, String> params, ScopeCallback<MaterialApi.MaterialPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/consume", map, MaterialApi.MaterialPage.class, NewsHttp.of(callback));
    }

    public Disposable getPublishedMaterialList(Map<String, String> params, ScopeCallback<MaterialApi.MaterialPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/published", map, MaterialApi.MaterialPage.class, NewsHttp.of(callback));
    }

    public Disposable getMatchMaterials(Map<String, String> params, ScopeCallback<MaterialApi.MaterialPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/match", map, MaterialApi.MaterialPage.class, NewsHttp.of(callback));
    }

    public Disposable getAnchorMaterials(Map<String, String> params, ScopeCallback<MaterialApi.MaterialPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/anchor", map, MaterialApi.MaterialPage.class, NewsHttp.of(callback));
    }

    /**
     * This list pages MaterialMatch rather than MaterialData, so MaterialMatchPage is the result
     * class.
     */
    public Disposable getMatchList(Map<String, String> params, ScopeCallback<MaterialApi.MaterialMatchPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/select/match", map, MaterialApi.MaterialMatchPage.class, NewsHttp.of(callback));
    }

    /**
     * The sport type is sent as text, so 1 becomes "1". The reply is read as a list whose elements
     * are parsed as TempFilter, matching the List callback.
     */
    public Disposable getLeagueFilter(int sportType, ApiCallback<List<TempFilter>> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("sportType", String.valueOf(sportType));
        return NewsHttp.list(this, false, PATH + "/select/league", map, TempFilter.class, NewsHttp.of(callback));
    }

    /**
     * Converts sportType the same way as getLeagueFilter, but the reply is a single
     * MaterialFilterGroup, so NewsHttp.object is used.
     */
    public Disposable getMaterialFilter(int sportType, ApiCallback<MaterialFilterGroup> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("sportType", String.valueOf(sportType));
        return NewsHttp.object(this, false, PATH + "/filter", map, MaterialFilterGroup.class, NewsHttp.of(callback));
    }

    public Disposable getMaterialDetail(String id, ApiCallback<MaterialDetail> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, false, PATH + "/detail", map, MaterialDetail.class, NewsHttp.of(callback));
    }

    public Disposable buyMaterial(String id, ApiCallback<MaterialDetail> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        // Passes true here, as likeMaterial and postPublish do, while every read passes false. The
        // answer is parsed as a MaterialDetail, the same type getMaterialDetail returns.
        return NewsHttp.object(this, true, PATH + "/buy", map, MaterialDetail.class, NewsHttp.of(callback));
    }

    public Disposable likeMaterial(String id, ApiCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        // The reply is read as a plain String.
        return NewsHttp.object(this, true, PATH + "/like", map, String.class, NewsHttp.of(callback));
    }

    /**
     * The id goes in before params, so an "id" entry in params replaces the argument.
     */
    public Disposable getBuyRecords(String id, Map<String, String> params, ApiCallback<MaterialBuyList> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/buyers", map, MaterialBuyList.class, NewsHttp.of(callback));
    }

    /**
     * matchId and authorId go in before params, so params entries with either key win.
     */
    public Disposable getOtherSchemes(String matchId, String authorId, Map<String, String> params, ApiCallback<MaterialAuthorSchemeList> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("matchId", matchId);
        map.put("authorId", authorId);
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/author/others", map, MaterialAuthorSchemeList.class, NewsHttp.of(callback));
    }

    /**
     * getHotExperts and getRankList parse the same element type, ProphecyListBean.RankingBean,
     * from different paths.
     */
    public Disposable getHotExperts(Map<String, String> params, ApiCallback<List<ProphecyListBean.RankingBean>> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.list(this, false, PATH + "/expert/hot", map, ProphecyListBean.RankingBean.class, NewsHttp.of(callback));
    }

    public Disposable getRankList(Map<String, String> params, ApiCallback<List<ProphecyListBean.RankingBean>> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.list(this, false, PATH + "/rank", map, ProphecyListBean.RankingBean.class, NewsHttp.of(callback));
    }

    public Disposable getRankRule(String rankType, ApiCallback<MaterialRankRule> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("rankType", rankType);
        return NewsHttp.object(this, false, PATH + "/rank/rule", map, MaterialRankRule.class, NewsHttp.of(callback));
    }

    /**
     * Each element of the reply is parsed as a MatchItemWholeBean.
     */
    public Disposable getPushMatch(Map<String, String> params, ApiCallback<List<MatchItemWholeBean>> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.list(this, false, PATH + "/push/match", map, MatchItemWholeBean.class, NewsHttp.of(callback));
    }

    /**
     * Sends only what NewsHttp.map() already holds; the count comes back as a String.
     */
    public Disposable getExpertAttentionNewsCount(ApiCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        return NewsHttp.object(this, false, PATH + "/subscribe/new", map, String.class, NewsHttp.of(callback));
    }

    /**
     * Both arguments are already strings, unlike the int sportType of getLeagueFilter, so they go
     * in unchanged.
     */
    public Disposable getSpaceAnalysis(String userId, String sportType, ApiCallback<SpaceAnalysisBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", userId);
        map.put("sportType", sportType);
        return NewsHttp.object(this, false, PATH + "/expert/analysis", map, SpaceAnalysisBean.class, NewsHttp.of(callback));
    }

    public Disposable getRecentTrend(String userId, ApiCallback<List<MaterialTrend>> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", userId);
        return NewsHttp.list(this, false, PATH + "/expert/trend", map, MaterialTrend.class, NewsHttp.of(callback));
    }

    /**
     * Takes no caller arguments; the hot search entries come back as a list of
     * MaterialSpecialSearch.
     */
    public Disposable getHotSearch(ApiCallback<List<MaterialSpecialSearch>> callback) {
        Map<String, Object> map = NewsHttp.map();
        return NewsHttp.list(this, false, PATH + "/search/hot", map, MaterialSpecialSearch.class, NewsHttp.of(callback));
    }

    /**
     * The keyword is sent as given, and the results are FocusListBean.FocusBean elements rather
     * than tip pages.
     */
    public Disposable searchMaterial(String keyword, ApiCallback<List<FocusListBean.FocusBean>> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("keyword", keyword);
        return NewsHttp.list(this, false, PATH + "/search", map, FocusListBean.FocusBean.class, NewsHttp.of(callback));
    }

    /**
     * getBeforePublishDetail and getPublishMatchInfo send the same matchId key but read different
     * result types from their own paths.
     */
    public Disposable getBeforePublishDetail(String matchId, ApiCallback<BeforePublishDetailBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("matchId", matchId);
        return NewsHttp.object(this, false, PATH + "/publish/before", map, BeforePublishDetailBean.class, NewsHttp.of(callback));
    }

    public Disposable getPublishMatchInfo(String matchId, ApiCallback<MaterialPublishMatchViewModel> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("matchId", matchId);
        return NewsHttp.object(this, false, PATH + "/publish/match", map, MaterialPublishMatchViewModel.class, NewsHttp.of(callback));
    }

    /**
     * Takes no arguments; the rules come back as a single MaterialPublishRule.
     */
    public Disposable getPublishRule(ApiCallback<MaterialPublishRule> callback) {
        Map<String, Object> map = NewsHttp.map();
        return NewsHttp.object(this, false, PATH + "/publish/rule", map, MaterialPublishRule.class, NewsHttp.of(callback));
    }

    /** Publishes a tip; the answer is the new tip's id. */
    public Disposable postPublish(MaterialPublishReqBody body, ApiCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        // The whole request body becomes one JSON string under the key "body", built by a new Gson
        // on each call. Its field names follow Gson's default mapping of MaterialPublishReqBody
        // unless that class's fields set their own names.
        map.put("body", new Gson().toJson(body));
        return NewsHttp.object(this, true, PATH + "/publish", map, String.class, NewsHttp.of(callback));
    }
}

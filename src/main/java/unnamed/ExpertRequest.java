/*
 * Every method builds a fresh map from NewsHttp.map(), adds its fields, and hands it with a path
 * under PATH to NewsHttp.object, or to NewsHttp.list for the report reasons, together with the
 * class to read the answer into and the callback wrapped by NewsHttp.of. Each returns the
 * Disposable it gets back. The boolean is true for the two deletes, likePost and the three report
 * calls, and false for every other. Several methods send the same request under different names
 * and callback types: three to /user, four to /report/reasons and three to /report.
 */
package unnamed;

import com.galvarel.app.base.anchor.AnchorRecordGroup;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.callback.ScopeCallback;
import com.galvarel.app.base.common.callback.ViewModelCallback;
import com.galvarel.app.base.common.data.bean.ResponseListBean;
import com.galvarel.app.news.information.ui.community.data.CommunityPostBean;
import com.galvarel.app.news.information.ui.personal.bean.info.InfoCommentBean;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's zones: their news, comments, collections, footprints and posts, their home page head, the report reasons and reports.
 */
public class ExpertRequest extends HttpApi {

    /**
     * Every path below and every key of getApiMap starts with this, so changing it moves all of
     * them.
     */
    static final String PATH = "/zone";

    /** A page of InfoCommentBean. */
    public static class InfoCommentPage extends ResponseListBean<InfoCommentBean> {
    }

    /** A page of AnchorRecordGroup. */
    public static class AnchorRecordPage extends ResponseListBean<AnchorRecordGroup> {
    }

    /** Each path this class calls, with what it is for; a new map on every call. */
    public static HashMap<String, String> getApiMap() {
        // The keys must match the path strings the methods pass. Each path holds one name even
        // when several methods call it, for example /user lists only getPersonalInfo.
        HashMap<String, String> map = new HashMap<>();
        map.put(PATH + "/user", "getPersonalInfo");
        map.put(PATH + "/news", "getPublishList");
        map.put(PATH + "/news/audit", "getAuditList");
        map.put(PATH + "/collection", "getCollectList");
        map.put(PATH + "/footprint", "getFootprintList");
        map.put(PATH + "/comment", "getCommentList");
        map.put(PATH + "/collection/delete", "deleteCollection");
        map.put(PATH + "/footprint/delete", "deleteFootprint");
        map.put(PATH + "/post", "getReleasedPosts");
        map.put(PATH + "/post/reply", "getReplyPosts");
        map.put(PATH + "/post/history", "getHistoryPosts");
        map.put(PATH + "/post/collection", "getCollectedPosts");
        map.put(PATH + "/anchor/post", "getAnchorDynamics");
        map.put(PATH + "/anchor/record", "getAnchorRecords");
        map.put(PATH + "/post/like", "likePost");
        map.put(PATH + "/report/reasons", "getReportReasons");
        map.put(PATH + "/report", "report");
        return map;
    }

    /**
     * getPersonalInfo, requestExpertInfo and getUserInfo send the same request and read the answer
     * into PersonalInfo.
     */
    public Disposable getPersonalInfo(String userId, ApiCallback<PersonalInfo> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", userId);
        return NewsHttp.object(this, false, PATH + "/user", map, PersonalInfo.class, NewsHttp.of(callback));
    }

    public Disposable requestExpertInfo(String userId, ApiCallback<PersonalInfo> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", userId);
        return NewsHttp.object(this, false, PATH + "/user", map, PersonalInfo.class, NewsHttp.of(callback));
    }

    public Disposable getUserInfo(String userId, ApiCallback<PersonalInfo> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", userId);
        return NewsHttp.object(this, false, PATH + "/user", map, PersonalInfo.class, NewsHttp.of(callback));
    }

    /**
     * Only the caller's params are sent, so paging and filters come entirely from them.
     */
    public Disposable getPublishList(Map<String, String> params, ScopeCallback<InformationApi.InfoItemPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/news", map, InformationApi.InfoItemPage.class, NewsHttp.of(callback));
    }

    public Disposable getAuditList(String userId, Map<String, String> params, ScopeCallback<InformationApi.InfoItemPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        // userId goes in before params, so a "userId" key in params replaces this argument.
        map.put("userId", userId);
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/news/audit", map, InformationApi.InfoItemPage.class, NewsHttp.of(callback));
    }

    public Disposable getCollectList(boolean isIndex, Map<String, String> params, ScopeCallback<InformationApi.InfoItemPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        // The flag is sent as text, "true" or "false", and params can overwrite it.
        map.put("isIndex", String.valueOf(isIndex));
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/collection", map, InformationApi.InfoItemPage.class, NewsHttp.of(callback));
    }

    public Disposable getFootprintList(Map<String, String> params, ScopeCallback<InformationApi.InfoItemPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/footprint", map, InformationApi.InfoItemPage.class, NewsHttp.of(callback));
    }

    public Disposable getCommentList(Map<String, String> params, boolean homePage, ScopeCallback<ExpertRequest.InfoCommentPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        // homePage goes in after params, so this argument wins over any "homePage" in params.
        map.put("homePage", String.valueOf(homePage));
        return NewsHttp.object(this, false, PATH + "/comment", map, ExpertRequest.InfoCommentPage.class, NewsHttp.of(callback));
    }

    /**
     * The answer is read as a plain String. deleteFootprint below works the same way on its own
     * path.
     */
    public Disposable deleteCollection(String id, DeleteCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/collection/delete", map, String.class, NewsHttp.of(callback));
    }

    public Disposable deleteFootprint(String id, DeleteCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/footprint/delete", map, String.class, NewsHttp.of(callback));
    }

    public Disposable getReleasedPosts(int userId, Map<String, String> params, ScopeCallback<CommunityPostBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        // The number is sent as text (42 becomes "42") and, because it goes in first, a "userId"
        // in params replaces it. The other three post lists work the same way.
        map.put("userId", String.valueOf(userId));
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/post", map, CommunityPostBean.class, NewsHttp.of(callback));
    }

    public Disposable getReplyPosts(int userId, Map<String, String> params, ScopeCallback<CommunityPostBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", String.valueOf(userId));
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/post/reply", map, CommunityPostBean.class, NewsHttp.of(callback));
    }

    public Disposable getHistoryPosts(int userId, Map<String, String> params, ScopeCallback<CommunityPostBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", String.valueOf(userId));
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/post/history", map, CommunityPostBean.class, NewsHttp.of(callback));
    }

    public Disposable getCollectedPosts(int userId, Map<String, String> params, ScopeCallback<CommunityPostBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", String.valueOf(userId));
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/post/collection", map, CommunityPostBean.class, NewsHttp.of(callback));
    }

    public Disposable getAnchorDynamics(Map<String, String> params, String anchorId, String type, String order, String orderBy, ScopeCallback<CommunityPostBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        // params go in first, so anchorId, type, order and orderBy override any of the same keys
        // in them.
        map.putAll(params);
        map.put("anchorId", anchorId);
        map.put("type", type);
        map.put("order", order);
        map.put("orderBy", orderBy);
        return NewsHttp.object(this, false, PATH + "/anchor/post", map, CommunityPostBean.class, NewsHttp.of(callback));
    }

    public Disposable getAnchorRecords(Map<String, String> params, String recordType, ScopeCallback<ExpertRequest.AnchorRecordPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        // recordType goes in after params and wins over a key of the same name.
        map.put("recordType", recordType);
        return NewsHttp.object(this, false, PATH + "/anchor/record", map, ExpertRequest.AnchorRecordPage.class, NewsHttp.of(callback));
    }

    public Disposable likePost(int postId, ApiCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("postId", String.valueOf(postId));
        // The post id is sent as text, for example 7 becomes "7".
        return NewsHttp.object(this, true, PATH + "/post/like", map, String.class, NewsHttp.of(callback));
    }

    /**
     * This and the three overloads that follow all call /report/reasons and read a list of
     * ReportReason; they differ only in the callback type.
     */
    public Disposable getReportReasons(ApiCallback<List<ReportReason>> callback) {
        Map<String, Object> map = NewsHttp.map();
        return NewsHttp.list(this, false, PATH + "/report/reasons", map, ReportReason.class, NewsHttp.of(callback));
    }

    public Disposable getReportReasons(ViewModelCallback<List<ReportReason>> callback) {
        Map<String, Object> map = NewsHttp.map();
        return NewsHttp.list(this, false, PATH + "/report/reasons", map, ReportReason.class, NewsHttp.of(callback));
    }

    public Disposable getCommentReasons(ApiCallback<List<ReportReason>> callback) {
        Map<String, Object> map = NewsHttp.map();
        return NewsHttp.list(this, false, PATH + "/report/reasons", map, ReportReason.class, NewsHttp.of(callback));
    }

    public Disposable getCommentReasons(HttpCallback<List<ReportReason>> callback) {
        Map<String, Object> map = NewsHttp.map();
        return NewsHttp.list(this, false, PATH + "/report/reasons", map, ReportReason.class, NewsHttp.of(callback));
    }

    /**
     * type and contentId are sent as text.
     */
    public Disposable report(String reasonId, String content, int type, int contentId, HttpCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("reasonId", reasonId);
        map.put("content", content);
        map.put("type", String.valueOf(type));
        map.put("contentId", String.valueOf(contentId));
        return NewsHttp.object(this, true, PATH + "/report", map, ApiResponse.class, NewsHttp.of(callback));
    }

    public Disposable reportContent(String reasonId, String content, int type, Object contentId, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("reasonId", reasonId);
        map.put("content", content);
        map.put("type", String.valueOf(type));
        // contentId may be of any type; String.valueOf sends its text, and a null contentId is
        // sent as "null".
        map.put("contentId", String.valueOf(contentId));
        return NewsHttp.object(this, true, PATH + "/report", map, ApiResponse.class, NewsHttp.of(callback));
    }

    /**
     * This calls the same /report path, but it sends reasonName as "content" and postId as
     * "contentId" unchanged.
     */
    public Disposable reportPost(String reasonId, String postId, String reasonName, int type, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("reasonId", reasonId);
        map.put("contentId", postId);
        map.put("content", reasonName);
        map.put("type", String.valueOf(type));
        return NewsHttp.object(this, true, PATH + "/report", map, ApiResponse.class, NewsHttp.of(callback));
    }
}

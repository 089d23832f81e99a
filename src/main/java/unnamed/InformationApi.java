/*
 * Builds and sends the news module's HTTP requests. Each method fills a fresh parameter map from
 * NewsHttp.map() with string values, mostly. It then hands that map to NewsHttp.object, together
 * with this API, a flag, a path under PATH, the class the reply is parsed into and the callback
 * wrapped by NewsHttp.of. The flag is false for every read (threads, comments, replies, articles)
 * and true for every action (likes, collects, follows, deletes). Several methods differ only in
 * name or callback type and send identical requests. The returned Disposable is whatever
 * NewsHttp.object gives back.
 */
package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.callback.ScopeCallback;
import com.galvarel.app.base.common.callback.ViewModelCallback;
import com.galvarel.app.base.common.data.bean.ResponseListBean;
import com.galvarel.app.news.information.ui.home.bean.CommentSonBean;
import java.util.HashMap;
import java.util.Map;

/**
 * News items, their comments, likes and collections, and follows of users and experts.
 */
public class InformationApi extends HttpApi {

    /**
     * Prefix shared by every request path here and by the keys of getApiMap, so changing it moves
     * all of them together.
     */
    static final String PATH = "/news";

    /** A page of InfoItem. */
    public static class InfoItemPage extends ResponseListBean<InfoItem> {
    }

    /** A page of InformationItem. */
    public static class InformationItemPage extends ResponseListBean<InformationItem> {
    }

    /** A page of CommentItem. */
    public static class CommentItemPage extends ResponseListBean<CommentItem> {
    }

    /** Each path this class calls, with what it is for; a new map on every call. */
    public static HashMap<String, String> getApiMap() {
        // The map is built anew on each call, so a caller may change it without affecting others.
        // Keys are full paths, and each one names a single method even where several methods send
        // to it: /comment/list names only getComments, though loadComments also uses it.
        HashMap<String, String> map = new HashMap<>();
        map.put(PATH + "/comment/thread", "getCommentThread");
        map.put(PATH + "/comment/list", "getComments");
        map.put(PATH + "/comment/sons", "getCommentSons");
        map.put(PATH + "/article", "getArticle");
        map.put(PATH + "/like", "likeArticle");
        map.put(PATH + "/comment/like", "likeComment");
        map.put(PATH + "/collect", "collect");
        map.put(PATH + "/collect/cancel", "cancelCollect");
        map.put(PATH + "/user/follow", "attention");
        map.put(PATH + "/user/unfollow", "cancelAttention");
        map.put(PATH + "/post/delete", "deletePost");
        return map;
    }

    /**
     * Every number and the sort flag go out as text: commentId 7 is sent as "7" and heatSort true
     * as "true". The reply is parsed as CommentResult.
     */
    public Disposable getCommentThread(String newsId, int commentId, int targetId, boolean heatSort, int pageNum, int pageSize, ApiCallback<CommentResult> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("newsId", newsId);
        map.put("commentId", String.valueOf(commentId));
        map.put("targetId", String.valueOf(targetId));
        map.put("heatSort", String.valueOf(heatSort));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        return NewsHttp.object(this, false, PATH + "/comment/thread", map, CommentResult.class, NewsHttp.of(callback));
    }

    public Disposable getComments(String newsId, boolean heatSort, Map<String, String> params, ScopeCallback<InformationApi.InformationItemPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("newsId", newsId);
        map.put("heatSort", String.valueOf(heatSort));
        // params is copied in after newsId and heatSort, so a key of the same name in it replaces
        // them. For example, heatSort false with params {heatSort:"true"} sends "true". No paging
        // keys are set here, so only params can add them.
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/comment/list", map, InformationApi.InformationItemPage.class, NewsHttp.of(callback));
    }

    /**
     * Sends the same request as getComments, with the same putAll override, but parses the page as
     * CommentItemPage instead of InformationItemPage.
     */
    public Disposable loadComments(String newsId, boolean heatSort, Map<String, String> params, ScopeCallback<InformationApi.CommentItemPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("newsId", newsId);
        map.put("heatSort", String.valueOf(heatSort));
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/comment/list", map, InformationApi.CommentItemPage.class, NewsHttp.of(callback));
    }

    /**
     * The paging numbers and needReply are turned into strings, while parentId and userId go in as
     * given. The reply is parsed as CommentSonBean.
     */
    public Disposable getCommentSons(String parentId, int pageNum, int pageSize, boolean needReply, String userId, RequestCallback<CommentSonBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("parentId", parentId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("needReply", String.valueOf(needReply));
        map.put("userId", userId);
        return NewsHttp.object(this, false, PATH + "/comment/sons", map, CommentSonBean.class, NewsHttp.of(callback));
    }

    /**
     * getArticle and loadArticle send the same single parameter to the same path. They differ only
     * in the reply class (Article here, ArticleInfo there) and the callback type.
     */
    public Disposable getArticle(String newsId, ApiCallback<Article> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("newsId", newsId);
        return NewsHttp.object(this, false, PATH + "/article", map, Article.class, NewsHttp.of(callback));
    }

    public Disposable loadArticle(String newsId, ViewModelCallback<ArticleInfo> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("newsId", newsId);
        return NewsHttp.object(this, false, PATH + "/article", map, ArticleInfo.class, NewsHttp.of(callback));
    }

    /**
     * A like is an action, so the flag is true, and the reply body is taken as a plain String.
     * This overload and the next differ only in callback type, and Java picks between them by the
     * argument's declared type.
     */
    public Disposable likeArticle(String newsId, ApiCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("newsId", newsId);
        return NewsHttp.object(this, true, PATH + "/like", map, String.class, NewsHttp.of(callback));
    }

    public Disposable likeArticle(String newsId, ViewModelCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("newsId", newsId);
        return NewsHttp.object(this, true, PATH + "/like", map, String.class, NewsHttp.of(callback));
    }

    /**
     * The int id is sent as text, so 1024 goes out as "1024".
     */
    public Disposable likeComment(int commentId, ApiCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("commentId", String.valueOf(commentId));
        return NewsHttp.object(this, true, PATH + "/comment/like", map, String.class, NewsHttp.of(callback));
    }

    public Disposable likeComment(int commentId, ViewModelCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("commentId", String.valueOf(commentId));
        return NewsHttp.object(this, true, PATH + "/comment/like", map, String.class, NewsHttp.of(callback));
    }

    /**
     * Here the id is already a String and is sent unchanged, so all three likeComment overloads
     * send the same parameter for the same id.
     */
    public Disposable likeComment(String commentId, RequestCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("commentId", commentId);
        return NewsHttp.object(this, true, PATH + "/comment/like", map, String.class, NewsHttp.of(callback));
    }

    /**
     * collect and the ApiResponse form of cancelCollect differ only in path. Both send the id
     * under the key "id" and parse the reply as ApiResponse.
     */
    public Disposable collect(String id, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/collect", map, ApiResponse.class, NewsHttp.of(callback));
    }

    public Disposable cancelCollect(String id, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/collect/cancel", map, ApiResponse.class, NewsHttp.of(callback));
    }

    /** Cancels the collection of a community post; the callback gets the server's message text. */
    public Disposable cancelCollect(String id, HttpCallback<String> callback) {
        // Sends the same request as the ApiResponse overload above, and only the reply class
        // differs.
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/collect/cancel", map, String.class, NewsHttp.of(callback));
    }

    /**
     * Sends exactly what cancelCollect(String, ApiCallback) sends.
     */
    public Disposable uncollect(String id, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/collect/cancel", map, ApiResponse.class, NewsHttp.of(callback));
    }

    /**
     * Follows go to /user/follow and unfollows to /user/unfollow. attention, attend and follow
     * send the same request, and so do cancelAttention, unattention, unattend and unfollow. Each
     * sends userId as text and parses the reply as AttentionResult.
     */
    public Disposable attention(int userId, ApiCallback<AttentionResult> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", String.valueOf(userId));
        return NewsHttp.object(this, true, PATH + "/user/follow", map, AttentionResult.class, NewsHttp.of(callback));
    }

    public Disposable cancelAttention(int userId, ApiCallback<AttentionResult> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", String.valueOf(userId));
        return NewsHttp.object(this, true, PATH + "/user/unfollow", map, AttentionResult.class, NewsHttp.of(callback));
    }

    public Disposable unattention(int userId, ApiCallback<AttentionResult> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", String.valueOf(userId));
        return NewsHttp.object(this, true, PATH + "/user/unfollow", map, AttentionResult.class, NewsHttp.of(callback));
    }

    /**
     * Accepts any Object, and String.valueOf turns it into text: an Integer 42 sends "42", and a
     * null sends the four letters "null".
     */
    public Disposable follow(Object userId, ApiCallback<AttentionResult> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", String.valueOf(userId));
        return NewsHttp.object(this, true, PATH + "/user/follow", map, AttentionResult.class, NewsHttp.of(callback));
    }

    public Disposable unfollow(Object userId, ApiCallback<AttentionResult> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", String.valueOf(userId));
        return NewsHttp.object(this, true, PATH + "/user/unfollow", map, AttentionResult.class, NewsHttp.of(callback));
    }

    public Disposable attend(int userId, ApiCallback<AttentionResult> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", String.valueOf(userId));
        return NewsHttp.object(this, true, PATH + "/user/follow", map, AttentionResult.class, NewsHttp.of(callback));
    }

    public Disposable unattend(int userId, ApiCallback<AttentionResult> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", String.valueOf(userId));
        return NewsHttp.object(this, true, PATH + "/user/unfollow", map, AttentionResult.class, NewsHttp.of(callback));
    }

    /**
     * deletePost and deleteTopic both send postId to /post/delete, and they differ only in
     * callback type.
     */
    public Disposable deletePost(String postId, ApiCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("postId", postId);
        return NewsHttp.object(this, true, PATH + "/post/delete", map, String.class, NewsHttp.of(callback));
    }

    public Disposable deleteTopic(String postId, HttpCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("postId", postId);
        return NewsHttp.object(this, true, PATH + "/post/delete", map, String.class, NewsHttp.of(callback));
    }
}

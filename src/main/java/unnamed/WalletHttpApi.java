package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.callback.ScopeCallback;
import com.galvarel.app.base.common.data.bean.ResponseListBean;
import com.galvarel.app.news.information.ui.home.bean.CommentListBean;
import com.galvarel.app.news.information.ui.home.bean.PublishCommentResBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the information tab: its tabs, the news lists, the invite rule, the collected
 * community posts, and the comments of a news item or post (list and write).
 */
public class WalletHttpApi extends HttpApi {

    public static final String PATH = "/news";

    /** A page of community posts. */
    public static class PostPage extends ResponseListBean<CommunityPost2> {
    }

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(PATH + "/tabs", "getTabs");
        map.put(PATH + "/list", "getInfoList");
        map.put(PATH + "/invite/rule", "getInviteRule");
        map.put("/zone/post/collection", "getCollectionList");
        map.put(PATH + "/comment/source", "getComments");
        map.put(PATH + "/comment/publish", "postComment");
        return map;
    }

    public Disposable getTabs(ApiCallback<InfoTabBean> callback) {
        return NewsHttp.object(this, false, PATH + "/tabs", NewsHttp.map(), InfoTabBean.class, NewsHttp.of(callback));
    }

    public Disposable getInviteRule(ApiCallback<InviteRule> callback) {
        return NewsHttp.object(this, false, PATH + "/invite/rule", NewsHttp.map(), InviteRule.class, NewsHttp.of(callback));
    }

    /** One page of a news list tab (with its hot blocks); fromCache is not sent. */
    public Disposable getInfoList(boolean fromCache, String typeId, String sourceId, String orderType, String keyword,
                                  Map<String, String> params, ApiCallback<InfoHotResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        map.put("typeId", typeId);
        map.put("sourceId", sourceId);
        map.put("orderType", orderType);
        map.put("keyword", keyword);
        return NewsHttp.object(this, false, PATH + "/list", map, InfoHotResponse.class, NewsHttp.of(callback));
    }

    /** The same list for a paged tab (news, videos): only its page of items. */
    @SuppressWarnings("unchecked")
    public <T extends ResponseListBean<InfoItem>> Disposable getInfoList(boolean fromCache, String typeId, String sourceId, String orderType,
                                  String keyword, Map<String, String> params, ScopeCallback<T> callback) {
        return getInfoList(fromCache, typeId, sourceId, orderType, keyword, params, new ApiCallback<InfoHotResponse>(callback.getScope() != null ? callback.getScope() : callback.getOwner()) {
            @Override
            public void onSuccess(InfoHotResponse data) {
                callback.onSuccess((T) data.getPageData());
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                callback.onFailed(code, errorMsg);
            }
        });
    }

    public Disposable getCollectionList(Map<String, String> params, ScopeCallback<WalletHttpApi.PostPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, "/zone/post/collection", map, WalletHttpApi.PostPage.class, NewsHttp.of(callback));
    }

    /** One page of the comments on a source (a news item or a post) of the given type. */
    public Disposable getComments(String sourceId, String type, int pageNum, int pageSize, RequestCallback<CommentListBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("sourceId", sourceId);
        map.put("type", type);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        return NewsHttp.object(this, false, PATH + "/comment/source", map, CommentListBean.class, NewsHttp.of(callback));
    }

    /** Writes a comment (parentId) or a reply to one (replyId) as the user uid. */
    public Disposable postComment(String uid, String parentId, String replyId, String content, RequestCallback<PublishCommentResBean> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", uid);
        map.put("parentId", parentId);
        map.put("replyId", replyId);
        map.put("content", content);
        return NewsHttp.object(this, true, PATH + "/comment/publish", map, PublishCommentResBean.class, NewsHttp.of(callback));
    }
}

package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.callback.ScopeCallback;
import com.galvarel.app.news.information.ui.community.bean.UpLoadPartBean;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockData;
import com.galvarel.app.news.information.ui.community.data.CommunityRecommendBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the community: the post feeds and recommendations, the user's frozen state, the
 * users an admin blocked, and the multipart upload of a big file (initUpload starts it, uploadPart sends a part,
 * completeUpload completes it with the parts' tags).
 */
public class GameHttpApi extends HttpApi {

    public static final String PATH = "/zone";

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(PATH + "/posts", "loadPosts");
        map.put(PATH + "/recommend", "getRecommendList");
        map.put(PATH + "/user/state", "getUserState");
        map.put(PATH + "/block/list", "getUserBlockList");
        map.put(PATH + "/upload/init", "initUpload");
        map.put(PATH + "/upload/part", "uploadPart");
        map.put(PATH + "/upload/complete", "completeUpload");
        return map;
    }

    /** A page of the community feed; params say which (e.g. type follow or hot) and the page. */
    public Disposable loadPosts(boolean fromCache, Map<String, String> params, ScopeCallback<WalletHttpApi.PostPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/posts", map, WalletHttpApi.PostPage.class, NewsHttp.of(callback));
    }

    public Disposable getRecommendList(boolean fromCache, ApiCallback<CommunityRecommendBean> callback) {
        return NewsHttp.object(this, false, PATH + "/recommend", NewsHttp.map(), CommunityRecommendBean.class, NewsHttp.of(callback));
    }

    /** Whether the signed-in user is frozen (may not publish). */
    public Disposable getUserState(ApiCallback<Boolean> callback) {
        return NewsHttp.object(this, false, PATH + "/user/state", NewsHttp.map(), Boolean.class, NewsHttp.of(callback));
    }

    public Disposable checkUserFreeze(ApiCallback<Boolean> callback) {
        return getUserState(callback);
    }

    public Disposable checkUserFrozen(ApiCallback<Boolean> callback) {
        return getUserState(callback);
    }

    public Disposable fetchFrozenState(ResultCallback<Boolean> callback) {
        return NewsHttp.object(this, false, PATH + "/user/state", NewsHttp.map(), Boolean.class, new NewsHttp.Sink<Boolean>() {
            @Override
            public void ok(Boolean data) {
                callback.onSuccess(data);
            }

            @Override
            public void fail(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    public Disposable getUserBlockList(String userId, String pageNum, String pageSize, ApiCallback<CommunityBlockData> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", userId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return NewsHttp.object(this, false, PATH + "/block/list", map, CommunityBlockData.class, NewsHttp.of(callback));
    }

    /** Starts a multipart upload of the named file; the callback gets the upload's id. */
    public Disposable initUpload(String name, DeleteCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("name", name);
        return NewsHttp.object(this, true, PATH + "/upload/init", map, String.class, NewsHttp.of(callback));
    }

    /** Sends one part (its file and number) of the upload; it answers the part's tag. */
    public ObservableStream<UpLoadPartBean> uploadPart(File part, long length, String md5, int partNumber, String uploadId) {
        return getApi(UrlUtils.post(getBaseUrl() + PATH + "/upload/part"))
                .add("uploadId", uploadId)
                .add("partNumber", partNumber)
                .add("length", length)
                .addFile("file", part)
                .asResponse(UpLoadPartBean.class);
    }

    /** Completes the upload with the parts' tags (JSON of partNumber and etag); it answers the file's url. */
    public Disposable completeUpload(List<String> tags, String uploadId, ApiCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("uploadId", uploadId);
        map.put("tags", "[" + String.join(",", tags) + "]");
        return NewsHttp.object(this, true, PATH + "/upload/complete", map, String.class, NewsHttp.of(callback));
    }
}

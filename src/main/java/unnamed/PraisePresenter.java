package unnamed;

import android.app.Activity;

import java.util.Map;

/**
 * Likes a news item for the signed-in user.
 */
public class PraisePresenter {

    private final InformationApi api = new InformationApi();

    public PraisePresenter() {
    }

    public PraisePresenter(Activity activity) {
    }

    /** Likes the news item; the callback hears when the request starts and when it succeeded. */
    public Disposable praise(String newsId, ResultCallback callback) {
        callback.onStart();
        return send(newsId, new NewsHttp.Sink<ApiResponse>() {
            @Override
            public void ok(ApiResponse data) {
                callback.onSuccess();
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /** Likes the item of the given kind (0 a news item). */
    public Disposable praise(String id, int type, PraiseCallback callback) {
        return send(id, new NewsHttp.Sink<ApiResponse>() {
            @Override
            public void ok(ApiResponse data) {
                callback.onSuccess(data);
            }

            @Override
            public void fail(int code, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    private Disposable send(String newsId, NewsHttp.Sink<ApiResponse> sink) {
        Map<String, Object> map = NewsHttp.map();
        map.put("newsId", newsId);
        return NewsHttp.object(api, true, InformationApi.PATH + "/like", map, ApiResponse.class, sink);
    }
}

/*
 * Builds request parameters for the micro video endpoints under PATH and hands each request to
 * NewsHttp.object, returning the Disposable it gives back. The page calls map their result to
 * MicroVideoPage and the action calls to ApiResponse. getApiMap names the same paths, one entry
 * per request method except downloadVideo. downloadVideo bypasses NewsHttp: it fetches a URL with
 * its own OkHttpClient on a new thread and posts the outcome to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.callback.ScopeCallback;
import com.galvarel.app.base.common.data.bean.ResponseListBean;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Micro videos: the recommend list and an author's videos, likes, favourites, follows, plays, deletes and downloads.
 */
public class MicroVideoApi extends HttpApi {

    /**
     * The prefix of every path below; getApiMap and the request methods append their suffixes to
     * it, so changing it moves all of them at once.
     */
    static final String PATH = "/video";

    /** A page of MicroVideo2. */
    public static class MicroVideoPage extends ResponseListBean<MicroVideo2> {
    }

    /** Each path this class calls, with what it is for; a new map on every call. */
    public static HashMap<String, String> getApiMap() {
        // Ten entries, one per request method, keyed by the full path: for example, "/video/like"
        // maps to "like".
        HashMap<String, String> map = new HashMap<>();
        map.put(PATH + "/recommend", "getRecommendList");
        map.put(PATH + "/author", "getMyVideos");
        map.put(PATH + "/like", "like");
        map.put(PATH + "/like/cancel", "cancelLike");
        map.put(PATH + "/favorite", "favorite");
        map.put(PATH + "/favorite/cancel", "cancelFavorite");
        map.put(PATH + "/follow", "attention");
        map.put(PATH + "/follow/cancel", "cancelAttention");
        map.put(PATH + "/play", "addPlayCount");
        map.put(PATH + "/delete", "deleteVideo");
        return map;
    }

    /**
     * The caller's params are copied into a fresh NewsHttp.map(), and the ids already shown go as
     * a single string holding the JSON text of the array; String.valueOf gives "null" when
     * shownIds is null.
     */
    public Disposable getRecommendList(Map<String, String> params, JSONArray shownIds, ScopeCallback<MicroVideoApi.MicroVideoPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        map.put("shownIds", String.valueOf(shownIds));
        return NewsHttp.object(this, false, PATH + "/recommend", map, MicroVideoApi.MicroVideoPage.class, NewsHttp.of(callback));
    }

    /**
     * Like getRecommendList but with only the caller's params, which alone decide what is fetched.
     */
    public Disposable getMyVideos(Map<String, String> params, ScopeCallback<MicroVideoApi.MicroVideoPage> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.putAll(params);
        return NewsHttp.object(this, false, PATH + "/author", map, MicroVideoApi.MicroVideoPage.class, NewsHttp.of(callback));
    }

    /**
     * Each action below sends one identifier, id for a video or userId for a follow, and passes
     * true where the two list calls pass false.
     */
    public Disposable like(String id, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/like", map, ApiResponse.class, NewsHttp.of(callback));
    }

    public Disposable cancelLike(String id, HttpCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/like/cancel", map, ApiResponse.class, NewsHttp.of(callback));
    }

    public Disposable favorite(String id, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/favorite", map, ApiResponse.class, NewsHttp.of(callback));
    }

    public Disposable cancelFavorite(String id, HttpCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/favorite/cancel", map, ApiResponse.class, NewsHttp.of(callback));
    }

    public Disposable attention(String userId, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", userId);
        return NewsHttp.object(this, true, PATH + "/follow", map, ApiResponse.class, NewsHttp.of(callback));
    }

    public Disposable cancelAttention(String userId, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("userId", userId);
        return NewsHttp.object(this, true, PATH + "/follow/cancel", map, ApiResponse.class, NewsHttp.of(callback));
    }

    public Disposable addPlayCount(String id, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/play", map, ApiResponse.class, NewsHttp.of(callback));
    }

    public Disposable deleteVideo(String id, ApiCallback<ApiResponse> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("id", id);
        return NewsHttp.object(this, true, PATH + "/delete", map, ApiResponse.class, NewsHttp.of(callback));
    }

    /** Saves the video at url to path; the callback gets the file's path, or the failure. */
    public void downloadVideo(String url, String path, DownloadCallback<String> callback) {
        // Created on the calling thread but bound to the main looper, so every callback below runs
        // on the main thread whichever thread called this.
        Handler main = new Handler(Looper.getMainLooper());
        // A blocking execute() may not run on Android's main thread, so the whole download runs on
        // a new thread; nothing is returned that could cancel it.
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A status outside 2xx, or a missing body, goes to onFailed with the HTTP code,
                // and no file is created.
                if (!response.isSuccessful() || response.body() == null) {
                    int code = response.code();
                    main.post(() -> callback.onFailed(code, response.message()));
                    return;
                }
                File file = new File(path);
                File dir = file.getParentFile();
                // Missing parent folders are created; if mkdirs fails, the IOException falls to
                // the catch below and is reported as -1.
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                // Try-with-resources closes both streams before the success post, so the file is
                // complete when onSuccess runs.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies 8 KB at a time until read returns -1 at the end of the stream.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                main.post(() -> callback.onSuccess(path));
            } catch (IOException e) {
                // Network errors and file errors both arrive as code -1 with the exception's
                // message, which may be null.
                main.post(() -> callback.onFailed(-1, e.getMessage()));
            }
        }).start();
    }
}

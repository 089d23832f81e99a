/*
 * Sends the news part's requests to the backend and routes each answer to a Sink on the main
 * thread. object and list build the URL from HttpApi's base URL plus a path, pick POST or GET, add
 * the parameter map and subscribe; the caller keeps the returned Disposable to cancel. upload
 * instead runs an OkHttp multipart request on its own thread and posts the outcome back through a
 * main-looper Handler. The of overloads adapt the app's callback types to Sink, so every request
 * path ends in ok or fail.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.callback.ViewModelCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * How the news part's request classes (InformationApi, ExpertRequest, MaterialApi, MicroVideoApi)
 * send a request to the app's backend and hand the answer to whichever kind of callback their
 * callers pass.
 */
public final class NewsHttp {

    /** Where an answer goes. */
    public interface Sink<T> {
        void ok(T data);

        void fail(int code, String msg);
    }

    private NewsHttp() {
    }

    /**
     * A LinkedHashMap keeps the parameters in the order the caller puts them.
     */
    static Map<String, Object> map() {
        return new LinkedHashMap<>();
    }

    /**
     * Parses the answer into one object of the given type; an ApiException reaching onApiError
     * becomes fail with its code and message.
     */
    static <T> Disposable object(HttpApi api, boolean post, String path, Map<String, Object> params, Class<T> type, Sink<T> sink) {
        String url = HttpApi.getBaseUrl() + path;
        return api.getApi(post ? UrlUtils.post(url) : UrlUtils.get(url)).addAll(params)
                .asResponse(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sink::ok, new ErrorConsumer() {
                    @Override
                    public void onApiError(ApiException e) {
                        sink.fail(e.getCode(), e.getMsg());
                    }
                });
    }

    /**
     * Works like object but parses the answer as a list of the given element type.
     */
    static <T> Disposable list(HttpApi api, boolean post, String path, Map<String, Object> params, Class<T> type, Sink<List<T>> sink) {
        String url = HttpApi.getBaseUrl() + path;
        return api.getApi(post ? UrlUtils.post(url) : UrlUtils.get(url)).addAll(params)
                .asList(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sink::ok, new ErrorConsumer() {
                    @Override
                    public void onApiError(ApiException e) {
                        sink.fail(e.getCode(), e.getMsg());
                    }
                });
    }

    /**
     * Uploads files (pictures, a video) to the backend's upload path; the sink gets their urls in
     * the same order, on the main thread.
     */
    static void upload(List<File> files, String kind, Sink<List<String>> sink) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The kind field comes first, then one part named file per file in list order; an
            // empty list sends only kind.
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("kind", kind);
            for (File file : files) {
                body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            Request request = new Request.Builder().url(HttpApi.getBaseUrl() + "/news/upload").post(body.build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // A missing body reads as empty text, which makes the JSONObject constructor throw
                // JSONException and ends in fail(-1, message).
                String text = response.body() == null ? "" : response.body().string();
                JSONObject json = new JSONObject(text);
                // An HTTP error or a body code other than 200 both count as failure. The code
                // passed on is the body's code, or the HTTP status when the body has none: HTTP
                // 500 with {"msg":"x"} gives fail(500, "x").
                if (!response.isSuccessful() || json.optInt("code") != 200) {
                    main.post(() -> sink.fail(json.optInt("code", response.code()), json.optString("msg")));
                    return;
                }
                // getJSONArray throws when data is missing or is not an array, which also ends in
                // the catch below.
                JSONArray array = json.getJSONArray("data");
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    urls.add(array.getString(i));
                }
                main.post(() -> sink.ok(urls));
            } catch (IOException | JSONException e) {
                // Network and JSON errors report code -1 with the exception's message.
                main.post(() -> sink.fail(-1, e.getMessage()));
            }
        }).start();
    }

    /** Any of the app's request callbacks (ApiCallback, HttpCallback, ScopeCallback ...). */
    static <T> Sink<T> of(ApiCallback<T> callback) {
        // Each adapter forwards ok to onSuccess and fail to onFailed unchanged.
        return new Sink<T>() {
            @Override
            public void ok(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void fail(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };
    }

    static <T> Sink<T> of(ViewModelCallback<T> callback) {
        return new Sink<T>() {
            @Override
            public void ok(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void fail(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };
    }

    static <T> Sink<T> of(RequestCallback<T> callback) {
        return new Sink<T>() {
            @Override
            public void ok(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void fail(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };
    }


    static <T> Sink<T> of(DeleteCallback<T> callback) {
        return new Sink<T>() {
            @Override
            public void ok(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void fail(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };
    }
}

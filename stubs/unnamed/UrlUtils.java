// Stand-in for the request class that RxHttp 2.x's compiler generates (rxhttp.RxHttp), as the app
// imports it under this name. A static factory starts a request (GET, POST form or POST JSON) for
// a URL (a path without a scheme is joined to the base URL that setBaseUrlProvider gives); the
// add* members fill in its parameters; an as* member sends it through the app's OkHttp client
// (HttpConfig) on RxJava's io scheduler and parses the answer with Gson into an ObservableStream.
// The backend answers {"code": 200, "msg": ..., "data": ...}; another code is an error
// (rxhttp.wrapper.exception.ParseException) and is also told to setErrorListener's listener.
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.ResponseParser;
import rxhttp.wrapper.parse.SimpleParser;
import rxhttp.wrapper.utils.LogUtil;

public class UrlUtils {

    private static volatile HttpConfig.BaseUrlProvider baseUrlProvider;
    private static volatile HttpConfig.ErrorListener errorListener;
    private static volatile OkHttpClient defaultClient;
    private static String uploadPartUrl;
    private static String uploadUrl;
    private static String logUploadBaseUrl;
    private static String logUploadUrl;

    private final Param<?> param;

    protected UrlUtils(String url, String method, int bodyType) {
        param = new Param(fullUrl(url), method, bodyType);
    }

    // ---- settings

    public static void setDebug(boolean debug) {
        LogUtil.setDebug(debug);
    }

    public static void setDebugMode(boolean debug) {
        LogUtil.setDebug(debug);
    }

    public static void setBaseUrlProvider(HttpConfig.BaseUrlProvider provider) {
        baseUrlProvider = provider;
    }

    public static void setErrorListener(HttpConfig.ErrorListener listener) {
        errorListener = listener;
    }

    public static void setUploadUrls(String partUrl, String url) {
        uploadPartUrl = partUrl;
        uploadUrl = url;
    }

    public static void setLogUploadUrls(String baseUrl, String url) {
        logUploadBaseUrl = baseUrl;
        logUploadUrl = url;
    }

    /** The query that H5 pages opened from the app carry: none. */
    public static String getSuffix() {
        return "";
    }

    /** A URL as requested: one without a scheme is joined to the base URL. */
    static String fullUrl(String url) {
        if (url == null) {
            url = "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        HttpConfig.BaseUrlProvider provider = baseUrlProvider;
        String base = provider != null ? provider.getBaseUrl() : null;
        return (base == null ? "" : base) + url;
    }

    // ---- requests: GET

    public static UrlUtils get(String url) {
        return new UrlUtils(url, "GET", Param.QUERY);
    }

    public static UrlUtils newRequest(String url) {
        return get(url);
    }

    public static UrlUtils request(String url) {
        return get(url);
    }

    public static UrlUtils build(String url) {
        return get(url);
    }

    public static UrlUtils getUrl(String url) {
        return get(url);
    }

    public static UrlUtils formatUrl(String url) {
        return get(url);
    }

    public static UrlUtils format(String url) {
        return get(url);
    }

    public static UrlUtils toRequestUrl(String url) {
        return get(url);
    }

    public static UrlUtils toQueryUrl(String url) {
        return get(url);
    }

    public static UrlUtils resolve(String url) {
        return get(url);
    }

    public static UrlUtils getFullUrl(String url) {
        return get(url);
    }

    public static UrlUtils encodeUrl(String url) {
        return get(url);
    }

    /** A request to the base URL itself. */
    public static UrlUtils getBaseUrl(Context context) {
        return get("");
    }

    // ---- requests: POST

    /** POST with the parameters as a form. */
    public static UrlUtils post(String url) {
        return new UrlUtils(url, "POST", Param.FORM);
    }

    public static UrlUtils bodyRequest(String url) {
        return post(url);
    }

    /** POST with the parameters (or setJsonBody's text) as a JSON body. */
    public static UrlUtils postJson(String url) {
        return new UrlUtils(url, "POST", Param.JSON);
    }

    public static UrlUtils postBody(String url) {
        return postJson(url);
    }

    // ---- parameters

    public UrlUtils add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public UrlUtils addParam(String key, Object value) {
        return add(key, value);
    }

    public UrlUtils addIf(String key, Object value, boolean isAdd) {
        return isAdd ? add(key, value) : this;
    }

    public UrlUtils addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    public UrlUtils params(Map<String, ?> map) {
        return addAll(map);
    }

    public UrlUtils withParams(Map<String, ?> map) {
        return addAll(map);
    }

    public UrlUtils setJsonBody(String json) {
        param.setJsonBody(json);
        return this;
    }

    public UrlUtils setJsonParams(String json) {
        return setJsonBody(json);
    }

    public UrlUtils addFile(String key, File file) {
        param.addFile(key, file.getAbsolutePath());
        return this;
    }

    public UrlUtils addHeader(String key, String value) {
        param.addHeader(key, value);
        return this;
    }

    /** The request as it stands, ready to be parsed. */
    public UrlUtils prepare() {
        return this;
    }

    // ---- sending

    /** The whole answer as this type; String gives the body text. An envelope is opened. */
    public <T> ObservableStream<T> asClass(Class<T> type) {
        return send(response -> parseBody(SimpleParser.bodyString(response), type, false));
    }

    public <T> ObservableStream<T> asObject(Class<T> type) {
        return asClass(type);
    }

    public <T> ObservableStream<T> parseAs(Class<T> type) {
        return asClass(type);
    }

    public <T> ObservableStream<T> responseType(Class<T> type) {
        return asClass(type);
    }

    public <T> ObservableStream<T> execute(Class<T> type) {
        return asClass(type);
    }

    /** The envelope's data as this type. */
    public <T> ObservableStream<T> asResponse(Class<T> type) {
        return send(response -> parseBody(SimpleParser.bodyString(response), type, true));
    }

    /** The envelope's data as a list of this type. */
    public <T> ObservableStream<List<T>> asList(Class<T> type) {
        Type listType = TypeToken.getParameterized(List.class, type).getType();
        return send(response -> parseBody(SimpleParser.bodyString(response), listType, true));
    }

    public <T> ObservableStream<List<T>> asResponseList(Class<T> type) {
        return asList(type);
    }

    /** The answer through the app's own parser (ListTypeToken, ItemTypeToken ...). */
    public <T> ObservableStream<T> asParser(Parser<T> parser) {
        return send(parser);
    }

    public <T> ObservableStream<T> asType(Parser<T> parser) {
        return asParser(parser);
    }

    public <T> ObservableStream<T> execute(Parser<T> parser) {
        return asParser(parser);
    }

    private <T> ObservableStream<T> send(final Parser<T> parser) {
        Observable<T> call = Observable.fromCallable(() -> {
            Response response = client().newCall(param.buildRequest()).execute();
            try {
                return parser.onParse(response);
            } catch (ParseException e) {
                notifyError(e);
                throw e;
            } finally {
                response.close();
            }
        });
        return ObservableStream.from(call.subscribeOn(Schedulers.io()));
    }

    private static OkHttpClient client() {
        OkHttpClient client = HttpConfig.getClient();
        if (client != null) {
            return client;
        }
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }

    private static void notifyError(ParseException e) {
        HttpConfig.ErrorListener listener = errorListener;
        if (listener == null) {
            return;
        }
        try {
            listener.onError(Integer.parseInt(e.getErrorCode()), e.getMessage());
        } catch (NumberFormatException ignored) {
            // not a backend code
        }
    }

    /**
     * A body as the type asked for. An envelope type (with code and data fields) gets the whole
     * body; else an envelope {code, data} is checked and opened; else (asClass only) the whole body.
     */
    static <T> T parseBody(String body, Type type, boolean dataOnly) throws IOException {
        if (type == String.class && !dataOnly) {
            @SuppressWarnings("unchecked") T text = (T) body;
            return text;
        }
        if (isEnvelopeType(type)) {
            return SimpleParser.convert(body, type);
        }
        if (dataOnly || isEnvelope(body)) {
            return ResponseParser.parseData(body, type);
        }
        return SimpleParser.convert(body, type);
    }

    private static boolean isEnvelope(String body) {
        try {
            JsonElement root = JsonParser.parseString(body);
            return root.isJsonObject() && root.getAsJsonObject().has("code");
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean isEnvelopeType(Type type) {
        Class<?> raw = TypeToken.get(type).getRawType();
        boolean code = false;
        boolean data = false;
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                code |= f.getName().equals("code");
                data |= f.getName().equals("data");
            }
        }
        return code && data;
    }
}

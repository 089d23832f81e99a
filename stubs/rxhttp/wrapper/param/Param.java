// Stand-in for RxHttp 2.x (rxhttp.wrapper.param.Param): the parts of one request (method, URL,
// parameters, JSON body, files, headers), turned into an OkHttp request.
package rxhttp.wrapper.param;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.builder.FileBuilder;
import rxhttp.wrapper.param.builder.HeadersBuilder;
import rxhttp.wrapper.utils.GsonUtil;

@SuppressWarnings("unchecked")
public class Param<P extends Param<P>> implements HeadersBuilder<P>, FileBuilder<P> {

    /** Where the parameters go: the query, a form body or a JSON body. */
    public static final int QUERY = 0;
    public static final int FORM = 1;
    public static final int JSON = 2;

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM_TYPE = MediaType.parse("application/octet-stream");

    private String url;
    private final String method;
    private int bodyType;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private final List<UpFile> files = new ArrayList<>();
    private String jsonBody;

    public Param(String url, String method, int bodyType) {
        this.url = url;
        this.method = method;
        this.bodyType = bodyType;
    }

    public static Param get(String url) {
        return new Param(url, "GET", QUERY);
    }

    public static Param postForm(String url) {
        return new Param(url, "POST", FORM);
    }

    public static Param postJson(String url) {
        return new Param(url, "POST", JSON);
    }

    public String getMethod() {
        return method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The URL as given, without the query parameters. */
    public String getSimpleUrl() {
        return url;
    }

    /** The URL with the query parameters (for GET requests). */
    public String getUrl() {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        if (bodyType != QUERY) {
            return base.toString();
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            for (String v : values(e.getValue())) {
                builder.addQueryParameter(e.getKey(), v);
            }
        }
        return builder.build().toString();
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public P add(String key, Object value) {
        // A key added twice keeps only its last value here, while RxHttp's form and query params
        // keep each pair, so both would be sent.
        params.put(key, value);
        return (P) this;
    }

    public P addAll(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
        return (P) this;
    }

    /** Sends this JSON text as the body, instead of the parameters. */
    public P setJsonBody(String json) {
        jsonBody = json;
        bodyType = JSON;
        return (P) this;
    }

    @Override
    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    @Override
    public P setRangeHeader(long startIndex, long endIndex) {
        String value = "bytes=" + startIndex + "-" + (endIndex >= 0 ? String.valueOf(endIndex) : "");
        headers.set("RANGE", value);
        return (P) this;
    }

    @Override
    public P addFile(String key, String path) {
        return addFile(new UpFile(key, path));
    }

    @Override
    public P addFile(String key, String filename, String path) {
        return addFile(new UpFile(key, filename, path));
    }

    @Override
    public P addFile(UpFile file) {
        files.add(file);
        return (P) this;
    }

    public Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(getUrl()).headers(headers.build());
        RequestBody body = null;
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                for (String v : values(e.getValue())) {
                    multipart.addFormDataPart(e.getKey(), v);
                }
            }
            for (UpFile f : files) {
                // Every file part goes out as application/octet-stream here, whereas RxHttp
                // guesses the part's type from the file name.
                multipart.addFormDataPart(f.getKey(), f.getFilename(),
                        RequestBody.create(STREAM_TYPE, new File(f.getValue())));
            }
            body = multipart.build();
        } else if (bodyType == JSON) {
            String json = jsonBody != null ? jsonBody : GsonUtil.toJson(params);
            body = RequestBody.create(JSON_TYPE, json);
        } else if (bodyType == FORM) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                for (String v : values(e.getValue())) {
                    form.add(e.getKey(), v);
                }
            }
            body = form.build();
        }
        if (body == null && !"GET".equals(method) && !"HEAD".equals(method)) {
            body = RequestBody.create(null, new byte[0]);
        }
        return builder.method(method, body).build();
    }

    /** A value as the strings it is sent as: one per element of an array or collection. */
    private static List<String> values(Object value) {
        List<String> out = new ArrayList<>();
        if (value == null) {
            return out;
        }
        if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) {
                if (o != null) {
                    out.add(String.valueOf(o));
                }
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                Object o = Array.get(value, i);
                if (o != null) {
                    out.add(String.valueOf(o));
                }
            }
        } else {
            out.add(String.valueOf(value));
        }
        return out;
    }
}

package unnamed;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;

import java.util.HashMap;

/** Asks the backend for the download page of the app's newest version. */
public class AppDownloadUrlRequest extends HttpApi {

    public static final String APP_DOWNLOAD_URL = StringChartEncrypt.url_qiu + "-support/app/download/url";

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(APP_DOWNLOAD_URL, "App下载地址");
        return map;
    }

    /** The download page's URL, or the failure, goes to the callback on the main thread. */
    public Disposable getAppDownloadUrl(final HttpCallback<String> callback) {
        return getApi(UrlUtils.get(HttpApi.getBaseUrl() + APP_DOWNLOAD_URL))
                .asResponse(String.class)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(callback::onSuccess, throwable -> {
                    ApiException e = new ApiException(throwable);
                    callback.onFailed(e.getCode(), e.getErrorMsg());
                });
    }
}

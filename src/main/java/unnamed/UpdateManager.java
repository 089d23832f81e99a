/*
 * Runs the update flow through one shared instance. checkUpdate fetches the latest release on an
 * IO thread, remembers it and starts UpdateActivity when it is newer. startDownload streams the
 * package into the cache on its own thread and reports to the shared callbacks list on the main
 * thread. installApk then hands the file to the system installer. Download, retry and dismiss
 * records are kept in SpUtil under keys that include the version.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.galvarel.app.base.common.activity.InstallPermissoinActivity;
import com.galvarel.app.base.common.activity.UpdateActivity;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's updates: asks the backend for the newest release and offers it (UpdateActivity),
 * downloads its package with progress to the registered callbacks, and installs it. What was
 * downloaded, dismissed or retried is kept per version in the settings.
 */
public class UpdateManager {

    /**
     * The release endpoint's path, appended to HttpApi.getBaseUrl in checkUpdate.
     */
    public static final String APP_VERSION = StringChartEncrypt.url_qiu + "-support/app/version/latest";
    /**
     * One day in milliseconds, 86,400,000: after two dismissals, automatic offers stay away until
     * this much time has passed since the last one.
     */
    private static final long DISMISS_PAUSE = 24L * 3600 * 1000;
    private static final UpdateManager INSTANCE = new UpdateManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DownloadCallback<String>> callbacks = new ArrayList<>();
    private UpdatePackageInfo lastPackageInfo;
    /**
     * Set only while a download runs. It is volatile because both the download thread and the main
     * thread read and clear it.
     */
    private volatile Call downloadCall;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppContextHolder.getContext();
    }

    private static String key(String name, UpdatePackageInfo info) {
        // Builds one settings key per record and version: "DISMISS" for version 3.2.0 gives
        // SP_UPDATE_DISMISS_3.2.0. A null info makes all such calls share one key.
        return "SP_UPDATE_" + name + "_" + (info == null ? "" : info.getVersion());
    }

    // checking

    public void checkUpdate(int from) {
        checkUpdate(from, null);
    }

    /**
     * Asks for the newest release. A newer one is offered (unless an automatic check, from 1, was
     * dismissed twice within the last day); the callback hears whether this version is the newest.
     */
    public void checkUpdate(final int from, final HttpCallback<Boolean> callback) {
        new HttpApi().getApi(UrlUtils.get(HttpApi.getBaseUrl() + APP_VERSION))
                .add("version", ResourceUtils.getVersionName())
                .add("channel", ResourceUtils.getChannel())
                .asResponse(UpdatePackageInfo.class)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(info -> {
                    // A null answer counts as being on the newest version.
                    boolean newest = info == null || !isNewer(info.getVersion(), ResourceUtils.getVersionName());
                    if (!newest) {
                        lastPackageInfo = info;
                        long lastDismiss = NumberUtils.parseLong(SpUtil.getString(key("DISMISS_TIME", info), "0"));
                        // The release is offered on any check whose from is not 1, for a forced
                        // update, below two dismissals, or once a day has passed since the last
                        // dismissal. For example, an automatic check with two dismissals, the last
                        // one 3 hours ago, shows nothing.
                        if (from != 1 || info.isForceUpdate() || getDismissCount(info) < 2
                                || System.currentTimeMillis() - lastDismiss > DISMISS_PAUSE) {
                            UpdateActivity.startActivity(context(), info, info.isForceUpdate(), from);
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(newest);
                    }
                }, throwable -> {
                    if (callback != null) {
                        // Only the failure's code and message reach the callback; with no callback
                        // the error is dropped.
                        ApiException e = new ApiException(throwable);
                        callback.onFailed(e.getCode(), e.getErrorMsg());
                    }
                });
    }

    /** Compares dotted versions number by number: "1.10.0" is newer than "1.9". */
    static boolean isNewer(String version, String current) {
        // Missing parts count as 0, so "1.2" and "1.2.0" are equal and give false.
        String[] a = (version == null ? "" : version).split("\\.");
        String[] b = (current == null ? "" : current).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? NumberUtils.parseInt(a[i]) : 0;
            int y = i < b.length ? NumberUtils.parseInt(b[i]) : 0;
            if (x != y) {
                // The first differing part decides: "1.10.0" against "1.9" compares 10 with 9 and
                // is newer.
                return x > y;
            }
        }
        return false;
    }

    public UpdatePackageInfo getLastPackageInfo() {
        return lastPackageInfo;
    }

    // downloading

    public List<DownloadCallback<String>> getCallbacks() {
        return callbacks;
    }

    public boolean isDownloading() {
        return downloadCall != null;
    }

    public String getDownloadedFilePath(UpdatePackageInfo info) {
        File dir = new File(context().getCacheDir(), "update");
        return new File(dir, "app-" + (info == null ? "" : info.getVersion()) + ".apk").getAbsolutePath();
    }

    public boolean isPackageDownloaded(UpdatePackageInfo info) {
        // Needs both the settings flag and the file, so a cleared cache means downloading again.
        return SpUtil.getBoolean(key("DOWNLOADED", info), false) && new File(getDownloadedFilePath(info)).exists();
    }

    /** Downloads the release's package; progress and the end go to the callbacks on the main thread. */
    public void startDownload(final UpdatePackageInfo info, List<DownloadCallback<String>> list) {
        // A call made while downloadCall is set returns at once, and its callbacks are not added.
        if (isDownloading()) {
            return;
        }
        // Passing getCallbacks() itself keeps the list; otherwise clearing it first would empty it
        // before the copy.
        if (list != callbacks) {
            callbacks.clear();
            callbacks.addAll(list);
        }
        // Counted before the URL check, so an attempt without a URL still counts.
        setRetryCount(info, getRetryCount(info) + 1);
        OkHttpClient client = HttpConfig.getClient() != null ? HttpConfig.getClient() : new OkHttpClient();
        final String url = info == null ? null : info.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            // Reported through the same main-thread path as a download failure, with code -1.
            deliverFailed(-1, "no download url");
            return;
        }
        final Call call = client.newCall(new Request.Builder().url(url).build());
        // Set before the thread starts, so isDownloading is true as soon as this method returns.
        downloadCall = call;
        new Thread(() -> {
            File file = new File(getDownloadedFilePath(info));
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body goes to the same catch as a network error.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                file.getParentFile().mkdirs();
                // This is -1 when the server sends no length. In that case every percent is 0 and
                // only one progress update is reported.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // For example, 3,000,000 of 12,000,000 bytes gives 25. Progress is posted
                        // only when the whole percent changes, so at most 101 times.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            deliverProgress(percent);
                        }
                    }
                }
                SpUtil.putBoolean(key("DOWNLOADED", info), true);
                // Cleared before the callbacks run, so they can start a new download.
                downloadCall = null;
                deliverSuccess(file.getAbsolutePath());
            } catch (IOException e) {
                // After cancelDownload, or when another call is already in place, the failure is
                // not reported and the file is left as it is.
                if (downloadCall != call) {
                    return;
                }
                downloadCall = null;
                // The partial file is removed; the DOWNLOADED flag was never set on this path.
                file.delete();
                deliverFailed(-1, e.getMessage());
            }
        }, "update-download").start();
    }

    /** The download goes on; listeners that come and go meanwhile use getCallbacks(). */
    public void pauseDownload() {
    }

    public void cancelDownload() {
        // Clears the field before cancelling, so the download thread sees the mismatch in its
        // catch and reports nothing.
        Call call = downloadCall;
        downloadCall = null;
        if (call != null) {
            call.cancel();
        }
        // Deliveries already posted read the list when they run, so they now find no callbacks.
        callbacks.clear();
    }

    private void deliverProgress(final int percent) {
        main.post(() -> {
            // Iterates over a copy so a callback can add or remove callbacks while it is being
            // notified; inactive callbacks are skipped.
            for (DownloadCallback<String> cb : new ArrayList<>(callbacks)) {
                if (cb.isActive()) {
                    cb.onProgress(new DownloadProgress(percent));
                }
            }
        });
    }

    private void deliverSuccess(final String path) {
        main.post(() -> {
            for (DownloadCallback<String> cb : new ArrayList<>(callbacks)) {
                if (cb.isActive()) {
                    cb.onSuccess(path);
                }
            }
        });
    }

    private void deliverFailed(final int code, final String message) {
        main.post(() -> {
            for (DownloadCallback<String> cb : new ArrayList<>(callbacks)) {
                if (cb.isActive()) {
                    cb.onFailed(code, message);
                }
            }
        });
    }

    // installing

    /** Opens the system installer, or first the setting that lets this app install packages. */
    public void installApk(String path) {
        Context context = context();
        // From Android 8.0 the app needs the user's permission to install packages. Without it,
        // InstallPermissoinActivity is started with the path instead and this method returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()) {
            InstallPermissoinActivity.startActivity(context, path);
            return;
        }
        File file = new File(path);
        // The file must lie under a path that the provider with this authority declares, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the application context is not an activity; the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void markUpdateInstalling(UpdatePackageInfo info) {
        SpUtil.putBoolean(key("INSTALLING", info), true);
    }

    // kept per version

    public int getRetryCount(UpdatePackageInfo info) {
        return SpUtil.getInt(key("RETRY", info), 0);
    }

    public void setRetryCount(UpdatePackageInfo info, int count) {
        SpUtil.putInt(key("RETRY", info), count);
    }

    /** Forgets the downloaded package, so the next attempt downloads it again. */
    public void resetPackage(UpdatePackageInfo info) {
        SpUtil.remove(key("DOWNLOADED", info));
        // The flag and the file are cleared together, because isPackageDownloaded needs both.
        new File(getDownloadedFilePath(info)).delete();
    }

    public void incrementDismissCount(UpdatePackageInfo info) {
        SpUtil.putInt(key("DISMISS", info), getDismissCount(info) + 1);
    }

    public int getDismissCount(UpdatePackageInfo info) {
        return SpUtil.getInt(key("DISMISS", info), 0);
    }

    public void setLastDismissTime(UpdatePackageInfo info, long time) {
        // Stored as text in milliseconds; checkUpdate parses it back, with "0" as the default.
        SpUtil.putString(key("DISMISS_TIME", info), String.valueOf(time));
    }
}

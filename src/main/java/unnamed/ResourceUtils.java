/*
 * Static helpers reach the application through AppContextHolder and ActivityTracker, so every
 * resource lookup, identity read and app-wide action here depends on those holding the app.
 * Several methods are plain aliases of another: getDimen, tApp, getDimensionPx and getDimenPx
 * return getDimension, and getGuestId, getFallbackId and getDefaultUid return getDeviceId. The
 * device id is worked out once and after that is read back from SpUtil under SP_DEVICE_ID.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.util.UUID;

/**
 * The application's resources, identity (device id, channel, version) and a few app-wide actions,
 * for code that has no context at hand.
 */
public class ResourceUtils {

    /**
     * Bound to the main looper, so runnables posted through postDelayed or runDelayed run on the
     * UI thread, whichever thread posts them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String KEY_DEVICE_ID = "SP_DEVICE_ID";
    private static final String KEY_UID = "SP_IM_UID";
    private static final String KEY_HIDE_IMAGE_CHANNELS = "SP_HIDE_IMAGE_CHANNELS";
    /**
     * Returned by getChannel when the manifest has no CHANNEL meta-data or reading it fails.
     */
    private static final String DEFAULT_CHANNEL = "official";

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static Context getAppContext() {
        return AppContextHolder.getContext();
    }


    public static Application getApp() {
        return AppContextHolder.getApp();
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getTopActivity();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }


    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }


    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * The result is in pixels as a float, already scaled by the display density;
     * getDimensionPixelSize returns the same value rounded to a whole pixel size.
     */
    public static float getDimension(int resId) {
        return getContext().getResources().getDimension(resId);
    }

    public static float getDimen(int resId) {
        return getDimension(resId);
    }


    public static float tApp(int resId) {
        return getDimension(resId);
    }

    public static float getDimensionPx(int resId) {
        return getDimension(resId);
    }

    public static float getDimenPx(int resId) {
        return getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getContext().getResources().getDisplayMetrics();
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** A stable id of this installation: the Android id, or a generated one kept in the settings. */
    public static String getDeviceId() {
        // A stored id wins, so the value stays the same across calls. An empty string counts as
        // nothing stored.
        String id = SpUtil.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            // The system's Android id is read only when nothing is stored yet.
            id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                // A random UUID without its four dashes gives 32 hex characters, used when the
                // Android id is empty.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            // The id is saved whichever source gave it, so later calls return it without asking
            // the system again. If the settings are cleared, a new id is computed the next time.
            SpUtil.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /** The id a visitor who has not logged in goes by. */
    public static String getGuestId() {
        return getDeviceId();
    }

    public static String getFallbackId() {
        return getDeviceId();
    }

    public static String getDefaultUid() {
        return getDeviceId();
    }

    /** The uid last stored for the IM login; empty when none. */
    public static String getStoredUid() {
        // Only reads the value; nothing in this class writes SP_IM_UID.
        return SpUtil.getString(KEY_UID, "");
    }

    /** The install channel from the manifest's CHANNEL meta-data. */
    public static String getChannel() {
        try {
            // GET_META_DATA is needed, or info.metaData is not filled in.
            ApplicationInfo info = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // meta.get is used instead of getString because a numeric value in the manifest is
            // stored as a number; String.valueOf turns it back into text, so 1001 becomes "1001".
            if (meta != null && meta.get("CHANNEL") != null) {
                return String.valueOf(meta.get("CHANNEL"));
            }
        } catch (Exception e) {
            // Any failure falls through to the default channel.
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }

    public static String getChannelId() {
        return getChannel();
    }

    /** The channels (comma separated) whose splash shows no start image, as configured. */
    public static String getHideImageChannels() {
        return SpUtil.getString(KEY_HIDE_IMAGE_CHANNELS, "");
    }

    public static String getVersionName() {
        try {
            // Flags 0 are enough because only versionName is read.
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string rather than null when the name is unset or the lookup fails.
        return "";
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    /** The folder name of the app's files on shared storage. */
    public static String getAppDirName() {
        return getContext().getPackageName();
    }

    /** The build time for display: empty when unknown, else "(build time)", on a new line if asked. */
    public static String formatBuildTime(boolean newLine, String buildTime) {
        if (TextUtils.isEmpty(buildTime)) {
            return "";
        }
        // With buildTime "X", newLine false gives " (X)" and newLine true gives a line break
        // followed by "(X)".
        return (newLine ? "\n" : " ") + "(" + buildTime + ")";
    }

    public static void openUrl(String url) {
        openInBrowser(url);
    }

    public static void openLink(String url) {
        openInBrowser(url);
    }

    public static void openInBrowser(String url) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A failure, such as no app being able to open the link, is only printed, so the
            // caller sees no error.
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareUrl(String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The url is sent as plain text, so receiving apps get it as a message body.
        send.putExtra(Intent.EXTRA_TEXT, url);
        // A null title lets the system use its default chooser heading. The chooser needs NEW_TASK
        // for the same reason as openInBrowser.
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Closes every open screen of the app. */
    public static void exitApp() {
        // Delegates to ActivityTracker; the process itself is not ended here.
        ActivityTracker.finishAll();
    }
}

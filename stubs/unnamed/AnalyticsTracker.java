// Stand-in for the app's analytics reporting (event and page tracking SDKs): events go to the
// MobclickAgent stand-in, nothing leaves the host.
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsTracker {

    public static void trackEvent(Context context, String eventId, String name, String result, int code) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackClick(Context context, String id, String name, int type, String action, String page) {
        MobclickAgent.onEvent(context, action);
    }

    public static void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackPageStart(Context context, String id, int type, String page) {
    }

    public static void trackPage(Context context, String page) {
        MobclickAgent.onEvent(context, page);
    }

    public static void trackPageView(Context context, String page) {
        MobclickAgent.onEvent(context, page);
    }

    public static void trackExit(Context context, String id, int type, String page) {
    }

    public static void reportRegisterSuccess(Context context) {
        MobclickAgent.onEvent(context, "register_success");
    }

    public static void trackTab(Context context, String tabName) {
        MobclickAgent.onEvent(context, tabName);
    }

    public static void recordMatchVisit(Context context, String matchId, int sportType, String page) {
        MobclickAgent.onEvent(context, page);
    }

    public static void onLoginSuccess() {
    }

    public static void onLogout() {
    }
}

package unnamed;

import android.webkit.WebSettings;

/**
 * The settings that every web view of the app shares: the app's user agent mark, the cache mode,
 * files allowed and mixed content in compatibility mode (no plain-HTTP scripts on a secure page).
 */
public class WebSettingsHelper {

    /** Appended to the user agent, so the web pages know they run inside the app. */
    private static final String UA_MARK = " SportsApp/";

    public static void configure(WebSettings settings) {
        String ua = settings.getUserAgentString();
        if (ua == null || !ua.contains(UA_MARK)) {
            settings.setUserAgentString((ua == null ? "" : ua) + UA_MARK + ResourceUtils.getVersionName());
        }
        settings.setCacheMode(NetworkUtils2.isConnected() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public static void apply(WebSettings settings) {
        configure(settings);
    }
}

package unnamed;

/**
 * The app's fixed configuration: the WeChat app id its payments and sign-in use, and the referer
 * that its web requests send.
 */
public class AppConfig {

    public static final AppConfig INSTANCE = new ComponentImpl();

    /** The dark style switch shown in the settings. */
    public static boolean dartStyle = false;

    private static final String WX_APP_ID = "wx_app_id";
    private static final String IM_APP_KEY = "im_app_key";

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getWxAppId() {
        return WX_APP_ID;
    }

    /** The RongCloud app key that RyImClient initialises the IM SDK with. */
    public String getAppKey() {
        return IM_APP_KEY;
    }

    public String getReferer() {
        return DomainConfig.getInstance().getRefererUrl();
    }
}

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

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getWxAppId() {
        return WX_APP_ID;
    }

    public String getReferer() {
        return DomainConfig.getInstance().getRefererUrl();
    }
}

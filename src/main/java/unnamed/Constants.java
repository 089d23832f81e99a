package unnamed;

import android.content.Intent;

/** Texts and link prefixes of the web pages and the votes. */
public class Constants {

    /** Links that open another app (WeChat pay) instead of a page. */
    public static final String EXTERNAL_APP_PREFIX = "weixin://";
    public static final String APK_CATEGORY = Intent.CATEGORY_DEFAULT;
    public static final String APK_CATEGORY_EXTRA = Intent.CATEGORY_BROWSABLE;
    public static final String WEB_PREFIX = "http://";
    public static final String WEB_PREFIX_ALT = "https://";

    public static final String VOTE_COUNT_SUFFIX = "人参与";
    public static final String VOTE_EXPIRED_TEXT = "已结束";
}

/*
 * Shared constant values for intents, network setup, date patterns, UI texts, pull-to-refresh
 * labels, follow states and share targets. Several names are aliases with the same value, so
 * reading through either name gives the same string.
 */
package unnamed;

import android.content.Intent;

/** The app's shared texts, keys and patterns. */
public class Constants2 {

    // intents
    public static final String ACTION_START = Intent.ACTION_MAIN;
    /**
     * Together with ACTION_START these are the standard launcher action and category.
     */
    public static final String CATEGORY_START = Intent.CATEGORY_LAUNCHER;
    /**
     * ACTION_OPEN_WEB, OPEN_WEB_ACTION and INTENT_ACTION_VIEW all equal Intent.ACTION_VIEW.
     */
    public static final String ACTION_OPEN_WEB = Intent.ACTION_VIEW;
    public static final String OPEN_WEB_ACTION = Intent.ACTION_VIEW;
    public static final String INTENT_ACTION_VIEW = Intent.ACTION_VIEW;
    /** The push payload handed from the splash screen to the main screen. */
    public static final String EXTRA_BUNDLE = "push_bundle";
    /**
     * Same key as EXTRA_BUNDLE, so an extra written under one name is read under the other.
     */
    public static final String PUSH_BUNDLE_EXTRA = EXTRA_BUNDLE;
    public static final String UPDATE_PACKAGE_INFO = "pkgInfo";

    // network
    public static final String HTTP_CACHE_DIR = "http";
    /**
     * Standard Java system property names for the HTTP proxy host and port.
     */
    public static final String PROXY_HOST_KEY = "http.proxyHost";
    public static final String PROXY_PORT_KEY = "http.proxyPort";
    /**
     * A port kept as a string, since system property values are strings.
     */
    public static final String DEFAULT_PORT = "-1";
    public static final String SCHEME_HTTP = "http://";
    public static final String SCHEME_HTTPS = "https://";

    // dates
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * DATE_FORMAT, DATE_PATTERN and DATE_TIME_PATTERN are one SimpleDateFormat pattern under three
     * names.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    // messages
    public static final String DEFAULT_ERROR_MESSAGE = "网络出了小差，连接失败~";
    /**
     * Same text as DEFAULT_ERROR_MESSAGE.
     */
    public static final String DEFAULT_ERROR_MSG = "网络出了小差，连接失败~";
    public static final String EMPTY_MSG = "暂无数据";
    public static final String NO_MORE_DATA_MSG = "没有更多数据了";
    public static final String COPY_SUCCESS = "复制成功";

    // pull to refresh
    public static final String PULL_DOWN_TEXT = "下拉刷新";
    public static final String PULL_UP_TEXT = "上拉加载更多";
    public static final String LOADING_TEXT = "加载中";
    public static final String RELEASE_TEXT = "释放更新";
    public static final String REFRESH_FINISHED_TEXT = "刷新完成";
    public static final String REFRESH_FAILED_TEXT = "刷新失败";
    /**
     * Ends in the pattern M-d HH:mm. Used as a SimpleDateFormat pattern, the Chinese characters
     * are not pattern letters, so they pass through as literal text.
     */
    public static final String LAST_UPDATE_TEXT = "上次更新 M-d HH:mm";
    public static final String RELEASE_TO_SECOND_FLOOR_TEXT = "释放进入二楼";

    // follow and live
    public static final String FOLLOW_SELECTED_TEXT = "已关注";
    /**
     * The text for a mutual follow, as opposed to FOLLOW_SELECTED_TEXT for a one-way follow.
     */
    public static final String FOLLOW_SELECTED_TEXT_ALL = "互相关注";
    public static final String FOLLOW_UNSELECTED_TEXT = "关注";
    /**
     * TEXT_FOLLOW and TEXT_FOLLOWED repeat FOLLOW_UNSELECTED_TEXT and FOLLOW_SELECTED_TEXT.
     */
    public static final String TEXT_FOLLOW = "关注";
    public static final String TEXT_FOLLOWED = "已关注";
    public static final String TEXT_LIVE = "直播中";

    // share
    public static final String WEIXIN_TITLE = "微信";
    public static final String FRIEND_CIRCLE_TITLE = "朋友圈";
    public static final String QQ_TITLE = "QQ";
    public static final String QZONE_TITLE = "QQ空间";
    public static final String WEIBO_TITLE = "微博";
    public static final String IMAGE_SAVE_TITLE = "保存图片";
    public static final String COPY_TITLE = "复制链接";
    public static final String MORE_TITLE = "更多";
    public static final String MIAN_TITLE = "面对面";
    public static final String DEFAULT_TITLE = "分享";

    // news
    /** Two characters: the title's span covers exactly the first two. */
    public static final String TITLE_PREFIX = "置顶";
    public static final String VOTE_SUFFIX = "票";
}

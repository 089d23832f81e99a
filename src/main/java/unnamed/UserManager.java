/*
 * Keeps the signed-in account as Gson JSON in the settings, read lazily once per process and
 * written back on every change through saveUserInfo. The login, guest, uid, token, ticket and area
 * getters all derive from that one cached UserInfo and fall back to 0 or an empty string when
 * there is none. Wealth and anchor levels live only in static fields. Signing out drops the stored
 * account and those levels and sets a logout flag in the settings.
 */
package unnamed;

import android.text.TextUtils;

import com.galvarel.app.base.baselib.data.UserAnchor;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.UserWealth;
import com.google.gson.Gson;

/**
 * The signed-in user: the account (kept in the settings, so it survives a restart), its token
 * and ticket, and the wealth and anchor levels loaded for it.
 */
public class UserManager {

    /**
     * Keys in the SpUtil settings: KEY_USER holds the whole account as JSON, and the others hold
     * standalone values.
     */
    private static final String KEY_USER = "SP_USER_INFO";
    private static final String KEY_PHONE = "SP_USER_PHONE";
    private static final String KEY_USER_ID = "SP_USER_ID";
    private static final String KEY_LOGOUT_FLAG = "SP_USER_LOGOUT_FLAG";
    private static final String KEY_LOGIN_REFRESH = "SP_USER_LOGIN_REFRESH";
    private static final String KEY_ORIGINAL_QUALITY = "SP_VIDEO_ORIGINAL_QUALITY";

    private static UserInfo user;
    /**
     * Set once the settings have been read or an account has been saved, so the JSON is parsed at
     * most once and a later read cannot replace an account saved in memory.
     */
    private static boolean loaded;
    /**
     * Only in memory, so after a restart these are null until set again.
     */
    private static UserWealth wealth;
    private static UserAnchor anchor;

    // the account

    public static UserInfo getUserInfo() {
        // If the stored JSON is empty or fails to parse, user stays null while loaded stays true,
        // so nothing is retried until saveUserInfo is called.
        if (!loaded) {
            loaded = true;
            String json = SpUtil.getString(KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    user = new Gson().fromJson(json, UserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return user;
    }

    public static UserInfo getUser() {
        return getUserInfo();
    }

    public static UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public static UserInfo getInstance() {
        return getUserInfo();
    }

    /** The user, or null when nobody is signed in. */
    public static UserInfo getLoginUser() {
        return isLogin() ? getUserInfo() : null;
    }

    public static void saveUserInfo(UserInfo info) {
        loaded = true;
        user = info;
        // A null account is stored as an empty string, which getUserInfo treats as no account
        // after a restart.
        SpUtil.putString(KEY_USER, info == null ? "" : new Gson().toJson(info));
        // Saving a real account clears the logout flag; saving null leaves the flag as it was.
        if (info != null) {
            SpUtil.putBoolean(KEY_LOGOUT_FLAG, false);
        }
    }

    public static void setUserInfo(UserInfo info) {
        saveUserInfo(info);
    }

    public static void setUser(UserInfo info) {
        saveUserInfo(info);
    }

    public static void setCurrentUser(UserInfo info) {
        saveUserInfo(info);
    }

    /** Signed in: an account with a uid and a token. */
    public static boolean isLogin() {
        UserInfo info = getUserInfo();
        // For example, uid 0 with token "abc" gives false, because the uid must be positive and
        // the token non-empty.
        return info != null && info.getUid() != null && info.getUid() > 0 && !TextUtils.isEmpty(info.getToken());
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /** An account without a token: a visitor's. */
    public static boolean isGuest() {
        UserInfo info = getUserInfo();
        // Only the token is checked, so an account with a token but no positive uid counts as
        // neither a guest nor signed in.
        return info == null || TextUtils.isEmpty(info.getToken());
    }

    public static Long getUid() {
        UserInfo info = getUserInfo();
        // A missing account or uid gives 0L, so getUserId and getCurrentUserId can unbox the
        // result without a null.
        return info == null || info.getUid() == null ? 0L : info.getUid();
    }

    public static long getUserId() {
        return getUid();
    }

    public static long getCurrentUserId() {
        return getUid();
    }

    public static void saveUserId(Object userId) {
        // Stored under its own key, apart from the account JSON; a null id is written as the text
        // "null".
        SpUtil.putString(KEY_USER_ID, String.valueOf(userId));
    }

    // token, ticket, phone

    public static String getToken() {
        UserInfo info = getUserInfo();
        return info == null || info.getToken() == null ? "" : info.getToken();
    }

    public static String getUserToken() {
        return getToken();
    }

    public static void setToken(String token) {
        // With no account the token is dropped; otherwise saveUserInfo rewrites the whole JSON and
        // clears the logout flag.
        UserInfo info = getUserInfo();
        if (info != null) {
            info.setToken(token);
            saveUserInfo(info);
        }
    }

    public static void saveToken(String token) {
        setToken(token);
    }

    public static String getTicket() {
        UserInfo info = getUserInfo();
        return info == null || info.getTicket() == null ? "" : info.getTicket();
    }

    public static void setTicket(String ticket) {
        UserInfo info = getUserInfo();
        if (info != null) {
            info.setTicket(ticket);
            saveUserInfo(info);
        }
    }

    /** The account's phone number, or the one entered before signing in. */
    public static String getPhone() {
        UserInfo info = getUserInfo();
        // The account's mobile wins; an empty one falls back to the number saved by setPhone.
        if (info != null && !TextUtils.isEmpty(info.getMobile())) {
            return info.getMobile();
        }
        return SpUtil.getString(KEY_PHONE, "");
    }

    public static void setPhone(String phone) {
        SpUtil.putString(KEY_PHONE, phone);
    }

    public static String getAreaNo() {
        UserInfo info = getUserInfo();
        return info == null || info.getAreaNo() == null ? "" : info.getAreaNo();
    }

    public static String getAreaCode() {
        return getAreaNo();
    }

    // wealth and anchor levels

    public static UserWealth getUserWealth() {
        return wealth;
    }

    public static UserWealth getWealth() {
        return wealth;
    }

    public static UserWealth getCachedWealth() {
        return wealth;
    }

    public static void setUserWealth(UserWealth userWealth) {
        wealth = userWealth;
    }

    public static void saveUserWealth(UserWealth userWealth) {
        wealth = userWealth;
    }

    public static UserAnchor getUserAnchor() {
        return anchor;
    }

    public static UserAnchor getAnchor() {
        return anchor;
    }

    public static void setUserAnchor(UserAnchor userAnchor) {
        anchor = userAnchor;
    }

    // flags

    public static void setLogoutFlag(boolean loggedOut) {
        SpUtil.putBoolean(KEY_LOGOUT_FLAG, loggedOut);
    }

    public static void setPendingLoginRefresh(boolean pending) {
        SpUtil.putBoolean(KEY_LOGIN_REFRESH, pending);
    }

    /** Whether live video plays in its original quality rather than HD. */
    public static boolean prefersOriginalQuality() {
        // Defaults to false, meaning HD, when it was never set.
        return SpUtil.getBoolean(KEY_ORIGINAL_QUALITY, false);
    }

    // signing out

    public static void clearUserInfo() {
        // Wipes the persisted account first, then the in-memory levels.
        saveUserInfo(null);
        clearCache();
    }

    public static void clear() {
        clearUserInfo();
    }

    public static void clearUser() {
        clearUserInfo();
    }

    /** Forgets what was loaded for the account (its wealth and anchor levels); who is signed in stays. */
    public static void clearCache() {
        // The user and the loaded flag are left untouched.
        wealth = null;
        anchor = null;
    }

    public static void onLogout() {
        clearUserInfo();
        // Written after saveUserInfo(null), which does not touch this flag, so the flag stays
        // true.
        setLogoutFlag(true);
    }
}

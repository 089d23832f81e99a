/*
 * Reads the user's login state and a set of on/off switches for the information tabs, each kept
 * under its own stored key. Every switch method passes its key to isOpen, so all of them follow
 * the same default rule.
 */
package unnamed;

/**
 * The user's login state and the switches that open the information tabs. A switch is open unless
 * the app's settings turned it off.
 */
public class UserStateUtil {

    /**
     * A missing key reads as true, so a tab is open until a stored false closes it.
     */
    private static boolean isOpen(String key) {
        return SpUtil.getBoolean(key, true);
    }

    public static boolean isLogin() {
        return UserManager.isLogin();
    }

    public static boolean isVideoOpen() {
        return isOpen("switch_info_video");
    }

    public static boolean isHotListOpen() {
        return isOpen("switch_info_hot");
    }

    public static boolean isYouLiaoOpen() {
        return isOpen("switch_info_youliao");
    }

    public static boolean isFeaturedOpen() {
        return isOpen("switch_info_featured");
    }

    public static boolean isBasketballOpen() {
        return isOpen("switch_info_basketball");
    }

    public static boolean isPremierLeagueOpen() {
        return isOpen("switch_info_premier_league");
    }

    public static boolean isSerieAOpen() {
        return isOpen("switch_info_serie_a");
    }

    public static boolean isBundesligaOpen() {
        return isOpen("switch_info_bundesliga");
    }

    public static boolean isLigue1Open() {
        return isOpen("switch_info_ligue1");
    }

    public static boolean isDomesticOpen() {
        return isOpen("switch_info_domestic");
    }

    public static boolean isLaLigaOpen() {
        return isOpen("switch_info_la_liga");
    }

    public static boolean isInternationalOpen() {
        return isOpen("switch_info_international");
    }
}

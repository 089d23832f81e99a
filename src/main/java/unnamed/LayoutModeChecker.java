package unnamed;

/**
 * The e-sports notice settings, kept in the preferences: mute, vibrate and push of goal-like events, the list layout
 * (professional vertical or classic horizontal), the scope of notices, and for each game which of its match and
 * push notice items are on (all of them until the user turns some off).
 */
public class LayoutModeChecker {
    private static final String KEY = "esport_notice_";
    private static final String[] SCOPES = {"全部比赛", "关注的比赛"};

    /** Which of a game's notice items (match items or push items) are on. */
    public static class GameConfig {
        private final String game;
        private final int size;
        private final boolean push;

        GameConfig(String game, int size, boolean push) {
            this.game = game;
            this.size = size;
            this.push = push;
        }

        private String itemKey(int i) {
            return KEY + game + (push ? "_push_" : "_match_") + i;
        }

        private int count() {
            int on = 0;
            for (int i = 0; i < size; i++) {
                if (isItemOn(i)) on++;
            }
            return on;
        }

        public int size() {
            return size;
        }

        public boolean isItemOn(int i) {
            return SpUtil.getBoolean(itemKey(i), true);
        }

        public void setItemOn(int i, boolean on) {
            SpUtil.putBoolean(itemKey(i), on);
        }

        public int getMatchCount() {
            return count();
        }

        public int getPushCount() {
            return count();
        }
    }

    public static GameConfig getDota2Config(boolean push) {
        return new GameConfig("dota2", push ? 5 : 4, push);
    }

    public static GameConfig getLolConfig(boolean push) {
        return new GameConfig("lol", push ? 7 : 6, push);
    }

    public static GameConfig getCsgoConfig(boolean push) {
        return new GameConfig("csgo", push ? 5 : 4, push);
    }

    public static GameConfig getKogConfig(boolean push) {
        return new GameConfig("kog", push ? 7 : 6, push);
    }

    /** A game's config by its MatchEnum code (DOTA, LOL, CS, else KOG). */
    public static GameConfig getConfig(int gameCode, boolean push) {
        if (gameCode == 6) return getDota2Config(push);
        if (gameCode == 8) return getLolConfig(push);
        if (gameCode == 7) return getCsgoConfig(push);
        return getKogConfig(push);
    }

    public static boolean isEventPushOn(int i) {
        return SpUtil.getBoolean(KEY + "event_" + i, true);
    }

    public static void setEventPushOn(int i, boolean on) {
        SpUtil.putBoolean(KEY + "event_" + i, on);
    }

    public static void setNotifScope(int scope) {
        SpUtil.putInt(KEY + "scope", scope);
    }

    public static void setProfessionalLayout(boolean professional) {
        SpUtil.putBoolean(KEY + "professional", professional);
    }

    /** How many of the two event pushes (score and achievement) are on. */
    public static int getEventPushCount() {
        int on = 0;
        for (int i = 0; i < 2; i++) {
            if (isEventPushOn(i)) on++;
        }
        return on;
    }

    public static int getNotifScope() {
        return SpUtil.getInt(KEY + "scope", 0);
    }

    public static String getNotifScopeText(int scope) {
        return scope >= 0 && scope < SCOPES.length ? SCOPES[scope] : SCOPES[0];
    }

    public static boolean isProfessionalLayout() {
        return SpUtil.getBoolean(KEY + "professional", true);
    }

    public static boolean isHorizontalMode() {
        return !isProfessionalLayout();
    }

    public static void setHorizontal(boolean horizontal) {
        SpUtil.putBoolean(KEY + "professional", !horizontal);
    }

    public static boolean isMatchMute() {
        return SpUtil.getBoolean(KEY + "mute", false);
    }

    public static void setMatchMute(boolean mute) {
        SpUtil.putBoolean(KEY + "mute", mute);
    }

    public static boolean isMatchVibrate() {
        return SpUtil.getBoolean(KEY + "vibrate", true);
    }

    public static void setMatchVibrate(boolean vibrate) {
        SpUtil.putBoolean(KEY + "vibrate", vibrate);
    }

    public static boolean isMatchPush() {
        return SpUtil.getBoolean(KEY + "push", true);
    }

    public static void setMatchPush(boolean push) {
        SpUtil.putBoolean(KEY + "push", push);
    }

    public static boolean isSoundEnabled() {
        return !isMatchMute();
    }

    public static boolean isVibrateEnabled() {
        return isMatchVibrate();
    }
}

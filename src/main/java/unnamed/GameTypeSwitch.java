/*
 * Each accessor reads one boolean preference whose key is "switch_esport_" followed by a fixed
 * name. The methods share no state beyond the preference store and may be called in any order.
 * Nothing here writes or caches the switches, so a change in the store shows on the next call. Per
 * game there are separate keys for the game, its Open flag and each page (Anim, Chat, Data, League
 * ...). The generic page keys (anim, chat, data ...) carry no game prefix.
 */
package unnamed;

/**
 * The e-sports module's switches (which games, and which pages of a game's match detail, are shown), kept in the
 * preferences under "switch_esport_<name>". A switch the configuration never set is on.
 */
public class GameTypeSwitch {

    /**
     * Builds the key by plain concatenation, so name "csMap" reads "switch_esport_csMap". The
     * default true makes a missing key count as on, so deleting a key turns a feature on, not off.
     * The name must match the stored key exactly, case included.
     */
    private static boolean get(String name) {
        return SpUtil.getBoolean("switch_esport_" + name, true);
    }

    public static boolean isAnimEnabled() {
        return get("anim");
    }

    public static boolean isBattleEnabled() {
        return get("battle");
    }

    public static boolean isChatEnabled() {
        return get("chat");
    }

    public static boolean isCsAnalysisEnabled() {
        return get("csAnalysis");
    }

    public static boolean isCsAnimEnabled() {
        return get("csAnim");
    }

    public static boolean isCsChatEnabled() {
        return get("csChat");
    }

    public static boolean isCsDataEnabled() {
        return get("csData");
    }

    /**
     * Reads key "cs", which is independent of isCsgoEnabled's "csgo" key, so the two can differ.
     */
    public static boolean isCsEnabled() {
        return get("cs");
    }

    public static boolean isCsLeagueEnabled() {
        return get("csLeague");
    }

    public static boolean isCsLiveEnabled() {
        return get("csLive");
    }

    public static boolean isCsLogEnabled() {
        return get("csLog");
    }

    public static boolean isCsMapEnabled() {
        return get("csMap");
    }

    public static boolean isCsOpen() {
        return get("csOpen");
    }

    public static boolean isCsOutsEnabled() {
        return get("csOuts");
    }

    public static boolean isCsPlayerEnabled() {
        return get("csPlayer");
    }

    public static boolean isCsVideoEnabled() {
        return get("csVideo");
    }

    public static boolean isCsgoEnabled() {
        return get("csgo");
    }

    public static boolean isDataEnabled() {
        return get("data");
    }

    public static boolean isDotaAnalysisEnabled() {
        return get("dotaAnalysis");
    }

    public static boolean isDotaAnimEnabled() {
        return get("dotaAnim");
    }

    public static boolean isDotaBattleEnabled() {
        return get("dotaBattle");
    }

    public static boolean isDotaChatEnabled() {
        return get("dotaChat");
    }

    public static boolean isDotaDataEnabled() {
        return get("dotaData");
    }

    public static boolean isDotaEnabled() {
        return get("dota");
    }

    public static boolean isDotaLeagueEnabled() {
        return get("dotaLeague");
    }

    public static boolean isDotaLiveEnabled() {
        return get("dotaLive");
    }

    public static boolean isDotaOpen() {
        return get("dotaOpen");
    }

    public static boolean isDotaOutsEnabled() {
        return get("dotaOuts");
    }

    public static boolean isDotaPlayerEnabled() {
        return get("dotaPlayer");
    }

    public static boolean isDotaVideoEnabled() {
        return get("dotaVideo");
    }

    public static boolean isKogAnalysisEnabled() {
        return get("kogAnalysis");
    }

    public static boolean isKogAnimEnabled() {
        return get("kogAnim");
    }

    public static boolean isKogChatEnabled() {
        return get("kogChat");
    }

    public static boolean isKogDataEnabled() {
        return get("kogData");
    }

    public static boolean isKogEnabled() {
        return get("kog");
    }

    public static boolean isKogLeagueEnabled() {
        return get("kogLeague");
    }

    public static boolean isKogLiveEnabled() {
        return get("kogLive");
    }

    public static boolean isKogOpen() {
        return get("kogOpen");
    }

    public static boolean isKogOutsEnabled() {
        return get("kogOuts");
    }

    public static boolean isKogVideoEnabled() {
        return get("kogVideo");
    }

    public static boolean isLeagueEnabled() {
        return get("league");
    }

    public static boolean isLiveEnabled() {
        return get("live");
    }

    /**
     * Unlike cs, dota and kog, lol has only this key and lolOpen here, with no per-page keys.
     */
    public static boolean isLolEnabled() {
        return get("lol");
    }

    public static boolean isLolOpen() {
        return get("lolOpen");
    }

    public static boolean isOddsEnabled() {
        return get("odds");
    }

    public static boolean isOutsEnabled() {
        return get("outs");
    }

    public static boolean isPlayerEnabled() {
        return get("player");
    }

    public static boolean isVideoEnabled() {
        return get("video");
    }

    /**
     * Reads the same "dota" key as isDotaEnabled, so both always return the same value.
     */
    public static boolean isDota2Enabled() {
        return get("dota");
    }
}

package com.galvarel.app.base.baselib.data;

/**
 * The codes and names of the match kinds: the e-sports games, the home/away/half filters of
 * football and basketball lists, the score list's filter tabs, tennis and baseball.
 */
public enum MatchEnum {

    DOTA(6, "DOTA2"),
    CS(7, "CSGO"),
    LOL(8, "LOL"),
    KOG(9, "王者荣耀"),

    TENNIS_BALL(3, "网球"),
    BASE_BALL(5, "棒球"),

    MATCH_FOOTBALL_ALL(0, "全部"),
    MATCH_FOOTBALL_HOST(1, "主场"),
    MATCH_FOOTBALL_AWAY(2, "客场"),
    MATCH_FOOTBALL_HALF_UP(3, "上半场"),
    MATCH_FOOTBALL_HALF_DOWN(4, "下半场"),
    MATCH_BASKETBALL_ALL(0, "全部"),
    MATCH_BASKETBALL_HOST(1, "主场"),
    MATCH_BASKETBALL_AWAY(2, "客场"),

    ALL_FOOTBALL(0, "足球-全部"),
    HOT_FOOTBALL(1, "足球-热门"),
    ALL_BASKETBALL(0, "篮球-全部"),
    HOT_BASKETBALL(1, "篮球-热门"),
    SEARCH(-1, "搜索");

    public final int code;
    public final String desc;

    MatchEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The code of the e-sports game with this name; KOG's for any other name. */
    public static int getCode(String desc) {
        for (MatchEnum e : new MatchEnum[]{DOTA, CS, LOL, KOG}) {
            if (e.desc.equals(desc)) {
                return e.code;
            }
        }
        return KOG.code;
    }

    /** The e-sports game with this code; null for any other code. */
    public static MatchEnum typeOfValue(int code) {
        for (MatchEnum e : new MatchEnum[]{DOTA, CS, LOL, KOG}) {
            if (e.code == code) {
                return e;
            }
        }
        return null;
    }
}

/*
 * Maps the string codes of app tabs and sub-tabs to entries with display labels. The top-level
 * sections use codes "1" to "5", and each sub-tab is declared under its section. Both lookups scan
 * values() in declaration order and return the matching entry or its label. Unknown or null codes
 * fall back to INVALID. Some labels are built from StringChartEncrypt when the class is
 * initialized.
 */
package com.galvarel.app.base.baselib.constant;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;

public enum TabEnum {

    /**
     * Fallback for both lookups; its code "0" is also a valid input that resolves to itself.
     */
    INVALID("0", ""),

    SCORE("1", "比分列表"),
    SCORE_DOTA("6", "DOTA2"),
    SCORE_DOTA_ODDS("24", StringChartEncrypt.zhi_shu),
    SCORE_DOTA_VIDEO("25", "视频直播"),
    SCORE_DOTA_ANIM("26", "动画直播"),
    SCORE_CS("7", "CSGO"),
    SCORE_CS_ODDS("27", StringChartEncrypt.zhi_shu),
    SCORE_CS_VIDEO("28", "视频直播"),
    SCORE_CS_ANIM("29", "动画直播"),
    SCORE_LOL("8", "LOL"),
    SCORE_LOL_ODDS("30", StringChartEncrypt.zhi_shu),
    SCORE_LOL_VIDEO("31", "视频直播"),
    SCORE_LOL_ANIM("32", "动画直播"),
    SCORE_KOG("9", "KOG"),
    SCORE_KOG_ODDS("33", StringChartEncrypt.zhi_shu),
    SCORE_KOG_VIDEO("34", "视频直播"),
    SCORE_KOG_ANIM("35", "动画直播"),

    COMPETE("2", "约战列表"),
    COMPETE_KOG("10", "王者荣耀"),
    COMPETE_PEACE("11", "和平精英"),

    LIVE("3", "直播列表"),
    LIVE_GUESS("12", "直播" + StringChartEncrypt.getJCai()),
    LIVE_GUESS_RECORD("13", StringChartEncrypt.getJCai() + "记录"),
    LIVE_CHAT("14", "直播聊天"),

    INTEGRAL("4", "礼品中心"),

    USER("5", "个人中心"),
    USER_CIRCLE("15", "圈子数量"),
    USER_FOCUS("16", "关注数量"),
    USER_FANS("17", "粉丝数量"),
    USER_PROMOTE("18", "我要推广"),
    USER_INTEGRAL_TASK("19", "积分任务"),
    USER_GAME("20", "游戏信息"),
    USER_GUESS_RECORD("21", StringChartEncrypt.getJCai()+"记录"),
    USER_COMPETE_RECORD("22", "约战记录"),
    USER_CUSTOMER_SERVICE("23", "客服中心"),
    ;

    public String code;
    public String desc;

    TabEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static String getDesc(String code) {
        for (TabEnum e : TabEnum.values()) {
            // Codes are unique across entries, so at most one entry matches; equals(null) is
            // false, so a null code falls through to the fallback.
            if (e.code.equals(code)) {
                return e.desc;
            }
        }
        // For example, "24" yields the SCORE_DOTA_ODDS label and "99" yields INVALID's empty
        // label.
        return INVALID.desc;
    }

    public static TabEnum typeOfValue(String code) {
        for (TabEnum e : TabEnum.values()) {
            // Matching is exact and case-sensitive, so " 7" does not find SCORE_CS while "7" does.
            if (e.code.equals(code)) {
                return e;
            }
        }
        return INVALID;
    }
}

package com.galvarel.app.match.model;

/**
 * State of an e-sports match as the server codes it.
 */
public enum MatchStatus {
    UN_START(1, "未开始"),
    MATCHING(2, "进行中"),
    FINISH(3, "已结束"),
    CANCEL(4, "已取消");

    public final int code;
    public final String desc;

    MatchStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The state with this code; UN_START for an unknown one. */
    public static MatchStatus typeOfValue(int code) {
        for (MatchStatus s : values()) {
            if (s.code == code) return s;
        }
        return UN_START;
    }
}

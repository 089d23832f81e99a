package com.galvarel.app.match.constant;

/**
 * A player's position code (1-5) as shown: the LOL lanes, or the numbered positions of the other games.
 */
public enum PositionEnum {
    TOP(1, "上单"),
    JUNGLE(2, "打野"),
    MID(3, "中单"),
    ADC(4, "ADC"),
    SUPPORT(5, "辅助");

    public final int code;
    public final String desc;

    PositionEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * The LOL lane name of a code, or "N号位" for the other games; an unknown LOL code gives "".
     */
    public static String typeOfValue(int code, boolean isLol) {
        if (!isLol) {
            return code + "号位";
        }
        for (PositionEnum value : values()) {
            if (value.code == code) {
                return value.desc;
            }
        }
        return "";
    }
}

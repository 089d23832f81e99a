package com.galvarel.app.match.model;

/**
 * The round a live e-sports match is in, as the server codes it (statusCode).
 */
public enum MatchStatusCode {
    UNKNOWN(0),
    FIRST_ROUND(1),
    SECOND_ROUND(2),
    THIRD_ROUND(3),
    FORTH_ROUND(4),
    FIFTH_ROUND(5);

    public final int code;

    MatchStatusCode(int code) {
        this.code = code;
    }

    /** The round with this code; UNKNOWN for any other. */
    public static MatchStatusCode typeOfValue(int code) {
        for (MatchStatusCode s : values()) {
            if (s.code == code) return s;
        }
        return UNKNOWN;
    }

    /** The same for a code the server sends as text; text that is not a number gives UNKNOWN. */
    public static MatchStatusCode typeOfValue(String code) {
        try {
            return typeOfValue(Integer.parseInt(code.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return UNKNOWN;
        }
    }
}

package com.galvarel.app.base.score.utils;

/**
 * Turns handicap lines into their display text. Football (Asian handicap): "0.25" or "0/0.5" gives
 * "平/半", "-1.5" gives "受球半"; each quarter step between two half-goal lines is named after both.
 * Basketball: the line is shown without its sign on the side of the team that gives the points.
 * Text that is not a number ("封" for a closed market, "") is returned as it is.
 */
public class YaPanTransformation {
    private static final String[] HALF_GOALS = {"平手", "半球", "一球", "球半", "两球", "两球半", "三球", "三球半",
            "四球", "四球半", "五球", "五球半", "六球", "六球半", "七球", "七球半", "八球", "八球半", "九球", "九球半", "十球"};
    private static final String[] SHORT = {"平", "半", "一", "球半", "两", "两球半", "三", "三球半",
            "四", "四球半", "五", "五球半", "六", "六球半", "七", "七球半", "八", "八球半", "九", "九球半", "十"};

    public static String getValue(String value) {
        if (value == null) {
            return "";
        }
        String text = value.trim();
        boolean receive = text.startsWith("-");
        if (receive || text.startsWith("+")) {
            text = text.substring(1);
        }
        double line;
        try {
            if (text.contains("/")) {
                String[] parts = text.split("/");
                line = (Double.parseDouble(parts[0]) + Double.parseDouble(parts[1].replace("-", ""))) / 2;
            } else {
                line = Double.parseDouble(text);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return value;
        }
        int quarters = (int) Math.round(line * 4);
        if (quarters == 0) {
            return HALF_GOALS[0];
        }
        int low = quarters / 2;
        if (low + quarters % 2 >= HALF_GOALS.length) {
            return value;
        }
        String name = quarters % 2 == 0 ? HALF_GOALS[low] : SHORT[low] + "/" + SHORT[low + 1];
        return receive ? "受" + name : name;
    }

    /** The basketball line without its sign. */
    public static String getBasdketBallValue(String value) {
        if (value == null) {
            return "";
        }
        String text = value.trim();
        if (text.startsWith("-") || text.startsWith("+")) {
            String rest = text.substring(1);
            try {
                Double.parseDouble(rest);
                return rest;
            } catch (NumberFormatException e) {
                return value;
            }
        }
        return value;
    }

    /** True when the line is negative, that is when the guest gives the points. */
    public static boolean getBasdketBallBoolValue(String value) {
        if (value == null) {
            return false;
        }
        try {
            return Double.parseDouble(value.trim()) < 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

package com.scorenet.sncomponent.chartlib.view.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in for the company-internal "sncomponent" chart library's NumberFormatUtil: a decimal fraction as a percentage
 * with one decimal place ("0.625" gives "62.5%"). Empty input gives "", text that is not a number is returned as is.
 */
public final class NumberFormatUtil {
    private NumberFormatUtil() {
    }

    public static String formattedDecimalToPercentage1(String decimal) {
        if (decimal == null || decimal.trim().isEmpty()) {
            return "";
        }
        try {
            return new BigDecimal(decimal.trim()).movePointRight(2).setScale(1, RoundingMode.HALF_UP).toPlainString() + "%";
        } catch (NumberFormatException e) {
            return decimal;
        }
    }
}

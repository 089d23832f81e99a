package com.galvarel.app.match.model;

/**
 * The two sides' values of one pie chart.
 */
public class PieInfo {
    private String leftValue;
    private String rightValue;

    public PieInfo(String leftValue, String rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }
}

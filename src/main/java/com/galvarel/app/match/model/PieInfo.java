package com.galvarel.app.match.model;

/**
 * The two sides' values of one pie chart, and the colour (r, g, b) of its filled part when a chart gives one.
 */
public class PieInfo {
    private String leftValue;
    private String rightValue;
    private int[] color;

    public PieInfo(String leftValue, String rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public PieInfo(String leftValue, String rightValue, int[] color) {
        this(leftValue, rightValue);
        this.color = color;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }

    public int[] getColor() {
        return color;
    }
}

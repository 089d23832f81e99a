package com.galvarel.app.match.model;

/**
 * One row of a player or team comparison: its label and the two sides' values as text.
 */
public class OptionPercent {
    private String name;
    private String percentA;
    private String percentB;

    public OptionPercent(String name, String percentA, String percentB) {
        this.name = name;
        this.percentA = percentA;
        this.percentB = percentB;
    }

    public String getName() {
        return name;
    }

    public String getPercentA() {
        return percentA;
    }

    public String getPercentB() {
        return percentB;
    }
}

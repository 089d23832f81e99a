/*
 * A plain mutable holder for one head-to-head bar. Every field has a matching getter and setter,
 * with no checks and nothing derived. Counts and shares arrive as ready-made strings and colours
 * as int values. A fresh instance has the centre picker off, showValue off and the arrow not
 * hidden, since all three booleans default to false.
 */
package com.galvarel.app.match.model;

/**
 * One bar of the head-to-head history: a label in the centre, both sides' counts and shares, the bar colours, and
 * optionally a picker in the centre (label and picked value) instead of the plain label.
 */
public class HistoryPercent {
    /**
     * Defaults to false, so the arrow is hidden only after setHideArrow(true).
     */
    private boolean hideArrow;
    private String center;
    private String left;
    private String right;
    /**
     * Shares are kept as text, so any formatting is the caller's to add, and nothing here checks
     * that the two sides add up.
     */
    private String leftPercent;
    private String rightPercent;
    /**
     * Each side has a start and an end colour as int values; nothing here derives one from the
     * other or from the shares.
     */
    private int leftStartColor;
    private int leftEndColor;
    private int rightStartColor;
    private int rightEndColor;
    /**
     * Read together with showCenterSelect: the picker's label and its picked value, both as text,
     * with center holding the plain label otherwise.
     */
    private String centerSelectStr;
    private String centerSelectNum;
    private boolean showCenterSelect;
    /**
     * Like the other flags it starts false and changes only through its setter.
     */
    private boolean showValue;

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getLeftPercent() {
        return leftPercent;
    }

    public void setLeftPercent(String leftPercent) {
        this.leftPercent = leftPercent;
    }

    public String getRightPercent() {
        return rightPercent;
    }

    public void setRightPercent(String rightPercent) {
        this.rightPercent = rightPercent;
    }

    public int getLeftStartColor() {
        return leftStartColor;
    }

    public void setLeftStartColor(int leftStartColor) {
        this.leftStartColor = leftStartColor;
    }

    public int getLeftEndColor() {
        return leftEndColor;
    }

    public void setLeftEndColor(int leftEndColor) {
        this.leftEndColor = leftEndColor;
    }

    public int getRightStartColor() {
        return rightStartColor;
    }

    public void setRightStartColor(int rightStartColor) {
        this.rightStartColor = rightStartColor;
    }

    public int getRightEndColor() {
        return rightEndColor;
    }

    public void setRightEndColor(int rightEndColor) {
        this.rightEndColor = rightEndColor;
    }

    public String getCenterSelectStr() {
        return centerSelectStr;
    }

    public void setCenterSelectStr(String centerSelectStr) {
        this.centerSelectStr = centerSelectStr;
    }

    public String getCenterSelectNum() {
        return centerSelectNum;
    }

    public void setCenterSelectNum(String centerSelectNum) {
        this.centerSelectNum = centerSelectNum;
    }

    public boolean isShowCenterSelect() {
        return showCenterSelect;
    }

    public void setShowCenterSelect(boolean showCenterSelect) {
        this.showCenterSelect = showCenterSelect;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public boolean isHideArrow() {
        return hideArrow;
    }

    public void setHideArrow(boolean hideArrow) {
        this.hideArrow = hideArrow;
    }
}

/*
 * Holds a name with a left and a right int value, each with its own unit string. The values are
 * set at construction and read back through getters.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TennisMatchStatisticsUD implements Serializable {
    private int left;
    private String leftUnit;
    private String name;
    private int right;
    private String rightUnit;
    public TennisMatchStatisticsUD() {
    }
    /**
     * The arguments come in a different order from the fields. Swapping the two ints, or the two
     * unit strings, still compiles.
     */
    public TennisMatchStatisticsUD(String name, int left, int right, String leftUnit, String rightUnit) {
        this.name = name;
        this.left = left;
        this.right = right;
        this.leftUnit = leftUnit;
        this.rightUnit = rightUnit;
    }
    public int getLeft() {
        return left;
    }
    public String getLeftUnit() {
        return leftUnit;
    }
    public String getName() {
        return name;
    }
    public int getRight() {
        return right;
    }
    public String getRightUnit() {
        return rightUnit;
    }
}

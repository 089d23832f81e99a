/*
 * Holds two read-only ints, num and maxNum, each 0 when never set; the class itself does not
 * relate one to the other.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttentionResultBean implements Serializable {
    private int maxNum;
    private int num;
    public int getMaxNum() {
        return maxNum;
    }
    public int getNum() {
        return num;
    }
}

package com.galvarel.app.base.common.data.bean;

/**
 * A range of whole numbers, from x to y.
 */
public class RangeL {

    public final long x;
    public final long y;

    public RangeL(long x, long y) {
        this.x = x;
        this.y = y;
    }
}

/*
 * Pairs a name with an int resource id. The no-argument constructor leaves them null and 0, and
 * neither can be changed afterwards.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TitleInfo implements Serializable {
    private String name;
    private int resId;
    public TitleInfo() {
    }
    public TitleInfo(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
    public String getName() {
        return name;
    }
    public int getResId() {
        return resId;
    }
}

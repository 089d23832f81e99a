/*
 * Serializable item carrying cnName, confederation and an int size. cnName is the only field with
 * a setter, so callers can rename an item but cannot change the other two.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectItem implements Serializable {
    private String cnName;
    private String confederation;
    private int size;
    public String getCnName() {
        return cnName;
    }
    public void setCnName(String cnName) {
        this.cnName = cnName;
    }
    public String getConfederation() {
        return confederation;
    }
    public int getSize() {
        return size;
    }
}

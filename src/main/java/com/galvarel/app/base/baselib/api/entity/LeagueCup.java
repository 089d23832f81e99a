/*
 * Holds a group name and a list of stat entries typed as Object. Callers must check or cast each
 * entry before using it.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeagueCup implements Serializable {
    private String groupName;
    private List<Object> stat;
    public String getGroupName() {
        return groupName;
    }
    public List<Object> getStat() {
        return stat;
    }
}

/*
 * One group of a competition, holding its id, its name and its rounds as RoundItem entries. All of
 * these are read-only here.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoundInfo implements Serializable {
    private String groupId;
    private String groupName;
    /**
     * May be null when no rounds were filled.
     */
    private List<com.galvarel.app.base.baselib.api.data.RoundItem> roundList;
    public String getGroupId() {
        return groupId;
    }
    public String getGroupName() {
        return groupName;
    }
    public List<com.galvarel.app.base.baselib.api.data.RoundItem> getRoundList() {
        return roundList;
    }
}

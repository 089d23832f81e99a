/*
 * Round-picker data: the current group id, group name and round, a selectLevel, and all groups as
 * RoundInfo entries, each of which holds its own RoundItem list.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoundInfoResponse implements Serializable {
    private String groupId;
    private String groupName;
    private List<com.galvarel.app.base.baselib.api.data.RoundInfo> groupRoundBo;
    private String round;
    /**
     * A primitive int that reads 0 unless set; no level values are defined in this class.
     */
    private int selectLevel;
    public String getGroupId() {
        return groupId;
    }
    public String getGroupName() {
        return groupName;
    }
    public List<com.galvarel.app.base.baselib.api.data.RoundInfo> getGroupRoundBo() {
        return groupRoundBo;
    }
    public String getRound() {
        return round;
    }
    public int getSelectLevel() {
        return selectLevel;
    }
}

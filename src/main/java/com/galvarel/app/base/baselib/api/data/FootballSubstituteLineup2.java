/*
 * Holds one row of a single-side list, with a player slot, an event slot and an itemType that is
 * fixed at construction. The no-argument constructor leaves itemType at 0. Nothing links the type
 * to which slot is filled, so the code that builds a row must keep the two consistent.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballSubstituteLineup2 implements Serializable {
    /**
     * Null until setDataItem is called; both slots can be set on the same row.
     */
    private com.galvarel.app.base.baselib.api.data.MatchLineupItemBean dataItem;
    private int itemType;
    private com.galvarel.app.base.baselib.api.data.MatchLineupEventItem matchLineupEventItem;
    public FootballSubstituteLineup2() {
    }
    public FootballSubstituteLineup2(int itemType) {
        this.itemType = itemType;
    }
    public com.galvarel.app.base.baselib.api.data.MatchLineupItemBean getDataItem() {
        return dataItem;
    }
    public void setDataItem(com.galvarel.app.base.baselib.api.data.MatchLineupItemBean dataItem) {
        this.dataItem = dataItem;
    }
    public int getItemType() {
        return itemType;
    }
    public com.galvarel.app.base.baselib.api.data.MatchLineupEventItem getMatchLineupEventItem() {
        return matchLineupEventItem;
    }
    public void setMatchLineupEventItem(com.galvarel.app.base.baselib.api.data.MatchLineupEventItem matchLineupEventItem) {
        this.matchLineupEventItem = matchLineupEventItem;
    }
}

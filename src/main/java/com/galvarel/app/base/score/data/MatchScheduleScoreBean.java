/*
 * Wraps a MatchScheduleListItemBean as a MatchItem2 list entry, pairing it with an item type and a
 * separate data type, both chosen by the caller. getItemType and getType both return type, so
 * setType also changes the kind reported through MatchItem2. dataType is stored on its own and
 * affects neither getter.
 */
package com.galvarel.app.base.score.data;

import com.google.gson.annotations.SerializedName;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;

import unnamed.MatchItem2;

public class MatchScheduleScoreBean implements MatchItem2 {
    @SerializedName("match")
    public MatchScheduleListItemBean match;
    /**
     * type and dataType have no SerializedName, so Gson maps them under their field names.
     */
    public int type;
    public int dataType;

    public MatchScheduleScoreBean(MatchScheduleListItemBean match, int type, int dataType) {
        this.match = match;
        this.type = type;
        this.dataType = dataType;
    }

    public int getDataType() {
        return this.dataType;
    }

    @Override
    public int getItemType() {
        return this.type;
    }

    public MatchScheduleListItemBean getMatch() {
        return this.match;
    }

    public int getType() {
        return this.type;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMatch(MatchScheduleListItemBean match) {
        this.match = match;
    }

    public void setType(int type) {
        this.type = type;
    }
}

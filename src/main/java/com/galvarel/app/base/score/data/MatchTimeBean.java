/*
 * MatchItem2 entry for a time row that holds a display value, a boxed match time and an int
 * status. Its item type is always 3, whatever its status or time.
 */
package com.galvarel.app.base.score.data;

import com.google.gson.annotations.SerializedName;

import unnamed.MatchItem2;

public class MatchTimeBean implements MatchItem2 {
    /**
     * A boxed Long, so matchTime can be null, unlike the int status; getMatchTime returns it
     * unchanged.
     */
    @SerializedName("matchTime")
    public Long matchTime;
    @SerializedName("status")
    public int status;
    @SerializedName("value")
    public String value;

    public MatchTimeBean(String value, Long matchTime, int status) {
        this.value = value;
        this.matchTime = matchTime;
        this.status = status;
    }

    /**
     * Fixed at 3, whereas MatchScheduleScoreBean reports whatever type it was built with, so a
     * schedule bean built with type 3 reports the same value as this class.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    public Long getMatchTime() {
        return this.matchTime;
    }

    public int getStatus() {
        return this.status;
    }

    public String getValue() {
        return this.value;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

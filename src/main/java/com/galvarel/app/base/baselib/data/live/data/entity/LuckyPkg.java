/*
 * One package record with amount, id, nickname, a duration and a time, all read-only, plus a
 * targetTime that callers set themselves.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LuckyPkg implements Serializable {
    private String amount;
    private long duration;
    private String id;
    private String nickname;
    private long time;
    /**
     * Never computed from time and duration inside this class; it stays 0 until setTargetTime is
     * called.
     */
    private long targetTime;
    public String getAmount() {
        return amount;
    }
    public long getDuration() {
        return duration;
    }
    public String getId() {
        return id;
    }
    public String getNickname() {
        return nickname;
    }
    public long getTime() {
        return time;
    }
    public void setTargetTime(long targetTime) {
        this.targetTime = targetTime;
    }
    public long getTargetTime() {
        return targetTime;
    }
}

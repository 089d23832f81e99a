/*
 * Describes one two-sided bet between a host team and a guest team, with odds and money totals for
 * a left side and a right side. Team names, logos, id, status and type are read-only. gameCount,
 * both odds and both money totals have setters, so they can be refreshed on the same object
 * instead of replacing it.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BetInfo implements Serializable {
    private int gameCount;
    private String guestLogo;
    private String guestTeamName;
    private String hostLogo;
    private String hostTeamName;
    private String id;
    /**
     * Odds are floats, so a value such as 1.95 is stored only approximately, and comparing two
     * odds with == can fail where a tolerance would not.
     */
    private float leftOdds;
    private float rightOdds;
    private int status;
    /**
     * Money totals are ints, so any fractional amount cannot be stored here.
     */
    private int totalLeftMoney;
    private int totalRightMoney;
    private int type;
    public int getGameCount() {
        return gameCount;
    }
    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }
    public String getGuestLogo() {
        return guestLogo;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public String getHostLogo() {
        return hostLogo;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public String getId() {
        return id;
    }
    public float getLeftOdds() {
        return leftOdds;
    }
    public void setLeftOdds(float leftOdds) {
        this.leftOdds = leftOdds;
    }
    public float getRightOdds() {
        return rightOdds;
    }
    public void setRightOdds(float rightOdds) {
        this.rightOdds = rightOdds;
    }
    public int getStatus() {
        return status;
    }
    public int getTotalLeftMoney() {
        return totalLeftMoney;
    }
    public void setTotalLeftMoney(int totalLeftMoney) {
        this.totalLeftMoney = totalLeftMoney;
    }
    public int getTotalRightMoney() {
        return totalRightMoney;
    }
    public void setTotalRightMoney(int totalRightMoney) {
        this.totalRightMoney = totalRightMoney;
    }
    public int getType() {
        return type;
    }
}

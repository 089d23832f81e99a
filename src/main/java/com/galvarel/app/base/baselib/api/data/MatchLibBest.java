/*
 * Ranking entry for a best-of list. It holds a name and logo, the team's name and logo, one id
 * that may point to either a team or a player, a rank, and up to three totals as strings. total,
 * extraTotal, thirdTotal, rank and order have setters, so callers can rewrite the shown figures
 * and the position after loading.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibBest implements Serializable {
    private String extraTotal;
    private String logo;
    private String name;
    /**
     * Float sort key written through setOrder; nothing in this class reads it.
     */
    private float order;
    /**
     * Rank is text, not a number, so it holds any label the caller sets, and it does not sort
     * numerically as it stands.
     */
    private String rank;
    private String teamLogo;
    private String teamName;
    private String teamOrPlayerId;
    private String thirdTotal;
    private String total;
    public String getExtraTotal() {
        return extraTotal;
    }
    public void setExtraTotal(String extraTotal) {
        this.extraTotal = extraTotal;
    }
    public String getLogo() {
        return logo;
    }
    public String getName() {
        return name;
    }
    public float getOrder() {
        return order;
    }
    public void setOrder(float order) {
        this.order = order;
    }
    public String getRank() {
        return rank;
    }
    public void setRank(String rank) {
        this.rank = rank;
    }
    public String getTeamLogo() {
        return teamLogo;
    }
    public String getTeamName() {
        return teamName;
    }
    public String getTeamOrPlayerId() {
        return teamOrPlayerId;
    }
    public String getThirdTotal() {
        return thirdTotal;
    }
    public void setThirdTotal(String thirdTotal) {
        this.thirdTotal = thirdTotal;
    }
    public String getTotal() {
        return total;
    }
    public void setTotal(String total) {
        this.total = total;
    }
}

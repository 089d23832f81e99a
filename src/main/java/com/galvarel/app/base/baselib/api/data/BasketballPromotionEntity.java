package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A series of a basketball play-off bracket: its round (1 the final, higher numbers the earlier rounds), its
 * two teams and the games each has won; parentId is the series its winner goes on to (0 for the final).
 */
public class BasketballPromotionEntity implements Serializable, Comparable<BasketballPromotionEntity> {
    private int id;
    private int parentId;
    private Integer roundOrder;
    private String hostTeamName;
    private String guestTeamName;
    private int hostScore;
    private int guestScore;
    public int getId() {
        return id;
    }
    public int getParentId() {
        return parentId;
    }
    public Integer getRoundOrder() {
        return roundOrder;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public int getHostScore() {
        return hostScore;
    }
    public int getGuestScore() {
        return guestScore;
    }
    /** Series of one round are drawn in the order of their ids. */
    @Override
    public int compareTo(BasketballPromotionEntity other) {
        return Integer.compare(id, other.id);
    }
}

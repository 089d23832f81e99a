/*
 * Holds one tie of a football bracket: its id, a parentId, its roundOrder and both team names.
 * Ties sort by id alone.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballPromotionEntity implements Serializable, Comparable<FootballPromotionEntity> {
    private int id;
    private int parentId;
    private int roundOrder;
    private String hostTeamName;
    private String guestTeamName;
    public int getId() {
        return id;
    }
    public int getParentId() {
        return parentId;
    }
    public int getRoundOrder() {
        return roundOrder;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    /** Siblings of one tie are drawn in the order of their ids. */
    @Override
    public int compareTo(FootballPromotionEntity other) {
        // Integer.compare gives the sign without subtracting, so ids far apart, such as
        // Integer.MIN_VALUE and 1, cannot overflow into the wrong order. The class does not
        // override equals, so two ties with the same id compare as 0 yet are not equal, and a
        // sorted set keeps only one of them.
        return Integer.compare(id, other.id);
    }
}

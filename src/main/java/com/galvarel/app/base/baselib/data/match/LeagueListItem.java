/*
 * A league header row for the score lists. buildLeagueListItem copies both league names from a
 * schedule item and starts the header open. itemList holds that league's matches keyed by an
 * integer.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeagueListItem implements Serializable, unnamed.MatchItem2 {
    private String allLeagueName;
    private String leagueLogo;
    public boolean isOpen;
    /**
     * LinkedHashMap keeps insertion order, so iterating returns matches in the order they were
     * added. Putting an existing key again replaces the value without moving it.
     */
    public Map<Integer, com.galvarel.app.base.score.data.MatchScheduleScoreBean> itemList = new java.util.LinkedHashMap<>();
    public String leagueName;
    public int startPosition;
    public String getAllLeagueName() {
        return allLeagueName;
    }
    public String getLeagueLogo() {
        return leagueLogo;
    }
    /**
     * Only leagueName, allLeagueName and isOpen are set here. leagueLogo stays null, startPosition
     * 0 and itemList empty.
     */
    public static LeagueListItem buildLeagueListItem(com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean match) {
        LeagueListItem item = new LeagueListItem();
        item.leagueName = match.leagueName;
        item.allLeagueName = match.getAllLeagueName();
        item.isOpen = true;
        return item;
    }
    /** League headers use row type 10 in the score lists. */
    @Override
    public int getItemType() {
        return 10;
    }
}

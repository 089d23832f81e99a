package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeagueListItem implements Serializable {
    private String allLeagueName;
    private String leagueLogo;
    public boolean isOpen;
    public Map<Integer, com.galvarel.app.base.score.data.MatchScheduleScoreBean> itemList = new java.util.LinkedHashMap<>();
    public String leagueName;
    public int startPosition;
    public String getAllLeagueName() {
        return allLeagueName;
    }
    public String getLeagueLogo() {
        return leagueLogo;
    }
    public static LeagueListItem buildLeagueListItem(com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean match) {
        LeagueListItem item = new LeagueListItem();
        item.leagueName = match.leagueName;
        item.allLeagueName = match.getAllLeagueName();
        item.isOpen = true;
        return item;
    }
}

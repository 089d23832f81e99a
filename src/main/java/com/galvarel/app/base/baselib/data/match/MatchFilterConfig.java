/*
 * A match-list filter: an all-leagues flag, the tab and date it applies to, an id and name, and
 * the chosen league ids. It also holds a status, a saveType and a tab id list that only callers
 * set.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchFilterConfig implements Serializable {
    private String tabId;
    private String date;
    public int id;
    private int status;
    public boolean isAll;
    public List<String> leagueIdList;
    public String name;
    public int saveType;
    public List<String> tabIdList;
    public MatchFilterConfig() {
    }
    /**
     * The full constructor leaves status and saveType at 0 and tabIdList null. It keeps the given
     * leagueIdList reference, so later changes to the caller's list also show here.
     */
    public MatchFilterConfig(boolean isAll, String tabId, String date, int id, String name, List<String> leagueIdList) {
        this.isAll = isAll;
        this.tabId = tabId;
        this.date = date;
        this.id = id;
        this.name = name;
        this.leagueIdList = leagueIdList;
    }
    public String getDate() {
        return date;
    }
    public int getId() {
        return id;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setName(String name) {
        this.name = name;
    }
}

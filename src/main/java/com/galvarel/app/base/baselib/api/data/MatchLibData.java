/*
 * Row for a statistics list, holding a name, rank, team id and a list of totals as strings. It can
 * also carry its own list of MatchLibDataTab2 tabs. itemType, list and order have setters, so a
 * caller can change a row's kind or attach tabs to it after loading.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibData implements Serializable {
    private int itemType;
    /**
     * The setter stores the given list reference as it is, so later changes to that list show up
     * here.
     */
    private List<com.galvarel.app.base.baselib.api.data.MatchLibDataTab2> list;
    private String name;
    private float order;
    private int rank;
    private String teamId;
    private List<String> total;
    public int getItemType() {
        return itemType;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLibDataTab2> getList() {
        return list;
    }
    public void setList(List<com.galvarel.app.base.baselib.api.data.MatchLibDataTab2> list) {
        this.list = list;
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
    public int getRank() {
        return rank;
    }
    public String getTeamId() {
        return teamId;
    }
    public List<String> getTotal() {
        return total;
    }
}

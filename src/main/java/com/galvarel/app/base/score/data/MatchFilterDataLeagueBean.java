/*
 * Describes one league filter entry: its ids, country, alias, match count and match ids, all with
 * only getters. Its two flags, cache and selected, are the only values with setters.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchFilterDataLeagueBean implements Serializable {
    private String categoryId;
    private String cnAlias;
    private String country;
    private String id;
    private int matchCount;
    /**
     * matchCount is stored apart from matchIds, so nothing here keeps it equal to that list's
     * size, and the list may also be null.
     */
    private List<String> matchIds;
    private boolean cache;
    private boolean selected;
    public String getCategoryId() {
        return categoryId;
    }
    public String getCnAlias() {
        return cnAlias;
    }
    public String getCountry() {
        return country;
    }
    public String getId() {
        return id;
    }
    public int getMatchCount() {
        return matchCount;
    }
    public List<String> getMatchIds() {
        return matchIds;
    }
    public boolean isCache() {
        return cache;
    }
    public void setCache(boolean cache) {
        this.cache = cache;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Pairs a section title with a list of league beans.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchFilterDataTitleListBean implements Serializable {
    private List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> resultList;
    private String title;
    /**
     * Leaves both fields null.
     */
    public MatchFilterDataTitleListBean() {
    }
    /**
     * Keeps the given list itself, not a copy, so later changes to it show through getResultList.
     */
    public MatchFilterDataTitleListBean(String title, List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> resultList) {
        this.title = title;
        this.resultList = resultList;
    }
    public List<com.galvarel.app.base.score.data.MatchFilterDataLeagueBean> getResultList() {
        return resultList;
    }
    public String getTitle() {
        return title;
    }
}

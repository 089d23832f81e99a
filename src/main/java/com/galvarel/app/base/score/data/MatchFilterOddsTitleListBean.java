/*
 * Pairs a section title with a list of FilterOddsBean.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchFilterOddsTitleListBean implements Serializable {
    private List<com.galvarel.app.base.score.data.FilterOddsBean> resultList;
    private String title;
    /**
     * Leaves the title and the list null.
     */
    public MatchFilterOddsTitleListBean() {
    }
    /**
     * Stores the caller's list as is, so later edits to it are seen through getResultList.
     */
    public MatchFilterOddsTitleListBean(String title, List<com.galvarel.app.base.score.data.FilterOddsBean> resultList) {
        this.title = title;
        this.resultList = resultList;
    }
    public List<com.galvarel.app.base.score.data.FilterOddsBean> getResultList() {
        return resultList;
    }
    public String getTitle() {
        return title;
    }
}

package com.galvarel.app.news.material.model.entity;

import java.util.List;

/**
 * The odds of a match's plays, as the odds JSON holds them.
 */
public class GetOdds {
    private List<OddInfoBean> odds;

    public List<OddInfoBean> getOdds() {
        return odds;
    }
}

package com.galvarel.app.news.material.model.entity;

import java.util.List;

public class BeforePublishDetailBean {
    private String match;
    private List<OddInfoBean> odds;

    public String getMatch() {
        return match;
    }

    public List<OddInfoBean> getOdds() {
        return odds;
    }
}

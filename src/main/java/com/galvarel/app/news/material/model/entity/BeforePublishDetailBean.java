/*
 * Pairs one match with its odds entries; nothing here sets the fields, so they read null until
 * filled.
 */
package com.galvarel.app.news.material.model.entity;

import java.util.List;

public class BeforePublishDetailBean {
    private MaterialDetailMatch match;
    private List<OddInfoBean> odds;

    public MaterialDetailMatch getMatch() {
        return match;
    }

    public List<OddInfoBean> getOdds() {
        return odds;
    }
}

package com.galvarel.app.news.material.model.entity;

import java.util.List;

public class MaterialPublishParams {
    private List<MaterialPublishMatch> matchList;
    private boolean fromMatchSelect;
    private MaterialPublishMatch match;

    public List<MaterialPublishMatch> getMatchList() {
        return matchList;
    }

    public boolean isFromMatchSelect() {
        return fromMatchSelect;
    }

    public void setFromMatchSelect(boolean fromMatchSelect) {
        this.fromMatchSelect = fromMatchSelect;
    }

    public void setMatch(MaterialPublishMatch match) {
        this.match = match;
    }
}

package com.galvarel.app.news.material.model.entity;

import java.util.List;

public class MaterialPublishParams implements java.io.Serializable {
    private List<MaterialPublishMatch> matchList;
    private boolean fromMatchSelect;
    private MaterialPublishMatch match;

    public List<MaterialPublishMatch> getMatchList() {
        return matchList;
    }

    public boolean isFromMatchSelect() {
        return fromMatchSelect;
    }

    public MaterialPublishParams setFromMatchSelect(boolean fromMatchSelect) {
        this.fromMatchSelect = fromMatchSelect;
        return this;
    }

    public void setMatch(MaterialPublishMatch match) {
        this.match = match;
    }
}

package com.galvarel.app.news.material.model.entity;

import java.util.List;

public class MaterialPublishParams implements java.io.Serializable {
    private List<MaterialPublishMatch> matchList = new java.util.ArrayList<>();
    private boolean fromMatchSelect;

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

    /** Adds a match of the tip: the callers set each selected match in turn. */
    public void setMatch(MaterialPublishMatch match) {
        matchList.add(match);
    }
}

package com.galvarel.app.news.material.model.entity;

public class MaterialPublishPrice {
    private String price;
    private boolean enable;
    private boolean selected;

    public String getPrice() {
        return price;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

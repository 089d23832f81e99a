package com.galvarel.app.news.material.model.entity;

/**
 * A price a tip can be published at, whether the author may pick it, and whether it is picked.
 */
public class MaterialPublishPrice {
    private final String price;
    private boolean enable = true;
    private boolean selected;

    public MaterialPublishPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

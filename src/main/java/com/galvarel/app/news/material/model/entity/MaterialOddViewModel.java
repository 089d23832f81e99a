/*
 * Models one odds option for display: an index naming the outcome, a title, a value, and flags for
 * whether it can be selected, is selected and is shown. getPredictionResult turns the index into
 * the outcome label used for a prediction.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.ChannelCodec;

public class MaterialOddViewModel {
    private int index; // 0:win 1:draw 2:lose
    private String title;
    private String value;

    private boolean canSelect; //可选中的
    private boolean isShow;
    private boolean selected;


    /**
     * Mind the argument order: selected comes before isShow, unlike the field order. Swapping
     * those two booleans still compiles but exchanges visibility and selection.
     */
    public MaterialOddViewModel(int index, String title, String value, boolean canSelect, boolean selected, boolean isShow) {
        this.index = index;
        this.title = title;
        this.value = value;
        this.canSelect = canSelect;
        this.selected = selected;
        this.isShow = isShow;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 预测结果
     */
    public String getPredictionResult(String matchId) {
        // Index 0 gives 胜, 1 gives 平 and 2 gives 负. Any other value, such as -1 or 3, falls
        // through to an empty string.
        if (0 == index) {
            return "胜";
        } else if (1 == index) {
            return "平";
        } else if (2 == index) {
            return "负";
        } else {
            return "";
        }
    }

    public String getTitle() {
        return ChannelCodec.nonNull(title);
    }

    public String getValue() {
        return ChannelCodec.nonNull(value);
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

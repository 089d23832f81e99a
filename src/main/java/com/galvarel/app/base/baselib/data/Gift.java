/*
 * Describes one gift of a gift list: its id, name, pictures and animation, price and integral as
 * text, a type code, combo counters, and flags for package and selection. Every field has a getter
 * but only some have setters, so comboStatus, currentComboCount, giftMark and integral cannot be
 * changed through this class.
 */
package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Gift implements Serializable {
    private String animationUrl;
    private String articleId;
    private int comboCount;
    private int currentComboCount;
    private String giftMark;
    private String id;
    private String imgUrl;
    /**
     * integral and price are strings, so callers must parse them before doing any arithmetic.
     */
    private String integral;
    private String name;
    private String price;
    /**
     * type is a plain int code; this class declares no constants for it.
     */
    private int type;
    private boolean comboStatus;
    private boolean packageGIft;
    /**
     * selectState and selected are two independent flags, each with its own setter; nothing here
     * keeps them in step.
     */
    private boolean selectState;
    private boolean selected;
    public String getAnimationUrl() {
        return animationUrl;
    }
    public String getArticleId() {
        return articleId;
    }
    public int getComboCount() {
        return comboCount;
    }
    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }
    public int getCurrentComboCount() {
        return currentComboCount;
    }
    public String getGiftMark() {
        return giftMark;
    }
    public String getId() {
        return id;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public String getIntegral() {
        return integral;
    }
    public String getName() {
        return name;
    }
    public String getPrice() {
        return price;
    }
    public int getType() {
        return type;
    }
    public boolean isComboStatus() {
        return comboStatus;
    }
    public boolean isPackageGIft() {
        return packageGIft;
    }
    public boolean isSelectState() {
        return selectState;
    }
    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setPackageGIft(boolean packageGIft) {
        this.packageGIft = packageGIft;
    }
}

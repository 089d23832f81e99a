/*
 * Groups league filters into four lists named all, five, hot and jc, each holding MaterialFilter
 * entries. Getters hand each list through ChannelCodec.nonNullList, while setters keep the list
 * reference they are given without copying it.
 */
package com.galvarel.app.news.material.model.entity;

import java.util.List;

import unnamed.ChannelCodec;

public class MaterialFilterGroup {
    private List<MaterialFilter> all;
    private List<MaterialFilter> five;
    private List<MaterialFilter> hot;
    private List<MaterialFilter> jc;

    public List<MaterialFilter> getAll() {
        return ChannelCodec.nonNullList(all);
    }

    public List<MaterialFilter> getFive() {
        return ChannelCodec.nonNullList(five);
    }

    public List<MaterialFilter> getHot() {
        return ChannelCodec.nonNullList(hot);
    }

    public List<MaterialFilter> getJc() {
        return ChannelCodec.nonNullList(jc);
    }

    public void setAll(List<MaterialFilter> all) {
        this.all = all;
    }

    public void setFive(List<MaterialFilter> five) {
        this.five = five;
    }

    public void setHot(List<MaterialFilter> hot) {
        this.hot = hot;
    }

    public void setJc(List<MaterialFilter> jc) {
        this.jc = jc;
    }
}

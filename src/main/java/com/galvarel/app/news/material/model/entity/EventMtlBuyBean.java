package com.galvarel.app.news.material.model.entity;

public class EventMtlBuyBean {
    private String proId;

    public String getProId() {
        return proId;
    }
}

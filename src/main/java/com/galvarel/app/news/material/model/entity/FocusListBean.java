package com.galvarel.app.news.material.model.entity;

public class FocusListBean {

    public static class FocusBean {
    }
}

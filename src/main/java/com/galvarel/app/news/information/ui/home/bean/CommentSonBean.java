package com.galvarel.app.news.information.ui.home.bean;

public class CommentSonBean {
    private String page;

    public String getPage() {
        return page;
    }
}

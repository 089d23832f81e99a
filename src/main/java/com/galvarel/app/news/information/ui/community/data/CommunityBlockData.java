package com.galvarel.app.news.information.ui.community.data;

public class CommunityBlockData {
    private String page;

    public String getPage() {
        return page;
    }
}

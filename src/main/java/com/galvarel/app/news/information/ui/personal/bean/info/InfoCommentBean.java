package com.galvarel.app.news.information.ui.personal.bean.info;

public class InfoCommentBean {
    private String id;
    private boolean liked;

    public String getId() {
        return id;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}

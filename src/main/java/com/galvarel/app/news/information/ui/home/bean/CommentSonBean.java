package com.galvarel.app.news.information.ui.home.bean;

/**
 * A page of the replies to a comment.
 */
public class CommentSonBean {
    private CommentListBean page;

    public CommentListBean getPage() {
        return page;
    }
}

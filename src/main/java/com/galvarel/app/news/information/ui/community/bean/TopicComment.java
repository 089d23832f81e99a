package com.galvarel.app.news.information.ui.community.bean;

/**
 * A reply under a post's comment.
 */
public class TopicComment {
    private String id;
    private String userId;
    private String nickname;
    private String content;
}

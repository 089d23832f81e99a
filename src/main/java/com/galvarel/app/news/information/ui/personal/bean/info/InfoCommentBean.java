/*
 * Carries one comment of a user on a news item; it is serializable, so it can travel in a Bundle
 * or an Intent. Only the like count and the liked flag have setters, so a like can be shown
 * without reloading.
 */
package com.galvarel.app.news.information.ui.personal.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * One of a user's comments on news: its text and pictures, when, its likes, and the news item it
 * is on.
 */
public class InfoCommentBean implements Serializable {
    private String id;
    private String content;
    private String createTime;
    /**
     * May be null; the zone adapter then hides the picture strip.
     */
    private List<String> images;
    private String newsId;
    private String newsTitle;
    private int likeCount;
    private boolean liked;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImages() {
        return images;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}

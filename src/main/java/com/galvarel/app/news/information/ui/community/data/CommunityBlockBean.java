package com.galvarel.app.news.information.ui.community.data;

import java.io.Serializable;

/**
 * A user frozen in the community (or about to be, from a post of theirs): who, which post, when
 * and for how many days.
 */
public class CommunityBlockBean implements Serializable {
    private String userId;
    private String nickName;
    private String postId;
    private String bannedTime;
    private String dayNum;

    public String getBannedTime() {
        return bannedTime;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}

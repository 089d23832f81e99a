/*
 * Gson-mapped pair of a parent community post (JSON key "parent") and one TopicComment (key
 * "son"). It has plain getters and setters and no logic.
 */
package com.galvarel.app.news.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;

import unnamed.CommunityPost2;

public class TopicCommentGroup {

    @SerializedName("parent")
    CommunityPost2 parent;

    @SerializedName("son")
    TopicComment son;

    public CommunityPost2 getParent() {
        return parent;
    }

    public TopicComment getSon() {
        return son;
    }

    public void setParent(CommunityPost2 parent) {
        this.parent = parent;
    }

    public void setSon(TopicComment son) {
        this.son = son;
    }
}

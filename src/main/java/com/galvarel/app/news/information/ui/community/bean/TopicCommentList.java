/*
 * Gson-mapped pair of a parent community post ("parent") and a TopicComment ("son"), with the same
 * JSON shape as TopicCommentGroup. Its fields are private, so they are reached only through the
 * accessors.
 */
package com.galvarel.app.news.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;

import unnamed.CommunityPost2;

public class TopicCommentList {


    @SerializedName("parent")
    private CommunityPost2 parent;

    @SerializedName("son")
    private TopicComment son;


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

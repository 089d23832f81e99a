package com.galvarel.app.user.entity;

import java.util.List;

/** A page of the user's collected (or browsed) community posts. */
public class CommunityPost {

    private List<CommunityPostList> list;

    public List<CommunityPostList> getList() {
        return list;
    }
}

package com.galvarel.app.user.entity;

import java.util.List;

/** A page of the user's collected (or browsed) news. */
public class CollectionNews {

    private List<CollectionNewsList> list;

    public List<CollectionNewsList> getList() {
        return list;
    }
}

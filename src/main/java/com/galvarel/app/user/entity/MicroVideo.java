package com.galvarel.app.user.entity;

import java.util.List;

/** A page of a user's micro videos. */
public class MicroVideo {

    private List<MicroVideoList> list;

    public List<MicroVideoList> getList() {
        return list;
    }
}

package com.galvarel.app.user.data;

import java.util.List;

import unnamed.UserMessage;

/** A page of the user's messages. */
public class UserMessagerBean {

    private List<UserMessage> list;

    public List<UserMessage> getList() {
        return list;
    }
}

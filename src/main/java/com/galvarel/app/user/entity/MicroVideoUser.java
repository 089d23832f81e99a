package com.galvarel.app.user.entity;

/** The author of a micro video. */
public class MicroVideoUser {

    private String userId;
    private String nickName;
    private String headImg;
}

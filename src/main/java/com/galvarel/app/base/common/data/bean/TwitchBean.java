package com.galvarel.app.base.common.data.bean;

/** One resolution of a match's Twitch stream. */
public class TwitchBean {
    public String resolution;
    public String url;
}

package com.galvarel.app.base.common.im.ry;

import io.rong.imlib.model.MessageContent;

/** The app's own RongCloud message type (registered in RyImClient.init): a text with its send time. */
public class CustomizeMessage extends MessageContent {

    private String content;
    private long sendTime;

    public String getContent() {
        return content;
    }

    public long getSendTime() {
        return sendTime;
    }
}

package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** Stand-in for RongCloud's TextMessage: a text body. */
public class TextMessage extends MessageContent {
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }
}

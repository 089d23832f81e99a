package com.galvarel.app.base.common.data.bean;

/** A text checked for sensitive words. */
public class SensitiveInfo {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}

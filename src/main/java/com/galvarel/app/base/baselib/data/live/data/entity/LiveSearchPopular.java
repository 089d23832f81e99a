/*
 * Wraps one mutable content string, which is null until setContent is called or the field is
 * filled from outside.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveSearchPopular implements Serializable {
    private String content;
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}

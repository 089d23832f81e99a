/*
 * One read-only message with an id, a title and content text; each is null when its field was
 * never filled.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Notification implements Serializable {
    private String id;
    private String title;
    private String content;
    public String getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public String getContent() {
        return content;
    }
}

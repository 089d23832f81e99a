/*
 * Holds one entry: its content text, its creation date as an unparsed string and an integer type
 * code. The fields are read-only from outside.
 */
package com.galvarel.app.base.baselib.data.live.data.itemdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TheHornItem implements Serializable {
    private String content;
    private String createdDate;
    private int type;
    public String getContent() {
        return content;
    }
    public String getCreatedDate() {
        return createdDate;
    }
    public int getType() {
        return type;
    }
}

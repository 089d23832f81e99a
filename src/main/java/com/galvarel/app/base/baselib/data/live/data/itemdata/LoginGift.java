/*
 * Holds a login gift's two image URLs, its copy text and an integer status. There are no setters
 * and no constructor arguments, so the fields keep their null or zero defaults unless a reflective
 * parser fills them.
 */
package com.galvarel.app.base.baselib.data.live.data.itemdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginGift implements Serializable {
    private String appImg;
    private String appOpenImg;
    private String copywriting;
    private int status;
    public String getAppImg() {
        return appImg;
    }
    public String getAppOpenImg() {
        return appOpenImg;
    }
    public String getCopywriting() {
        return copywriting;
    }
    public int getStatus() {
        return status;
    }
}

/*
 * An image with an int place, held by AnchorInfo.mark; place is 0 when never set.
 */
package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarkItem implements Serializable {
    private String img;
    private int place;
    public String getImg() {
        return img;
    }
    public int getPlace() {
        return place;
    }
}

/*
 * One page of emoji strings; EmojiDataProvider fills each page with a copied sublist, and readers
 * get it back through getData.
 */
package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmojiData implements Serializable {
    private List<String> data;
    public List<String> getData() {
        return data;
    }
    public void setData(List<String> data) {
        this.data = data;
    }
}

/*
 * Holds only an item type integer, read through its getter, which is 0 when nothing assigns it.
 */
package com.galvarel.app.base.baselib.data.live.data.anchor.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorFindHotData implements Serializable {
    private int itemType;
    public int getItemType() {
        return itemType;
    }
}

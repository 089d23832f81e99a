/*
 * Wraps one HotMatchEntity as a row of a multi-type list. getItemType, which the adapter library's
 * MultiItemEntity requires, selects the row kind. spanSize is passed through unchanged for the
 * list's layout to read.
 */
package com.galvarel.app.base.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomMatchItem implements Serializable, MultiItemEntity {
    private int itemType;
    private com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity data;
    private int spanSize;
    /**
     * The no-argument constructor leaves itemType and spanSize at 0 and data null, so rows built
     * this way report type 0.
     */
    public RoomMatchItem() {
    }
    public RoomMatchItem(int itemType, int spanSize, com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
    public com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity getData() {
        return data;
    }
    public int getSpanSize() {
        return spanSize;
    }
}

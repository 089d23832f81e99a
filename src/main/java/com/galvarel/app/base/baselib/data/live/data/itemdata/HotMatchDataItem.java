/*
 * Wraps any object as a row for a multi-type list adapter. getItemType hands the stored itemType
 * to the adapter through the MultiItemEntity interface, while spanSize and basePos travel with the
 * row.
 */
package com.galvarel.app.base.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotMatchDataItem implements Serializable, MultiItemEntity {
    private int itemType;
    private int basePos;
    /**
     * Typed as Object, so callers must cast it according to itemType.
     */
    private Object data;
    private int spanSize;
    public HotMatchDataItem() {
    }
    /**
     * Leaves basePos at 0.
     */
    public HotMatchDataItem(int itemType, int spanSize, Object data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }
    public HotMatchDataItem(int basePos, int itemType, int spanSize, Object data) {
        this.basePos = basePos;
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
    public int getBasePos() {
        return basePos;
    }
    public Object getData() {
        return data;
    }
    public int getSpanSize() {
        return spanSize;
    }
}

package com.galvarel.app.base.baselib.data.live.data.entity;

import com.zhihu.matisse.internal.entity.Item;

import java.io.Serializable;

/** A picture or video picked for a post (the picked media Item) with its local file; itemType tells the row kind. */
public class CommunityImageVideoItem implements Serializable {
    public java.io.File faceFile;
    public String filePath;
    private transient Item item;
    private int itemType;

    public CommunityImageVideoItem(long id, String mimeType, long size, long duration, int itemType) {
        this.item = new Item(id, mimeType, size, duration);
        this.itemType = itemType;
    }

    public Item getItem() {
        return item;
    }
    public int getItemType() {
        return itemType;
    }
}

package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityImageVideoItem implements Serializable {
    public java.io.File faceFile;
    public String filePath;
    private String item;
    private int itemType;
    public String getItem() {
        return item;
    }
    public int getItemType() {
        return itemType;
    }
}

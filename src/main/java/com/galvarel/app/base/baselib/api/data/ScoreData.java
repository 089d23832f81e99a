package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreData implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.Promotion> promotions;
    public String groupName;
    private int indexType;
    public ScoreData() {
    }
    public ScoreData(String groupName, int indexType) {
        this.groupName = groupName;
        this.indexType = indexType;
    }
    public List<com.galvarel.app.base.baselib.api.data.Promotion> getPromotions() {
        return promotions;
    }
    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }
}

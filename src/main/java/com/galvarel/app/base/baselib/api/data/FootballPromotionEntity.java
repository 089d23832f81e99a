package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballPromotionEntity implements Serializable {
    private int id;
    private int parentId;
    private int roundOrder;
    public int getId() {
        return id;
    }
    public int getParentId() {
        return parentId;
    }
    public int getRoundOrder() {
        return roundOrder;
    }
}

package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreBasketballData implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.Promotion> promotionsList;
    public List<com.galvarel.app.base.baselib.api.data.Promotion> getPromotionsList() {
        return promotionsList;
    }
}

/*
 * Wraps the list of football bracket ties handed out by its getter; the list stays null until
 * something fills it.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballPromotionChart implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.FootballPromotionEntity> promotionList;
    public List<com.galvarel.app.base.baselib.api.data.FootballPromotionEntity> getPromotionList() {
        return promotionList;
    }
}

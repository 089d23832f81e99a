/*
 * A standings zone: a key, a display name and a colour string. The no-argument constructor leaves
 * all three null so they can be filled from outside, while the three-argument constructor sets
 * them in code.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Promotion implements Serializable {
    private String promotion;
    private String promotionCnName;
    /**
     * The colour is kept as text; nothing here parses or validates it.
     */
    private String promotionColour;
    public Promotion() {
    }
    public Promotion(String promotion, String promotionCnName, String promotionColour) {
        this.promotion = promotion;
        this.promotionCnName = promotionCnName;
        this.promotionColour = promotionColour;
    }
    public String getPromotion() {
        return promotion;
    }
    public String getPromotionCnName() {
        return promotionCnName;
    }
    public String getPromotionColour() {
        return promotionColour;
    }
}

/*
 * Holds two read-only Strings, cnRankingRule and enRankingRule, each null when never set; the
 * class picks neither of them.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketBallExendBean implements Serializable {
    private String cnRankingRule;
    private String enRankingRule;
    public String getCnRankingRule() {
        return cnRankingRule;
    }
    public String getEnRankingRule() {
        return enRankingRule;
    }
}

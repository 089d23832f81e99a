/*
 * Groups filter odds into two lists, asiaRate and dxRate. Each getter returns its list itself, or
 * null when the field was never filled.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterOddsAllBean implements Serializable {
    private List<com.galvarel.app.base.score.data.FilterOddsBean> asiaRate;
    private List<com.galvarel.app.base.score.data.FilterOddsBean> dxRate;
    public List<com.galvarel.app.base.score.data.FilterOddsBean> getAsiaRate() {
        return asiaRate;
    }
    public List<com.galvarel.app.base.score.data.FilterOddsBean> getDxRate() {
        return dxRate;
    }
}

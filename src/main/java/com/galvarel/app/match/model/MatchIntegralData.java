package com.galvarel.app.match.model;

import java.util.List;

/**
 * A stage's promotion chart: the match cards and the lines between them, each line given as
 * [fromNum, [toNum, ...]].
 */
public class MatchIntegralData {
    private List<MatchIntegralPromotion> pvpList;
    private List<List<Object>> pvpLineList;

    public List<MatchIntegralPromotion> getPvpList() {
        return pvpList;
    }

    public void setPvpList(List<MatchIntegralPromotion> pvpList) {
        this.pvpList = pvpList;
    }

    public List<List<Object>> getPvpLineList() {
        return pvpLineList;
    }
}

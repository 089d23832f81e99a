package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeroRankingBean implements Serializable {
    public int banCount;
    public int banRate;
    public int firstBloodRate;
    public int firstTowerRate;
    public int fiveKillRate;
    private String leftItem;
    public int kda;
    public int matchCount;
    public int tenKillRate;
    public int useRate;
    public int winRate;
    public String getLeftItem() {
        return leftItem;
    }
    public Object getRowList(boolean arg0, boolean arg1) { // TODO other
        return null;
    }
    public Object getTitleList(boolean arg0, boolean arg1) { // TODO other
        return null;
    }
    public static class DataItem implements Serializable {
    }
}

/*
 * Groups three rank shapes and has no state of its own: Extend with an update time and a country
 * flag, and PlayerRank with a team's player count and its total and average values. FifaRank holds
 * a team's points, previous points, rank and rank change.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibRankData implements Serializable {
    public static class Extend implements Serializable {
        /**
         * Update time as a long; this class does not fix its unit.
         */
        private long dataUpdateTime;
        private int isCountry;
        public long getDataUpdateTime() {
            return dataUpdateTime;
        }
        public int getIsCountry() {
            return isCountry;
        }
    }
    /**
     * Public fields and no accessors, so code reads and writes these values directly.
     */
    public static class PlayerRank implements Serializable {
        public String avgValue;
        public String avgValueUnit;
        public int playerNum;
        public int rank;
        public int teamId;
        public String teamLogo;
        public String teamName;
        public String totalValue;
        public String totalValueUnit;
    }
    public static class FifaRank implements Serializable {
        public String point;
        public String prePoint;
        public int rank;
        public int rankChange;
        public int teamId;
        public String teamLogo;
        public String teamName;
    }
}

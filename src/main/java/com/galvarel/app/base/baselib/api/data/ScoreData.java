/*
 * Football standings for one group: its zones as Promotion entries, a group name, an indexType and
 * its team lines as nested TeamScore objects. groupName is a public field and indexType has a
 * setter. The two-argument constructor sets both, so a group can be created in code, in which case
 * promotions and teamList stay null.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreData implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.Promotion> promotions;
    public String groupName;
    /**
     * No values are defined here; the no-argument constructor leaves it at 0.
     */
    private int indexType;
    private List<TeamScore> teamList;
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
    public int getIndexType() {
        return indexType;
    }
    public List<TeamScore> getTeamList() {
        return teamList;
    }
    /** One team's line of the group's table. */
    public static class TeamScore implements Serializable {
        /**
         * All counts are primitive ints, so missing values read 0.
         */
        private int rank;
        private String teamId;
        private String promotion;
        private String teamName;
        private String teamLogo;
        /**
         * Each count is stored on its own; nothing checks that win + draw + lose equals
         * matchCount, so a line such as 10, 5 and 3 against a matchCount of 17 passes unchanged.
         */
        private int matchCount;
        private int win;
        private int draw;
        private int lose;
        /**
         * Goal difference is not stored; it is goal minus loseGoal, e.g. 30 - 12 = 18.
         */
        private int goal;
        private int loseGoal;
        private int integral;
        public int getRank() {
            return rank;
        }
        public String getTeamId() {
            return teamId;
        }
        /** The promotion zone the team stands in (a Promotion's promotion), if any. */
        public String getPromotion() {
            return promotion;
        }
        public String getTeamName() {
            return teamName;
        }
        public String getTeamLogo() {
            return teamLogo;
        }
        public int getMatchCount() {
            return matchCount;
        }
        public int getWin() {
            return win;
        }
        public int getDraw() {
            return draw;
        }
        public int getLose() {
            return lose;
        }
        public int getGoal() {
            return goal;
        }
        public int getLoseGoal() {
            return loseGoal;
        }
        public int getIntegral() {
            return integral;
        }
    }
}

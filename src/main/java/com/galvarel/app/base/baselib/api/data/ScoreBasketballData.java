/*
 * Basketball standings for one group: its zones as Promotion entries and its team lines as nested
 * TeamRank objects. TeamRank keeps win and lose as ints but keeps win rate, games behind, last ten
 * and streak as strings that are stored rather than computed, so nothing here checks that they
 * agree. All fields are read-only and are filled from outside.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A group (conference, division) of a basketball league's standings: its name, zones and teams. */
public class ScoreBasketballData implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.Promotion> promotionsList;
    private String groupName;
    /**
     * Null until filled; getTeamList returns this list itself.
     */
    private List<TeamRank> teamList;
    public List<com.galvarel.app.base.baselib.api.data.Promotion> getPromotionsList() {
        return promotionsList;
    }
    public String getGroupName() {
        return groupName;
    }
    public List<TeamRank> getTeamList() {
        return teamList;
    }
    /** One team's line: won-lost, win rate (0..1), games behind the leader, last ten, current streak. */
    public static class TeamRank implements Serializable {
        /**
         * A primitive int, so a missing rank reads 0.
         */
        private int rank;
        private String teamId;
        private String teamName;
        private String teamLogo;
        private int win;
        private int lose;
        /**
         * Not derived from win and lose; for 30 wins and 10 losses the consistent value is 30 / 40
         * = 0.75, but nothing enforces it.
         */
        private String winRate;
        /**
         * Kept as text, so it has to be parsed before it can be compared or sorted numerically.
         */
        private String gameBehind;
        private String recentTen;
        private String streak;
        private String promotion;
        public int getRank() {
            return rank;
        }
        public String getTeamId() {
            return teamId;
        }
        public String getTeamName() {
            return teamName;
        }
        public String getTeamLogo() {
            return teamLogo;
        }
        public int getWin() {
            return win;
        }
        public int getLose() {
            return lose;
        }
        public String getWinRate() {
            return winRate;
        }
        public String getGameBehind() {
            return gameBehind;
        }
        public String getRecentTen() {
            return recentTen;
        }
        public String getStreak() {
            return streak;
        }
        public String getPromotion() {
            return promotion;
        }
    }
}

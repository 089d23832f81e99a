/*
 * Holds a set of basketball totals (points, rebounds, assists, steals, blocks, fouls, turnovers,
 * and made and attempted shots of three kinds), together with a list of PlayerStatsBean entries
 * that carry the same counters per player. The outer class exposes only getters, so its totals are
 * read as received. The nested class has a setter for every field, so callers can build or adjust
 * player rows one value at a time. Every counter is a primitive int, so a count that is never set
 * reads as 0 rather than null.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketballStatDetail implements Serializable {
    private int assist;
    private int block;
    /**
     * Made and attempted counts are stored separately, and nothing here checks that made stays at
     * or below attempted. A shooting ratio derived from them, such as 5 made of 10 attempted
     * giving 50%, is undefined when attempted is 0, so a caller computing one must handle 0 of 0.
     */
    private int fieldGoalAttempted;
    private int fieldGoalMade;
    private int foul;
    private int freeThrowAttempted;
    private int freeThrowMade;
    /**
     * May be null. The getter returns this same list object rather than a copy, so changes made
     * through it are seen by this object.
     */
    private List<BasketballStatDetail.PlayerStatsBean> playerStats;
    private int point;
    private int rebound;
    private int steal;
    private int threePointAttempted;
    private int threePointMade;
    private int turnover;
    public int getAssist() {
        return assist;
    }
    public int getBlock() {
        return block;
    }
    public int getFieldGoalAttempted() {
        return fieldGoalAttempted;
    }
    public int getFieldGoalMade() {
        return fieldGoalMade;
    }
    public int getFoul() {
        return foul;
    }
    public int getFreeThrowAttempted() {
        return freeThrowAttempted;
    }
    public int getFreeThrowMade() {
        return freeThrowMade;
    }
    public List<BasketballStatDetail.PlayerStatsBean> getPlayerStats() {
        return playerStats;
    }
    public int getPoint() {
        return point;
    }
    public int getRebound() {
        return rebound;
    }
    public int getSteal() {
        return steal;
    }
    public int getThreePointAttempted() {
        return threePointAttempted;
    }
    public int getThreePointMade() {
        return threePointMade;
    }
    public int getTurnover() {
        return turnover;
    }
    /**
     * One player's line: the outer class's counters plus name, shirtNumber and playTime. Every
     * field has a setter, and the class holds no link back to the outer totals, so changing a
     * player here does not change those totals.
     */
    public static class PlayerStatsBean implements Serializable {
        private int assist;
        private int block;
        private int fieldGoalAttempted;
        private int fieldGoalMade;
        private int foul;
        private int freeThrowAttempted;
        private int freeThrowMade;
        private String name;
        private int playTime;
        private int point;
        private int rebound;
        /**
         * Kept as text, so a sort on this field compares characters, for example "10" sorts before
         * "9".
         */
        private String shirtNumber;
        private int steal;
        private int threePointAttempted;
        private int threePointMade;
        private int turnover;
        public int getAssist() {
            return assist;
        }
        public void setAssist(int assist) {
            this.assist = assist;
        }
        public int getBlock() {
            return block;
        }
        public void setBlock(int block) {
            this.block = block;
        }
        public int getFieldGoalAttempted() {
            return fieldGoalAttempted;
        }
        public void setFieldGoalAttempted(int fieldGoalAttempted) {
            this.fieldGoalAttempted = fieldGoalAttempted;
        }
        public int getFieldGoalMade() {
            return fieldGoalMade;
        }
        public void setFieldGoalMade(int fieldGoalMade) {
            this.fieldGoalMade = fieldGoalMade;
        }
        public int getFoul() {
            return foul;
        }
        public void setFoul(int foul) {
            this.foul = foul;
        }
        public int getFreeThrowAttempted() {
            return freeThrowAttempted;
        }
        public void setFreeThrowAttempted(int freeThrowAttempted) {
            this.freeThrowAttempted = freeThrowAttempted;
        }
        public int getFreeThrowMade() {
            return freeThrowMade;
        }
        public void setFreeThrowMade(int freeThrowMade) {
            this.freeThrowMade = freeThrowMade;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public int getPlayTime() {
            return playTime;
        }
        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }
        public int getPoint() {
            return point;
        }
        public void setPoint(int point) {
            this.point = point;
        }
        public int getRebound() {
            return rebound;
        }
        public void setRebound(int rebound) {
            this.rebound = rebound;
        }
        public String getShirtNumber() {
            return shirtNumber;
        }
        public void setShirtNumber(String shirtNumber) {
            this.shirtNumber = shirtNumber;
        }
        public int getSteal() {
            return steal;
        }
        public void setSteal(int steal) {
            this.steal = steal;
        }
        public int getThreePointAttempted() {
            return threePointAttempted;
        }
        public void setThreePointAttempted(int threePointAttempted) {
            this.threePointAttempted = threePointAttempted;
        }
        public int getThreePointMade() {
            return threePointMade;
        }
        public void setThreePointMade(int threePointMade) {
            this.threePointMade = threePointMade;
        }
        public int getTurnover() {
            return turnover;
        }
        public void setTurnover(int turnover) {
            this.turnover = turnover;
        }
    }
}

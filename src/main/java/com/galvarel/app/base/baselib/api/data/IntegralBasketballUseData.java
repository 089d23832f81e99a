/*
 * Holds a basketball standings payload, made of a desc list of Promotion entries and an
 * integralList of rows. It also turns ScoreBasketballData groups into rows for a multi-type list.
 * replaceIntegralBean reads only its arguments and returns a new list without storing it, so a
 * caller that wants integralList filled must pass the result to setIntegralList. Each row reports
 * its kind through getItemType, which a multi-item adapter uses to pick a layout.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntegralBasketballUseData implements Serializable {
    /**
     * Not read by replaceIntegralBean, which takes promotion colours from each group instead.
     */
    private List<com.galvarel.app.base.baselib.api.data.Promotion> desc;
    private List<IntegralBean> integralList;
    public List<com.galvarel.app.base.baselib.api.data.Promotion> getDesc() {
        return desc;
    }
    public void setDesc(List<com.galvarel.app.base.baselib.api.data.Promotion> desc) {
        this.desc = desc;
    }
    public List<IntegralBean> getIntegralList() {
        return integralList;
    }
    public void setIntegralList(List<IntegralBean> integralList) {
        this.integralList = integralList;
    }
    /**
     * The rows of the standings list: for each group its title (when it has a name), the column titles and one
     * row per team, every second row shaded; playTypeSubId is the table (1 the full table, whose rows carry the colour of
     * their promotion zone).
     */
    public List<IntegralBean> replaceIntegralBean(List<com.galvarel.app.base.baselib.api.data.ScoreBasketballData> groups, int playTypeSubId) {
        List<IntegralBean> rows = new ArrayList<>();
        // groups must not be null, because the loop would throw NullPointerException on a null
        // list.
        for (ScoreBasketballData group : groups) {
            // A group with a null or empty name gets no title row, but it still gets its header.
            if (group.getGroupName() != null && !group.getGroupName().isEmpty()) {
                IntegralBean title = new IntegralBean(1);
                title.title = group.getGroupName();
                rows.add(title);
            }
            // Added before the null check on the team list, so a group without teams still shows
            // its title and header with no team rows under them.
            IntegralBean header = new IntegralBean(2);
            // Each header title goes into the same field that a team row uses for that column, so
            // one layout can bind both. The exception is win rate, which uses winRateString in the
            // header and winRate in team rows.
            header.rank = "排名";
            header.teamName = "球队";
            header.math = "胜-负";
            header.winRateString = "胜率";
            header.gameBehind = "胜差";
            header.recentTen = "近10场";
            header.winType = "连胜/负";
            rows.add(header);
            if (group.getTeamList() == null) {
                continue;
            }
            for (int i = 0; i < group.getTeamList().size(); i++) {
                ScoreBasketballData.TeamRank team = group.getTeamList().get(i);
                IntegralBean row = new IntegralBean(3);
                row.rank = String.valueOf(team.getRank());
                row.teamId = team.getTeamId();
                row.teamName = team.getTeamName();
                row.teamLogo = team.getTeamLogo();
                // Joins wins and losses with a dash, so 50 and 32 give "50-32".
                row.math = team.getWin() + "-" + team.getLose();
                row.winRate = team.getWinRate();
                row.gameBehind = team.getGameBehind();
                row.recentTen = team.getRecentTen();
                row.winType = team.getStreak();
                row.tabType = playTypeSubId;
                // Marks odd indexes, so with four teams the rows at i 1 and 3 get "shaded" and the
                // others null. The count restarts at 0 for each group.
                row.bgColor = i % 2 == 1 ? "shaded" : null;
                // Sets a colour only for table 1, and only when both the team's promotion and the
                // group's promotion list are present; otherwise rankColor stays null.
                if (playTypeSubId == 1 && team.getPromotion() != null && group.getPromotionsList() != null) {
                    // Every matching entry overwrites rankColor, so if two entries share a
                    // promotion the later one wins, and no match leaves rankColor null.
                    for (Promotion p : group.getPromotionsList()) {
                        if (team.getPromotion().equals(p.getPromotion())) {
                            row.rankColor = p.getPromotionColour();
                        }
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }
    /** A row of the standings list: 1 a group's title, 2 the column titles, 3 a team. */
    public static class IntegralBean implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
        /**
         * Either "shaded" or null, as replaceIntegralBean sets it.
         */
        private String bgColor;
        private String gameBehind;
        private int itemType;
        private String math;
        private String rank;
        private String rankColor;
        private String recentTen;
        /**
         * Copies playTypeSubId so that a bound row can tell which table it belongs to.
         */
        private int tabType;
        private String teamId;
        private String teamLogo;
        private String teamName;
        private String title;
        private String winRate;
        private String winRateString;
        private String winType;
        public String getBgColor() {
            return bgColor;
        }
        public String getGameBehind() {
            return gameBehind;
        }
        @Override
        public int getItemType() {
            return itemType;
        }
        public String getMath() {
            return math;
        }
        /**
         * Package-private and sets only itemType. replaceIntegralBean fills the other fields by
         * writing them directly, which the enclosing class may do to private members of its nested
         * class.
         */
        IntegralBean(int itemType) {
            this.itemType = itemType;
        }
        public String getRank() {
            return rank;
        }
        public String getRankColor() {
            return rankColor;
        }
        public String getRecentTen() {
            return recentTen;
        }
        public int getTabType() {
            return tabType;
        }
        public String getTeamId() {
            return teamId;
        }
        public String getTeamLogo() {
            return teamLogo;
        }
        public String getTeamName() {
            return teamName;
        }
        public String getTitle() {
            return title;
        }
        public String getWinRate() {
            return winRate;
        }
        public String getWinRateString() {
            return winRateString;
        }
        public String getWinType() {
            return winType;
        }
    }
}

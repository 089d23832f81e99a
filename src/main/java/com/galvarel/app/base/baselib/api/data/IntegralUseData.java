/*
 * Carries the promotion legend and the standings rows, and builds those rows from a list of
 * ScoreData groups. replaceIntegralBean walks each group in order and emits an optional title row,
 * a header row and one row per team. For each team it asks colourOf to find its promotion colour
 * in that group's own promotion list. Every IntegralBean it creates carries an item type, so a
 * multi-type list adapter can pick a layout for each row.
 */
package com.galvarel.app.base.baselib.api.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntegralUseData implements Serializable {
    /**
     * Promotion entries for the legend; the getter and setter pass the list reference through
     * unchanged.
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
     * row per team. playType is the sport (2 basketball: won/lost, points for:against and the win rate; else
     * football: won/drawn/lost, goals and points); playTypeSubId the table (1 and 10 are the full tables, whose
     * team rows carry the colour of their promotion zone, as in the legend under them).
     */
    public List<IntegralBean> replaceIntegralBean(List<com.galvarel.app.base.baselib.api.data.ScoreData> groups, int playType, int playTypeSubId) {
        // A fresh list is built on every call, and nothing here stores it in integralList, so a
        // caller that wants it kept must call setIntegralList.
        List<IntegralBean> rows = new ArrayList<>();
        boolean basketball = playType == 2;
        // groups must not be null: an empty list gives an empty result, while a null list throws
        // NullPointerException at this loop.
        for (ScoreData group : groups) {
            // A group whose name is null or empty gets no title row, but its header row still
            // follows.
            if (!TextUtils.isEmpty(group.groupName)) {
                IntegralBean title = new IntegralBean(1);
                title.title = group.groupName;
                rows.add(title);
            }
            // Every group gets a header row, even one whose team list is null, so such a group
            // shows column titles with no teams under them.
            IntegralBean header = new IntegralBean(2);
            header.rank = "排名";
            header.teamName = "球队";
            header.math = "赛";
            header.record = basketball ? "胜/负" : "胜/平/负";
            header.goals = basketball ? "得/失" : "进/失";
            header.integral = basketball ? "胜率" : "积分";
            rows.add(header);
            if (group.getTeamList() == null) {
                continue;
            }
            for (ScoreData.TeamScore team : group.getTeamList()) {
                IntegralBean row = new IntegralBean(3);
                row.rank = String.valueOf(team.getRank());
                row.teamId = team.getTeamId();
                row.teamName = team.getTeamName();
                row.teamLogo = team.getTeamLogo();
                row.math = String.valueOf(team.getMatchCount());
                // For example, basketball with 10 wins and 5 losses gives "10/5", and football
                // with 8 wins, 3 draws and 4 losses gives "8/3/4".
                row.record = basketball ? team.getWin() + "/" + team.getLose()
                        : team.getWin() + "/" + team.getDraw() + "/" + team.getLose();
                // Both sports use a colon here, e.g. 45 for and 30 against gives "45:30".
                row.goals = team.getGoal() + ":" + team.getLoseGoal();
                // Win rate is wins*100/matches in float, with one decimal and US locale so the
                // separator is always a dot: 7 wins in 9 matches gives "77.8%". Zero matches shows
                // "-" instead of dividing by zero.
                row.integral = basketball
                        ? (team.getMatchCount() == 0 ? "-" : String.format(java.util.Locale.US, "%.1f%%", team.getWin() * 100f / team.getMatchCount()))
                        : String.valueOf(team.getIntegral());
                // In every other table rankColor stays null.
                if (playTypeSubId == 1 || playTypeSubId == 10) {
                    row.rankColor = colourOf(group.getPromotions(), team.getPromotion());
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Returns the colour of the first entry whose getPromotion() equals the team's promotion
     * value. Returns null when either argument is null or no entry matches.
     */
    private static String colourOf(List<Promotion> promotions, String promotion) {
        if (promotions == null || promotion == null) {
            return null;
        }
        for (Promotion p : promotions) {
            if (promotion.equals(p.getPromotion())) {
                return p.getPromotionColour();
            }
        }
        return null;
    }

    /** A row of the standings list: 1 a group's title, 2 the column titles, 3 a team. */
    public static class IntegralBean implements Serializable, MultiItemEntity {
        /**
         * The row kind that getItemType reports to the adapter. It is set once in the constructor
         * and never changed.
         */
        private int itemType;
        private String title;
        private String rank;
        private String teamId;
        private String teamName;
        private String teamLogo;
        /**
         * The match count as text for team rows, or the column title for the header row.
         */
        private String math;
        private String record;
        private String goals;
        private String integral;
        /**
         * The promotion colour taken from the group's list. It is null for title and header rows,
         * for teams outside tables 1 and 10, and for teams without a matching promotion.
         */
        private String rankColor;
        /**
         * Package-private and paired with getter-only fields, so rows are built only inside this
         * package, as replaceIntegralBean does.
         */
        IntegralBean(int itemType) {
            this.itemType = itemType;
        }
        @Override
        public int getItemType() {
            return itemType;
        }
        public String getTitle() {
            return title;
        }
        public String getRank() {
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
        public String getMath() {
            return math;
        }
        public String getRecord() {
            return record;
        }
        public String getGoals() {
            return goals;
        }
        public String getIntegral() {
            return integral;
        }
        public String getRankColor() {
            return rankColor;
        }
    }
}

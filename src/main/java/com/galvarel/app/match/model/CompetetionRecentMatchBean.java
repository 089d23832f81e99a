package com.galvarel.app.match.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExpandableNode;

/**
 * A day's matches of one tournament in a team's recent or coming matches: shown as a header (HeadTiltle) and the
 * matches (MatchMainInfo), each unfolding to its battles (TeamBattle). The backend sends one match per item;
 * matches of the same day and tournament are gathered into one item with addListItem.
 */
public class CompetetionRecentMatchBean {
    public String matchTime;
    public String tournamentName;
    public MatchMainInfo matchMainInfo;
    private List<MatchMainInfo> matchMainInfoList;

    public HeadTiltle getHeadTitle() {
        HeadTiltle title = new HeadTiltle();
        title.matchTime = matchTime;
        title.matchName = tournamentName;
        return title;
    }

    public MatchMainInfo getMatchMainInfo() {
        return matchMainInfo;
    }

    /** The item's matches: its own first, then those added to it. */
    public List<MatchMainInfo> getMatchMainInfoList() {
        if (matchMainInfoList == null) {
            matchMainInfoList = new ArrayList<>();
            if (matchMainInfo != null) {
                matchMainInfoList.add(matchMainInfo);
            }
        }
        return matchMainInfoList;
    }

    public void addListItem(MatchMainInfo info) {
        if (info != null) {
            getMatchMainInfoList().add(info);
        }
    }

    /** The header row: the day and the tournament. */
    public static class HeadTiltle implements ExpandableNode {
        public String matchTime;
        public String matchName;
    }

    /** A match row; its battles fold under it. */
    public static class MatchMainInfo implements ExpandableNode {
        public String matchId;
        public String matchTime;
        public String homeTeamName;
        public String homeTeamLogo;
        public String homeTeamScore;
        public String awayTeamName;
        public String awayTeamLogo;
        public String awayTeamScore;
        public int hasFollow;
        public List<TeamBattle> battles;
        private boolean expanded;

        @Override
        public List<ExpandableNode> getChildNode() {
            return battles == null ? null : new ArrayList<ExpandableNode>(battles);
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }

    /** A battle of a match: its result and which achievements the team got. */
    public static class TeamBattle implements ExpandableNode {
        public String matchId;
        public String battleId;
        public int isWinner;
        public String hostScore;
        public String awayScore;
        public int isFirstBlood;
        public int isFirstTower;
        public int isFiveKills;
        public int isTenKills;
        public int isFirstDragon;
        public int isFirstNashor;
        public int isFirstTyrant;
        public int isFirstDominates;
        public int periodOneFirstWin;
        public int periodTwoFirstWin;
        public int fiveRoundFirstWin;
        public int tenRoundFirstWin;
    }
}

package com.galvarel.app.match.model;

import java.util.List;

import unnamed.ExpandableNode;

/**
 * A row of a player's match record: a header naming the tournament and day (itemType 0), or a match (its teams,
 * score and, folded under it, its battles in expandNode).
 */
public class PlayerDetailMatchRecord implements ExpandableNode {
    public String matchId;
    public String matchTime;
    public String tournamentName;
    public String homeTeamName;
    public String awayTeamName;
    public String hostLogo;
    public String awayLogo;
    public String hostScore;
    public String awayScore;
    public int itemType = 1;
    public List<PlayerDetailMatchBattleInfo> matchBattleInfo;
    public List<ExpandableNode> expandNode;
    private boolean expanded;

    public PlayerDetailMatchRecord() {
    }

    public PlayerDetailMatchRecord(String matchTime, String tournamentName, int itemType) {
        this.matchTime = matchTime;
        this.tournamentName = tournamentName;
        this.itemType = itemType;
    }

    @Override
    public List<ExpandableNode> getChildNode() {
        return expandNode;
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

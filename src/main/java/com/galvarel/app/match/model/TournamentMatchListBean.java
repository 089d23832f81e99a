/*
 * Holds one row of a tournament's schedule, either a match or a day header row, and the list
 * adapter picks its layout through getItemType.
 */
package com.galvarel.app.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One match of a tournament's schedule; itemType 1 marks a day header row built from a match's
 * time and stage.
 */
public class TournamentMatchListBean implements MultiItemEntity {
    public String id;
    public int sportId;
    public int status;
    public String matchTime;
    public String stageName;
    public String bo;
    public String homeTeamName;
    public String homeTeamLogo;
    public String homeTeamScore;
    public String awayTeamName;
    public String awayTeamLogo;
    public String awayTeamScore;
    public int hasFollow;
    public int hasLive;
    public int lmtMode;
    /**
     * itemType is private and set only by the three-argument constructor, so an instance made with
     * the no-argument constructor keeps 0.
     */
    private int itemType;

    public TournamentMatchListBean() {
    }

    /**
     * Fills only matchTime, stageName and itemType; every other field stays null or 0.
     */
    public TournamentMatchListBean(String matchTime, String stageName, int itemType) {
        this.matchTime = matchTime;
        this.stageName = stageName;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

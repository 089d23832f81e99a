/*
 * Represents one league entry in a filter list: its ID, name and sport type, plus two independent
 * flags for whether it is selected now and whether it was selected before. String getters pass
 * through ChannelCodec.nonNull, and both flags default to false.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.ChannelCodec;

public class MaterialFilter {

    private String leagueId; // 联赛ID
    private String leagueName;// 联赛名称
    private String sportType;
    private boolean isLastSelected; //是否是 之前选中的
    private boolean isSelected;// 是否选中

    /**
     * The only constructor sets just the league name. The ID and sport type stay null and both
     * flags stay false until their setters run.
     */
    public MaterialFilter(String leagueName){
        this.leagueName = leagueName;
    }

    public String getLeagueId() {
        return ChannelCodec.nonNull(leagueId);
    }

    public String getLeagueName() {
        return ChannelCodec.nonNull(leagueName);
    }

    public String getSportType() {
        return ChannelCodec.nonNull(sportType);
    }

    public boolean isLastSelected() {
        return isLastSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setLastSelected(boolean lastSelected) {
        isLastSelected = lastSelected;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }
}

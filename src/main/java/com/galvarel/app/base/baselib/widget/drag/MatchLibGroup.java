/*
 * Holds one group of match-library data parsed from JSON, with a nested list of MatchLib entries.
 * The same class also carries tournament fields and single-match fields such as teams, scores and
 * status. Private fields are read through getters that pass each value through ChannelCodec
 * helpers before returning it. Public fields are read and written directly. The 0/1 int flags are
 * exposed as booleans by comparing them with 1.
 */
package com.galvarel.app.base.baselib.widget.drag;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.ChannelCodec;

public class MatchLibGroup {
    public int sportId;
    public long id;
    /**
     * The JSON key is the same as the field name, so the annotation keeps the default mapping;
     * callers reach the value through getLogo.
     */
    @SerializedName("logo")
    private String logo;
    public String logoUrl;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("cnName")
    private String cnName;
    public String enName;
    public String cnAlias;
    public String enAlias;
    @SerializedName("sportType")
    private String sportType;
    @SerializedName("list")
    private List<MatchLib> list;
    /**
     * Only the value 1 counts as followed; any other value, such as 0 or 2, returns false.
     */
    public boolean isFollow() {
        return isFollow == 1;
    }
    public String getCategoryId() {
        return ChannelCodec.nullToEmpty(categoryId);
    }
    public String cityName;
    public String tournamentId;
    public int isVisible;
    public String cityNameEn;
    public String color;
    public int isFollow; // 0  未关注  1关注
    public String tournamentLogo;
    public String startTime;
    public String endTime;
    /**
     * The class has an implicit no-arg constructor, so Gson runs this initializer, and a response
     * without the key still leaves the group editable.
     */
    public int isEdit = 1; // 0 不可以编辑 1 可编辑
    public String priorityLevel;
    public String level;
    public int tournamentTeamCount;
    public int type;


    public List<MatchLib> getList() {
        return ChannelCodec.nullToEmptyList(list);
    }

    public String getLogo() {
        return ChannelCodec.nullToEmpty(logo);
    }

    public String getCnName() {
        return ChannelCodec.nullToEmpty(cnName);
    }

    public String getSportType() {
        return ChannelCodec.nullToEmpty(sportType);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setList(List<MatchLib> list) {
        this.list = list;
    }

    /**
     * Same rule as isFollow: only 1 returns true.
     */
    public boolean getIsEdit() {
        return isEdit == 1;
    }

    /**
     * From here on the fields describe a single match, so one instance can also stand for a match
     * row.
     */
    public int status;
    public String description;
    public int statusId;
    public int winner;
    public String homeTeamName;
    public String homeTeamScore;
    public String homeTeamId;
    public String awayTeamName;
    public String awayTeamScore;
    public String awayTeamId;
    public String matchTime;
    public String statusCode;
    public String stageId;
    public String bo;
    public String pricePool;
    public boolean isESport ;
    public String homeTeamLogo;
    public String awayTeamLogo;
}

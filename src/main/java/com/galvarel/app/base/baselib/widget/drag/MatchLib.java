/*
 * Holds one tournament entry that Gson maps from JSON and that can travel in a Parcel. It stores
 * ids, names, logo strings, follow and edit flags, a sort number and a sport type. logo, logoUrl,
 * cnAlias and userId are kept exactly as set or parsed and pass through ChannelCodec.decode only
 * when read; cnName and matchNum are returned as stored. getMatchLib builds a followed, editable
 * entry from a MatchDataItem. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them.
 */
package com.galvarel.app.base.baselib.widget.drag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galvarel.app.base.baselib.data.MatchDataItem;

import unnamed.ChannelCodec;
import unnamed.NumberUtils;

public class MatchLib implements Parcelable {
    @SerializedName("isFollow")
    protected boolean isFollow;
    /**
     * Not written to or read from the Parcel, so a copy rebuilt from a Parcel always has false.
     */
    public boolean isEmpty = false;
    @SerializedName("seasonId")
    private long seasonId;
    @SerializedName("tournamentId")
    private long tournamentId;
    @SerializedName("logo")
    private String logo;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("cnAlias")
    private String cnAlias;
    @SerializedName("cnName")
    private String cnName;
    @SerializedName("userId")
    private String userId;
    /**
     * 1 means the entry can be edited; getIsEdit treats every other value as not editable.
     */
    @SerializedName("isEdit")
    private int isEdit;
    @SerializedName("sportType")
    private int sportType;
    @SerializedName("type")
    private int type;
    @SerializedName("sortNum")
    private int sortNum;

    @SerializedName("id")
    private long id;

    @SerializedName("currentSeasonId")
    public long currentSeasonId;

    @SerializedName("matchNum")
    private String matchNum;

    @SerializedName("sportId")
    private int sportId;

    /**
     * tournamentId comes from item.id through NumberUtils.toLong, the logo from item.logoUrl, and
     * sportType from item.sportId, while sportId itself stays 0. The result is always followed and
     * editable. A null item throws NullPointerException on the first field access.
     */
    public static MatchLib getMatchLib(MatchDataItem item) {
        MatchLib bean = new MatchLib();
        bean.setTournamentId(NumberUtils.toLong(item.id));
        bean.setCnAlias(item.cnAlias);
        bean.setCnAlias(item.cnAlias);
        bean.setCnName(item.cnName);
        bean.setLogo(item.logoUrl);
        bean.setSportType(item.sportId);
        bean.setType(item.type);
        bean.setFollow(true);
        bean.setIsEdit(1);
        return bean;
    }

    /**
     * Reads in writeToParcel's exact order. cnName follows sortNum, not cnAlias, so changing
     * either method alone shifts every later field.
     */
    protected MatchLib(Parcel in) {
        isFollow = in.readByte() != 0;
        seasonId = in.readLong();
        tournamentId = in.readLong();
        logo = in.readString();
        logoUrl = in.readString();
        cnAlias = in.readString();
        userId = in.readString();
        isEdit = in.readInt();
        sportType = in.readInt();
        type = in.readInt();
        sortNum = in.readInt();
        cnName = in.readString();
        id = in.readLong();
        currentSeasonId = in.readLong();
        matchNum = in.readString();
        sportId = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MatchLib> CREATOR = new Parcelable.Creator<MatchLib>() {
        @Override
        public MatchLib createFromParcel(Parcel in) {
            return new MatchLib(in);
        }

        @Override
        public MatchLib[] newArray(int size) {
            return new MatchLib[size];
        }
    };

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public long getCurrentSeasonId() {
        return currentSeasonId;
    }

    public void setCurrentSeasonId(long currentSeasonId) {
        this.currentSeasonId = currentSeasonId;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(long tournamentId) {
        this.tournamentId = tournamentId;
    }

    /**
     * Returns the stored value passed through ChannelCodec.decode, while setLogo stores its
     * argument unchanged. getLogoUrl, getCnAlias and getUserId work the same way.
     */
    public String getLogo() {
        return ChannelCodec.decode(logo);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoUrl() {
        return ChannelCodec.decode(logoUrl);
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCnAlias() {
        return ChannelCodec.decode(cnAlias);
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public String getUserId() {
        return ChannelCodec.decode(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * True only when isEdit is exactly 1; 0, 2 or -1 all give false.
     */
    public boolean getIsEdit() {
        return isEdit == 1;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * No-argument constructor used by getMatchLib, which fills fields through setters.
     */
    public MatchLib() {
    }

    @Override
    public String toString() {
        // Prints the stored strings without decoding them.
        return "MatchLib{" +
                "isFollow=" + isFollow +
                ", seasonId=" + seasonId +
                ", tournamentId=" + tournamentId +
                ", logo='" + logo + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", cnAlias='" + cnAlias + '\'' +
                ", userId='" + userId + '\'' +
                ", isEdit=" + isEdit +
                ", sportType=" + sportType +
                ", type=" + type +
                ", sortNum=" + sortNum +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0, and the Parcel constructor reads any nonzero
        // byte as true.
        dest.writeByte((byte) (isFollow ? 1 : 0));
        dest.writeLong(seasonId);
        dest.writeLong(tournamentId);
        dest.writeString(logo);
        dest.writeString(logoUrl);
        dest.writeString(cnAlias);
        dest.writeString(userId);
        dest.writeInt(isEdit);
        dest.writeInt(sportType);
        dest.writeInt(type);
        dest.writeInt(sortNum);
        dest.writeString(cnName);
        dest.writeLong(id);
        dest.writeLong(currentSeasonId);
        dest.writeString(matchNum);
        dest.writeInt(sportId);
    }
}

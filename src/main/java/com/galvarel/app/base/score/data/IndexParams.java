/*
 * Serializable bundle of parameters that identify a match and bookmaker index: ids, names, key,
 * index, match and odds types, match time, and flags for same-history and half. Because it is
 * Serializable, it can be passed whole between components. The id, name, key and odds type getters
 * go through ChannelCodec.orEmpty; hostName and guestName are returned exactly as stored.
 */
package com.galvarel.app.base.score.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.ChannelCodec;

public class IndexParams implements Serializable {
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("indexType")
    private int indexType;
    @SerializedName("isSameHistory")
    private boolean isSameHistory;
    @SerializedName("key")
    private String key;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("matchType")
    private int matchType;
    @SerializedName("oddsType")
    private String oddsType;
    /**
     * hostName, guestName and isHalf are package-private, so classes in this package can set them
     * directly; isHalf has no SerializedName, so Gson maps it under its field name.
     */
    @SerializedName("hostName")
    String hostName;
    @SerializedName("guestName")
    String guestName;
    boolean isHalf;

    public boolean isHalf() {
        return isHalf;
    }

    public void setHalf(boolean half) {
        isHalf = half;
    }

    /**
     * Unlike the other string getters, the host and guest names are not wrapped, so these getters
     * can return null.
     */
    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getBookId() {
        return ChannelCodec.orEmpty(bookId);
    }

    public String getBookName() {
        return ChannelCodec.orEmpty(bookName);
    }

    /**
     * An unset indexType keeps the int default of 0 and is reported as 1, so callers never get 0
     * back. A new object yields 1, setIndexType(3) yields 3, and a negative value passes through
     * unchanged.
     */
    public int getIndexType() {
        if (indexType == 0) {
            return 1;
        }
        return indexType;
    }

    public String getKey() {
        return ChannelCodec.orEmpty(key);
    }

    public String getMatchId() {
        return ChannelCodec.orEmpty(matchId);
    }

    /**
     * A primitive long that is 0 when the JSON leaves it out.
     */
    public long getMatchTime() {
        return matchTime;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getOddsType() {
        return ChannelCodec.orEmpty(oddsType);
    }

    /**
     * A primitive boolean that is false until it is set or deserialized.
     */
    public boolean isSameHistory() {
        return isSameHistory;
    }


    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setOddsType(String oddsType) {
        this.oddsType = oddsType;
    }

    public void setSameHistory(boolean sameHistory) {
        isSameHistory = sameHistory;
    }

}

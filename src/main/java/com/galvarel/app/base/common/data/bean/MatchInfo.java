/*
 * Holds one e-sports match and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move every field, including the transient timeRefresh flag, in one
 * fixed order, so a field added to one must be added to the other at the same position. The
 * nullable Twitch list is written by hand as a count followed by string pairs, with -1 marking
 * null. The helper methods at the end decide which video sources the match offers by checking
 * which URL fields are non-empty.
 */
package com.galvarel.app.base.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * An e-sports match: teams, league, state and scores, and the live video it offers (up to three
 * push lines, a Twitch stream or a Bilibili stream).
 */
public class MatchInfo implements Parcelable {

    private String matchId;
    private int matchType;
    private int status;
    private int statusCode;
    private long matchTime;
    private String leagueId;
    private String leagueName;
    private String tournamentLogo;
    private String bo;
    private String hostId;
    private String hostName;
    private String hostLogo;
    private String hostScore;
    private int hostSide;
    private String hostGoldLead;
    private String hostBattleScore;
    private java.util.List<Integer> hostAchieveList;
    private String awayId;
    private String awayName;
    private String awayLogo;
    private String awayScore;
    private int awaySide;
    private String awayGoldLead;
    private String awayBattleScore;
    private java.util.List<Integer> awayAchieveList;
    private java.util.List<String> battleIds;
    private String currBattleId;
    /** Seconds played so far. */
    private int timePlayed;
    private int hasFollow;
    private int hasLive;
    private String animationUrl;
    private String pushUrl1;
    private String pushUrl2;
    private String pushUrl3;
    private String bliveUrl;
    /**
     * TwitchBean is a plain class, not Parcelable, so its two strings are written by hand in
     * writeToParcel and read back in the same order in the Parcel constructor.
     */
    private java.util.List<TwitchBean> twitchLiveUrl;
    /** Set on data that came from a time refresh rather than a full load. */
    private transient boolean timeRefresh;

    /**
     * Leaves every field at its default: null references, zero numbers and a false flag.
     */
    public MatchInfo() {
    }

    /**
     * Rebuilds a match from a parcel written by writeToParcel; each read must follow the write
     * order exactly, because a parcel holds values by position, not by name, and one shifted read
     * misaligns every field after it.
     */
    protected MatchInfo(Parcel in) {
        matchId = in.readString();
        matchType = in.readInt();
        status = in.readInt();
        statusCode = in.readInt();
        matchTime = in.readLong();
        leagueId = in.readString();
        leagueName = in.readString();
        tournamentLogo = in.readString();
        bo = in.readString();
        hostId = in.readString();
        hostName = in.readString();
        hostLogo = in.readString();
        hostScore = in.readString();
        hostSide = in.readInt();
        hostGoldLead = in.readString();
        hostBattleScore = in.readString();
        // readList appends into an existing list, so the list is created first; a list written as
        // null therefore comes back empty rather than null.
        hostAchieveList = new ArrayList<>();
        in.readList(hostAchieveList, Integer.class.getClassLoader());
        awayId = in.readString();
        awayName = in.readString();
        awayLogo = in.readString();
        awayScore = in.readString();
        awaySide = in.readInt();
        awayGoldLead = in.readString();
        awayBattleScore = in.readString();
        awayAchieveList = new ArrayList<>();
        in.readList(awayAchieveList, Integer.class.getClassLoader());
        // createStringArrayList returns null when writeStringList was given null, so battleIds
        // keeps a null across the parcel, unlike the two achievement lists.
        battleIds = in.createStringArrayList();
        currBattleId = in.readString();
        timePlayed = in.readInt();
        hasFollow = in.readInt();
        hasLive = in.readInt();
        animationUrl = in.readString();
        pushUrl1 = in.readString();
        pushUrl2 = in.readString();
        pushUrl3 = in.readString();
        bliveUrl = in.readString();
        // The count written by writeToParcel: -1 stands for a null list and leaves twitchLiveUrl
        // null, while 0 gives an empty list. For two entries the parcel holds 2, then the first
        // bean's resolution and url, then the second's.
        int twitchLiveUrlSize = in.readInt();
        if (twitchLiveUrlSize >= 0) {
            twitchLiveUrl = new ArrayList<>();
            for (int i = 0; i < twitchLiveUrlSize; i++) {
                TwitchBean b = new TwitchBean();
                b.resolution = in.readString();
                b.url = in.readString();
                twitchLiveUrl.add(b);
            }
        }
        // The flag travels as one byte; any non-zero byte reads back as true.
        timeRefresh = in.readByte() != 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(matchId);
        dest.writeInt(matchType);
        dest.writeInt(status);
        dest.writeInt(statusCode);
        dest.writeLong(matchTime);
        dest.writeString(leagueId);
        dest.writeString(leagueName);
        dest.writeString(tournamentLogo);
        dest.writeString(bo);
        dest.writeString(hostId);
        dest.writeString(hostName);
        dest.writeString(hostLogo);
        dest.writeString(hostScore);
        dest.writeInt(hostSide);
        dest.writeString(hostGoldLead);
        dest.writeString(hostBattleScore);
        dest.writeList(hostAchieveList);
        dest.writeString(awayId);
        dest.writeString(awayName);
        dest.writeString(awayLogo);
        dest.writeString(awayScore);
        dest.writeInt(awaySide);
        dest.writeString(awayGoldLead);
        dest.writeString(awayBattleScore);
        dest.writeList(awayAchieveList);
        dest.writeStringList(battleIds);
        dest.writeString(currBattleId);
        dest.writeInt(timePlayed);
        dest.writeInt(hasFollow);
        dest.writeInt(hasLive);
        dest.writeString(animationUrl);
        dest.writeString(pushUrl1);
        dest.writeString(pushUrl2);
        dest.writeString(pushUrl3);
        dest.writeString(bliveUrl);
        // Writes -1 for a null list so the reader can tell it from an empty one, then each bean as
        // two strings.
        dest.writeInt(twitchLiveUrl == null ? -1 : twitchLiveUrl.size());
        if (twitchLiveUrl != null) {
            for (TwitchBean b : twitchLiveUrl) {
                dest.writeString(b.resolution);
                dest.writeString(b.url);
            }
        }
        // 1 for true and 0 for false, matching the != 0 test on read.
        dest.writeByte((byte) (timeRefresh ? 1 : 0));
    }

    /**
     * 0: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by its name when it rebuilds a match from a parcel,
     * for example from Intent extras.
     */
    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel in) {
            return new MatchInfo(in);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
        }
    };

    public String getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public String getBo() {
        return bo;
    }

    public String getHostId() {
        return hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public int getHostSide() {
        return hostSide;
    }

    public String getHostGoldLead() {
        return hostGoldLead;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    public java.util.List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public String getAwayId() {
        return awayId;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public int getAwaySide() {
        return awaySide;
    }

    public String getAwayGoldLead() {
        return awayGoldLead;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public java.util.List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public java.util.List<String> getBattleIds() {
        return battleIds;
    }

    public void setBattleIds(java.util.List<String> battleIds) {
        this.battleIds = battleIds;
    }

    public String getCurrBattleId() {
        return currBattleId;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public int getHasLive() {
        return hasLive;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getPushUrl1() {
        return pushUrl1;
    }

    public String getPushUrl2() {
        return pushUrl2;
    }

    public String getPushUrl3() {
        return pushUrl3;
    }

    public String getBliveUrl() {
        return bliveUrl;
    }

    public java.util.List<TwitchBean> getTwitchLiveUrl() {
        return twitchLiveUrl;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public boolean isTimeRefresh() {
        return timeRefresh;
    }

    public void setTimeRefresh(boolean timeRefresh) {
        this.timeRefresh = timeRefresh;
    }

    /** How many of the three push lines the match has. */
    public int getVideoSources() {
        // TextUtils.isEmpty treats null and "" alike, so with pushUrl1 null, pushUrl2 "" and
        // pushUrl3 set, the count is 1.
        int count = 0;
        for (String url : new String[]{pushUrl1, pushUrl2, pushUrl3}) {
            if (!TextUtils.isEmpty(url)) {
                count++;
            }
        }
        return count;
    }

    /** The first push line there is (0 to 2), or -1 when there is none. */
    public int whichOneVideoSource() {
        // Example: with pushUrl1 empty and pushUrl2 set, the loop returns 1 without looking at
        // pushUrl3.
        String[] urls = {pushUrl1, pushUrl2, pushUrl3};
        for (int i = 0; i < urls.length; i++) {
            if (!TextUtils.isEmpty(urls[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when at least one push line is non-empty, so whichOneVideoSource then returns 0 to 2
     * rather than -1.
     */
    public boolean isHasNaMiVideoLiveUrl() {
        return getVideoSources() > 0;
    }

    /**
     * True only for a non-null list with at least one resolution.
     */
    public boolean isHasTwitchLiveUrl() {
        return twitchLiveUrl != null && !twitchLiveUrl.isEmpty();
    }

    /**
     * Checks only bliveUrl; the push lines and the Twitch list are tested by the two methods
     * above.
     */
    public boolean isHasVideoLiveUrl() {
        return !TextUtils.isEmpty(bliveUrl);
    }
}

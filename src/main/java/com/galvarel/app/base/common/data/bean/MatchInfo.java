package com.galvarel.app.base.common.data.bean;

import android.text.TextUtils;

/**
 * An e-sports match: teams, league, state and scores, and the live video it offers (up to three
 * push lines, a Twitch stream or a Bilibili stream).
 */
public class MatchInfo {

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
    private int hasFollow;
    private int hasLive;
    private String animationUrl;
    private String pushUrl1;
    private String pushUrl2;
    private String pushUrl3;
    private String bliveUrl;
    private java.util.List<TwitchBean> twitchLiveUrl;
    /** Set on data that came from a time refresh rather than a full load. */
    private transient boolean timeRefresh;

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

    public boolean isTimeRefresh() {
        return timeRefresh;
    }

    public void setTimeRefresh(boolean timeRefresh) {
        this.timeRefresh = timeRefresh;
    }

    /** How many of the three push lines the match has. */
    public int getVideoSources() {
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
        String[] urls = {pushUrl1, pushUrl2, pushUrl3};
        for (int i = 0; i < urls.length; i++) {
            if (!TextUtils.isEmpty(urls[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean isHasNaMiVideoLiveUrl() {
        return getVideoSources() > 0;
    }

    public boolean isHasTwitchLiveUrl() {
        return twitchLiveUrl != null && !twitchLiveUrl.isEmpty();
    }

    public boolean isHasVideoLiveUrl() {
        return !TextUtils.isEmpty(bliveUrl);
    }
}

/*
 * Holds the full state of one match for the score lists: teams, scores, ranks, league, status,
 * timing, video and animation sources, and weather. Most fields are read-only, but a set of
 * setters lets live updates rewrite scores, status, time played, side, current disks and game
 * scores in place. Several fields are also public, so code can write them without a setter. Two
 * helpers work from the fields: is45AnimUrl chooses between the two animation URLs, and
 * whichOneVideoSource ranks the video flags.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchItemBean implements Serializable {
    /**
     * Public and also behind getFocus and setFocus, so a write can come from either path.
     */
    public int focus;
    private String animUrl;
    private String asiaRate;
    private String enGuestTeamName;
    private String enHostTeamName;
    /**
     * These two booleans are read through getFootballOvertime and getFootballPenalties, not
     * through is-prefixed names.
     */
    private boolean footballOvertime;
    private boolean footballPenalties;
    private String groupName;
    private String guestCurrentDisk;
    private String guestGameScore;
    /**
     * Half-time scores are ints and default to 0, while the full scores below are Integers that
     * stay null until set, so a null full score is not the same as 0.
     */
    private int guestHalfScore;
    private int guestOvertime;
    private String guestPenalty;
    private String guestRank;
    private String guestRankName;
    private String guestTeamFullName;
    /**
     * Like focus, the team ids, leagueId, leagueName, matchId, matchStatus, matchStatusCode,
     * matchTime, sportId, timePlayed and seasonId are public fields, so they can change without
     * passing through any setter.
     */
    public String guestTeamId;
    private String guestTeamLogo;
    private String guestTeamLogo2;
    private String guestTeamName;
    private String guestTeamName2;
    /**
     * Boxed: unboxing a null from getGuestTeamScore or getGuestTeamNormalScore into an int throws
     * a NullPointerException.
     */
    private Integer guestTeamNormalScore;
    private Integer guestTeamScore;
    private int hasAnchor;
    /**
     * hasLineup and hasPlayerStat are strings and hasAnchor above is an int, not booleans, so
     * callers compare their values rather than test them.
     */
    private String hasLineup;
    private String hasPlayerStat;
    private String hostCurrentDisk;
    private String hostGameScore;
    private int hostHalfScore;
    private int hostOvertime;
    private String hostPenalty;
    private String hostRank;
    private String hostRankName;
    private String hostTeamFullName;
    public String hostTeamId;
    private String hostTeamLogo;
    private String hostTeamLogo2;
    private String hostTeamName;
    private String hostTeamName2;
    private Integer hostTeamNormalScore;
    private Integer hostTeamScore;
    public String leagueId;
    private String leagueLogo;
    public String leagueName;
    private String leagueNick;
    private String liveFlvUrl;
    private String liveM3u8Url;
    private String m3u8Uri;
    /**
     * matchId is an int here, while leagueId and the team ids are strings.
     */
    public int matchId;
    public int matchStatus;
    public int matchStatusCode;
    private String matchStatusDesc;
    /**
     * An int, unlike the long matchTime of MaterialMatch; setMatchTime and the public field both
     * write it.
     */
    public int matchTime;
    private String obliqueAnimUrl;
    private int periodType;
    private String roomId;
    private int round;
    private String rtmpUrl;
    private int showImType;
    private int side;
    public int sportId;
    private String stadiumInfo;
    private String tcGuestTeamName;
    private String tcHostTeamName;
    /**
     * A long, which can be set directly or through setTimePlayed.
     */
    public long timePlayed;
    private String trendAnim;
    private long updateTimestamp;
    private String vid;
    private int videoSources;
    private String videoUrl;
    private String weatherDesc;
    /**
     * weatherInfo and weatherDesc are kept separately, and nothing here derives one from the
     * other.
     */
    private com.galvarel.app.base.score.data.WeatherInfoBean weatherInfo;
    private boolean hasAnimLive;
    private boolean hasVideoLive;
    private boolean hasVideoLiveUrl;
    private boolean hasVideoVidUrl;
    /**
     * These four status flags are separate fields with no setters. setMatchStatus and
     * setMatchStatusCode leave them untouched, so nothing here keeps the flags and the codes in
     * step.
     */
    private boolean matchCanceled;
    private boolean matchFinished;
    private boolean matchLiving;
    private boolean matchUnStarted;
    private boolean test;
    /**
     * Public with no getter, so it is read and written only as a field.
     */
    public int seasonId;
    public int getFocus() {
        return focus;
    }
    public void setFocus(int focus) {
        this.focus = focus;
    }
    public String getAnimUrl() {
        return animUrl;
    }
    public String getAsiaRate() {
        return asiaRate;
    }
    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }
    public String getEnHostTeamName() {
        return enHostTeamName;
    }
    public boolean getFootballOvertime() {
        return footballOvertime;
    }
    public boolean getFootballPenalties() {
        return footballPenalties;
    }
    public String getGroupName() {
        return groupName;
    }
    public String getGuestCurrentDisk() {
        return guestCurrentDisk;
    }
    public String getGuestGameScore() {
        return guestGameScore;
    }
    public int getGuestHalfScore() {
        return guestHalfScore;
    }
    public void setGuestHalfScore(int guestHalfScore) {
        this.guestHalfScore = guestHalfScore;
    }
    public int getGuestOvertime() {
        return guestOvertime;
    }
    public String getGuestPenalty() {
        return guestPenalty;
    }
    public String getGuestRank() {
        return guestRank;
    }
    public String getGuestRankName() {
        return guestRankName;
    }
    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }
    public String getGuestTeamId() {
        return guestTeamId;
    }
    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }
    public String getGuestTeamLogo2() {
        return guestTeamLogo2;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public String getGuestTeamName2() {
        return guestTeamName2;
    }
    public Integer getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }
    public Integer getGuestTeamScore() {
        return guestTeamScore;
    }
    /**
     * Accepts null, which puts the score back in the unset state.
     */
    public void setGuestTeamScore(Integer guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }
    public int getHasAnchor() {
        return hasAnchor;
    }
    public String getHasLineup() {
        return hasLineup;
    }
    public String getHasPlayerStat() {
        return hasPlayerStat;
    }
    public String getHostCurrentDisk() {
        return hostCurrentDisk;
    }
    public String getHostGameScore() {
        return hostGameScore;
    }
    public int getHostHalfScore() {
        return hostHalfScore;
    }
    public void setHostHalfScore(int hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }
    public int getHostOvertime() {
        return hostOvertime;
    }
    public String getHostPenalty() {
        return hostPenalty;
    }
    public String getHostRank() {
        return hostRank;
    }
    public String getHostRankName() {
        return hostRankName;
    }
    public String getHostTeamFullName() {
        return hostTeamFullName;
    }
    public String getHostTeamId() {
        return hostTeamId;
    }
    public String getHostTeamLogo() {
        return hostTeamLogo;
    }
    public String getHostTeamLogo2() {
        return hostTeamLogo2;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public String getHostTeamName2() {
        return hostTeamName2;
    }
    public Integer getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }
    public Integer getHostTeamScore() {
        return hostTeamScore;
    }
    public void setHostTeamScore(Integer hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }
    public String getLeagueId() {
        return leagueId;
    }
    public String getLeagueLogo() {
        return leagueLogo;
    }
    public String getLeagueName() {
        return leagueName;
    }
    public String getLeagueNick() {
        return leagueNick;
    }
    public String getLiveFlvUrl() {
        return liveFlvUrl;
    }
    public String getLiveM3u8Url() {
        return liveM3u8Url;
    }
    public String getM3u8Uri() {
        return m3u8Uri;
    }
    public int getMatchId() {
        return matchId;
    }
    public int getMatchStatus() {
        return matchStatus;
    }
    /**
     * Changes only the status number; matchStatusDesc and the status flags must be updated
     * separately.
     */
    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }
    public int getMatchStatusCode() {
        return matchStatusCode;
    }
    public void setMatchStatusCode(int matchStatusCode) {
        this.matchStatusCode = matchStatusCode;
    }
    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }
    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }
    public int getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(int matchTime) {
        this.matchTime = matchTime;
    }

    public String getObliqueAnimUrl() {
        return obliqueAnimUrl;
    }
    public int getPeriodType() {
        return periodType;
    }
    public String getRoomId() {
        return roomId;
    }
    public int getRound() {
        return round;
    }
    public String getRtmpUrl() {
        return rtmpUrl;
    }
    public int getShowImType() {
        return showImType;
    }
    public int getSide() {
        return side;
    }
    public int getSportId() {
        return sportId;
    }
    public String getStadiumInfo() {
        return stadiumInfo;
    }
    public String getTcGuestTeamName() {
        return tcGuestTeamName;
    }
    public String getTcHostTeamName() {
        return tcHostTeamName;
    }
    public long getTimePlayed() {
        return timePlayed;
    }
    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }
    public String getTrendAnim() {
        return trendAnim;
    }
    public long getUpdateTimestamp() {
        return updateTimestamp;
    }
    public String getVid() {
        return vid;
    }
    public int getVideoSources() {
        return videoSources;
    }
    public String getVideoUrl() {
        return videoUrl;
    }
    public String getWeatherDesc() {
        return weatherDesc;
    }
    public com.galvarel.app.base.score.data.WeatherInfoBean getWeatherInfo() {
        return weatherInfo;
    }
    public boolean isHasAnimLive() {
        return hasAnimLive;
    }
    public boolean isHasVideoLive() {
        return hasVideoLive;
    }
    public boolean isHasVideoLiveUrl() {
        return hasVideoLiveUrl;
    }
    public boolean isHasVideoVidUrl() {
        return hasVideoVidUrl;
    }
    public boolean isMatchCanceled() {
        return matchCanceled;
    }
    public boolean isMatchFinished() {
        return matchFinished;
    }
    public boolean isMatchLiving() {
        return matchLiving;
    }
    public boolean isMatchUnStarted() {
        return matchUnStarted;
    }
    public boolean isTest() {
        return test;
    }
    /**
     * True only when animUrl is null or empty and obliqueAnimUrl is not. An animUrl of "" with an
     * oblique URL gives true; both URLs set gives false; both empty gives false.
     */
    public boolean is45AnimUrl() {
        return (animUrl == null || animUrl.isEmpty()) && obliqueAnimUrl != null && !obliqueAnimUrl.isEmpty();
    }
    /**
     * Ranks the flags, not the URLs. It returns 0 when hasVideoLiveUrl is set, even if
     * hasVideoVidUrl is too; 1 when only hasVideoVidUrl is set; and -1 when neither is, so callers
     * must treat -1 as no source. The URL strings themselves are never checked.
     */
    public int whichOneVideoSource() {
        if (hasVideoLiveUrl) {
            return 0;
        }
        if (hasVideoVidUrl) {
            return 1;
        }
        return -1;
    }

    /**
     * side has only this setter and getSide, and the value given is not checked.
     */
    public void setSide(int side) {
        this.side = side;
    }

    /**
     * The current-disk and game-score setters store strings as given, with no parsing or null
     * check, so each getter returns exactly what was last set.
     */
    public void setHostCurrentDisk(String hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public void setGuestCurrentDisk(String guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }
}

/*
 * One match row of the schedule and score lists: teams, scores, league, kick-off time, status,
 * odds, period scores and live flags. Most fields are public and mutable, so list code can update
 * a row in place. The private ones are read through getters only. Boxed fields separate a missing
 * value from zero.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchScheduleListItemBean implements Serializable {
    public String anchorImg;
    public String animUrl;
    public String awayTeamNormalScore;
    public String enGuestTeamName;
    public String enHostTeamName;
    public String enLeagueName;
    public int focus;
    public String fontColor;
    private String allLeagueName;
    private int firstChar;
    private String gameScore;
    /**
     * guestCurrentDisk is a plain int while hostCurrentDisk is boxed. Only the host value can be
     * null, and a missing guest value reads as 0.
     */
    public int guestCurrentDisk;
    public String guestGameScore;
    public int guestHalfScore;
    public String guestTeamName;
    /**
     * Integer rather than int: null means no score was given. Unboxing null, for example in
     * arithmetic or when assigning to an int, throws NullPointerException, so check first.
     */
    public Integer guestTeamScore;
    private int hasAnchor;
    public int hasHot;
    private String hasLive;
    public int hasTips;
    public Integer hostCurrentDisk;
    public String hostGameScore;
    public int hostHalfScore;
    public String hostTeamName;
    public Integer hostTeamScore;
    private int hotValue;
    public String jcRound;
    public String leagueColor;
    public int leagueId;
    public String leagueName;
    public int matchId;
    /**
     * ConstantStatusCode.getSCString accepts this in seconds or milliseconds: values below
     * 100000000000 are multiplied by 1000. For example, 1700000000 becomes 1700000000000 ms before
     * formatting.
     */
    public long matchTime;
    public com.galvarel.app.base.baselib.data.match.MatchOddsBean odds;
    public com.galvarel.app.base.baselib.data.response.MatchScheduleTodayStatsResponseItemBean penalty;
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodBean period;
    public int side;
    public int sportType;
    /**
     * status follows ConstantStatusCode's 1 to 4 scale and statusCode its finer codes.
     * getMatchStatus maps a code back to a status: 0 gives 1, 100 gives 3, 102 gives 4 and 13
     * gives 2.
     */
    public int status;
    public int statusCode;
    /**
     * ConstantStatusCode.isCanPlayVideo decides playability from this text. It returns false for
     * null, for empty text and for any label containing ':'.
     */
    public String statusLable;
    public String tcLeagueName;
    /**
     * Boxed and possibly null, so unbox it with a null check before passing it to getSCString,
     * which takes an int. For football halves that method shows timePlayed / 60 + 1, so 2100 gives
     * "36'".
     */
    public Long timePlayed;
    public int guestCorner;
    public String guestTeamFullName;
    public String guestTeamLogo;
    public String guestTeamRank;
    public String hasLiveSearch;
    public List<Object> hasNews;
    public String homeTeamNormalScore;
    public int hostCorner;
    public String hostTeamFullName;
    public String hostTeamLogo;
    public String hostTeamRank;
    public String incrementBean;
    /**
     * These private flags have getters but no setters, so each keeps its deserialized value, or
     * false if absent.
     */
    private boolean hasAnimLive;
    private boolean hasVideoLive;
    private boolean numberOrChar;
    public boolean isOddsPush;
    private boolean playing;
    public boolean isScorePush;
    private boolean waiting;
    public String leagueLevelColor;
    public int level;
    public com.galvarel.app.base.baselib.data.match.MatchEventBean matchEventBean;
    public int round;
    public String searchOdds;
    public String tcGuestTeamName;
    public String tcHostTeamName;
    public long updateTimestamp;
    public String getAnchorImg() {
        return anchorImg;
    }
    public String getAnimUrl() {
        return animUrl;
    }
    public String getEnLeagueName() {
        return enLeagueName;
    }
    public int getFocus() {
        return focus;
    }
    public void setFocus(int focus) {
        this.focus = focus;
    }
    public String getAllLeagueName() {
        return allLeagueName;
    }
    public int getFirstChar() {
        return firstChar;
    }
    public String getGameScore() {
        return gameScore;
    }
    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }
    public String getGuestGameScore() {
        return guestGameScore;
    }
    public int getGuestHalfScore() {
        return guestHalfScore;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public Integer getGuestTeamScore() {
        return guestTeamScore;
    }
    public int getHasAnchor() {
        return hasAnchor;
    }
    public int getHasHot() {
        return hasHot;
    }
    public String getHasLive() {
        return hasLive;
    }
    public int getHasTips() {
        return hasTips;
    }
    public Integer getHostCurrentDisk() {
        return hostCurrentDisk;
    }
    public String getHostGameScore() {
        return hostGameScore;
    }
    public int getHostHalfScore() {
        return hostHalfScore;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public Integer getHostTeamScore() {
        return hostTeamScore;
    }
    public int getHotValue() {
        return hotValue;
    }
    public String getJcRound() {
        return jcRound;
    }
    public String getLeagueColor() {
        return leagueColor;
    }
    public int getLeagueId() {
        return leagueId;
    }
    public String getLeagueName() {
        return leagueName;
    }
    public int getMatchId() {
        return matchId;
    }
    public long getMatchTime() {
        return matchTime;
    }
    public com.galvarel.app.base.baselib.data.match.MatchOddsBean getOdds() {
        return odds;
    }
    public com.galvarel.app.base.baselib.data.response.MatchScheduleTodayStatsResponseItemBean getPenalty() {
        return penalty;
    }
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodBean getPeriod() {
        return period;
    }
    public int getSide() {
        return side;
    }
    public int getSportType() {
        return sportType;
    }
    public int getStatus() {
        return status;
    }
    public int getStatusCode() {
        return statusCode;
    }
    public String getStatusLable() {
        return statusLable;
    }
    public String getTcLeagueName() {
        return tcLeagueName;
    }
    public Long getTimePlayed() {
        return timePlayed;
    }
    public boolean isHasAnimLive() {
        return hasAnimLive;
    }
    public boolean isHasVideoLive() {
        return hasVideoLive;
    }
    public boolean isNumberOrChar() {
        return numberOrChar;
    }
    public boolean isPlaying() {
        return playing;
    }
    public boolean isWaiting() {
        return waiting;
    }
    /**
     * True only when animUrl is non-null and non-empty. It does not look at hasAnimLive or the
     * match status.
     */
    public boolean canPlayAnim() {
        return animUrl != null && !animUrl.isEmpty();
    }
}

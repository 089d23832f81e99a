/*
 * Carries a tip together with two nested types: AuthorVo for the expert and MaterialMatchData for
 * each match. All fields are read through getters only. Every type here implements Serializable,
 * so the tip can go through Java serialization with its author and matches, as long as the list
 * object it holds is serializable too.
 */
package com.galvarel.app.news.material.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An expert's tip as the tip lists show it: its author, title, matches, play, price and sales, and
 * its result once the matches ended.
 */
public class MaterialData implements Serializable {
    private String id;
    private String userId;
    private String title;
    private String sportId;
    /**
     * A code string; MaterialConfigUtil maps the codes 1, 2 and 3 to play names and gives an empty
     * string for any other value.
     */
    private String playType;
    private String payType;
    /**
     * Price and soldCount are strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String soldCount;
    /**
     * A code string that MaterialConfigUtil matches against MtlBallType.MatchState; a value with
     * no stamp gives icon 0.
     */
    private String prophecyResult;
    private String createdDate;
    /**
     * An int here, but a string in MaterialDetail.
     */
    private int views;
    private AuthorVo authorVo;
    /**
     * There is no setter and no default, so the list is null unless it is filled from outside.
     */
    private List<MaterialMatchData> matchList;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getSportId() {
        return sportId;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getViews() {
        return views;
    }

    public AuthorVo getAuthorVo() {
        return authorVo;
    }

    public List<MaterialMatchData> getMatchList() {
        return matchList;
    }

    /**
     * The expert: name, head, labels, current red streak and this week's tips and wins.
     */
    public static class AuthorVo implements Serializable {
        private String userId;
        private String nickname;
        private String headUrl;
        /**
         * Both labels are strings here, while LevelLabel.getLevel and PlatformLabel.getPlatform
         * take ints, so the values must be parsed before a lookup.
         */
        private String platformLabel;
        private String levelLabel;
        /**
         * The streak and the weekly counts are strings, and nothing here ties weekWinCount to
         * weekWin.
         */
        private String continuousRed;
        private String weekNum;
        private String weekWinCount;
        /**
         * MaterialDetailAuthor has neither weekResponseRate nor weekWin; only this author type
         * carries them.
         */
        private String weekResponseRate;
        private String weekWin;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getPlatformLabel() {
            return platformLabel;
        }

        public String getLevelLabel() {
            return levelLabel;
        }

        public String getContinuousRed() {
            return continuousRed;
        }

        public String getWeekNum() {
            return weekNum;
        }

        public String getWeekWinCount() {
            return weekWinCount;
        }

        public String getWeekResponseRate() {
            return weekResponseRate;
        }

        public String getWeekWin() {
            return weekWin;
        }
    }

    /**
     * A match of a tip: league, teams, time, state and score.
     */
    public static class MaterialMatchData implements Serializable {
        private String matchId;
        private String leagueName;
        private String hostTeamName;
        private String guestTeamName;
        /**
         * Scores are kept as strings, and nothing here converts them.
         */
        private String hostTeamScore;
        private String guestTeamScore;
        private String matchTime;
        /**
         * An int here, but a string in MaterialDetailMatch.
         */
        private int matchStatus;

        public String getMatchId() {
            return matchId;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public String getHostTeamName() {
            return hostTeamName;
        }

        public String getGuestTeamName() {
            return guestTeamName;
        }

        public String getHostTeamScore() {
            return hostTeamScore;
        }

        public String getGuestTeamScore() {
            return guestTeamScore;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public int getMatchStatus() {
            return matchStatus;
        }
    }
}

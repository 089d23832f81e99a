/*
 * Holds one analysis payload read by Gson, where each @SerializedName key maps a JSON field onto
 * the private field beside it. The top level carries totals, ranks and rates as strings plus four
 * lists whose elements are the nested static classes: MatchStatistics for the two per-match lists,
 * OddsDistributions for odds buckets, PlayStatistics per play type and TrendStatistics per dated
 * point. Getters return the stored field directly, except getContinuousRed and each getWinCount,
 * which pass the field through ChannelCodec.orEmpty. Setters only overwrite, so nothing here
 * validates, parses or recomputes any value.
 */
package com.galvarel.app.news.material.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.ChannelCodec;

/**
 * Counts, ranks and rates are all kept as the strings received, so any arithmetic, comparison or
 * sorting needs parsing by the caller, and a key missing from the JSON leaves its field null.
 */
public class SpaceAnalysisBean {

    /**
     * Among the top-level strings, only this field and winCount are read back through
     * ChannelCodec.orEmpty; the other string getters hand back whatever Gson stored, null
     * included.
     */
    @SerializedName("continuousRed")
    private String continuousRed; //连红
    @SerializedName("drawCount")
    private String drawCount; //走平
    @SerializedName("lostCount")
    private String lostCount; //失败
    /**
     * Both per-match lists share the MatchStatistics shape, so the JSON key alone decides which
     * list an element belongs to; the elements themselves look identical.
     */
    @SerializedName("matchResponseRateStatistics")
    private List<MatchStatistics> matchResponseRateStatistics; // 回报率统计（按照赛事）
    @SerializedName("matchWinRateStatistics")
    private List<MatchStatistics> matchWinRateStatistics; // 胜率统计（按照赛事）
    @SerializedName("maxStreakCount")
    private String maxStreakCount; //最高连红
    @SerializedName("maxStreakRank")
    private String maxStreakRank; //最高连红排名
    /**
     * Elements are OddsDistributions, which carry the same five string fields as MatchStatistics.
     */
    @SerializedName("oddsStatistics")
    private List<OddsDistributions> oddsStatistics; //赔率区间分布
    @SerializedName("playStatistics")
    private List<PlayStatistics> playStatistics; //玩法
    @SerializedName("responseRank")
    private String responseRank; //回报率排名
    @SerializedName("responseRate")
    private String responseRate; // 回报率
    @SerializedName("trendStatistics")
    private List<TrendStatistics> trendStatistics; //走势
    @SerializedName("winCount")
    private String winCount; //胜场
    @SerializedName("winRank")
    private String winRank; //胜率排名
    @SerializedName("winRate")
    private String winRate; //胜率

    /**
     * Goes through ChannelCodec.orEmpty rather than returning the field as most getters here do,
     * so switching it to a plain return may change what callers receive for a missing key.
     */
    public String getContinuousRed() {
        return ChannelCodec.orEmpty(continuousRed);
    }

    /**
     * Plain return: null when the JSON had no drawCount key.
     */
    public String getDrawCount() {
        return drawCount;
    }

    public String getLostCount() {
        return lostCount;
    }

    /**
     * Returns the bean's own list rather than a copy, so a caller that adds or removes items
     * changes this bean's data; the same holds for every list getter here.
     */
    public List<MatchStatistics> getMatchResponseRateStatistics() {
        return matchResponseRateStatistics;
    }

    public List<MatchStatistics> getMatchWinRateStatistics() {
        return matchWinRateStatistics;
    }

    public String getMaxStreakCount() {
        return maxStreakCount;
    }

    public String getMaxStreakRank() {
        return maxStreakRank;
    }

    public List<OddsDistributions> getOddsStatistics() {
        return oddsStatistics;
    }

    public List<PlayStatistics> getPlayStatistics() {
        return playStatistics;
    }

    public String getResponseRank() {
        return responseRank;
    }

    public String getResponseRate() {
        return responseRate;
    }

    public List<TrendStatistics> getTrendStatistics() {
        return trendStatistics;
    }

    /**
     * Uses the same ChannelCodec.orEmpty wrapping as getContinuousRed, and the nested classes keep
     * this pattern for their own winCount.
     */
    public String getWinCount() {
        return ChannelCodec.orEmpty(winCount);
    }

    public String getWinRank() {
        return winRank;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public void setLostCount(String lostCount) {
        this.lostCount = lostCount;
    }

    public void setMatchResponseRateStatistics(List<MatchStatistics> matchResponseRateStatistics) {
        this.matchResponseRateStatistics = matchResponseRateStatistics;
    }

    public void setMatchWinRateStatistics(List<MatchStatistics> matchWinRateStatistics) {
        this.matchWinRateStatistics = matchWinRateStatistics;
    }

    public void setMaxStreakCount(String maxStreakCount) {
        this.maxStreakCount = maxStreakCount;
    }

    public void setMaxStreakRank(String maxStreakRank) {
        this.maxStreakRank = maxStreakRank;
    }

    public void setOddsStatistics(List<OddsDistributions> oddsStatistics) {
        this.oddsStatistics = oddsStatistics;
    }

    public void setPlayStatistics(List<PlayStatistics> playStatistics) {
        this.playStatistics = playStatistics;
    }

    public void setResponseRank(String responseRank) {
        this.responseRank = responseRank;
    }

    public void setResponseRate(String responseRate) {
        this.responseRate = responseRate;
    }

    public void setTrendStatistics(List<TrendStatistics> trendStatistics) {
        this.trendStatistics = trendStatistics;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public void setWinRank(String winRank) {
        this.winRank = winRank;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    /**
     * One element of oddsStatistics, with the same fields and getter pattern as MatchStatistics.
     */
    public static class OddsDistributions {
        @SerializedName("count")
        private String count;
        @SerializedName("name")
        private String name;
        @SerializedName("responseRate")
        private String responseRate;
        private String winCount;
        @SerializedName("winRate")
        private String winRate;

        public String getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getResponseRate() {
            return responseRate;
        }

        /**
         * Wrapped in ChannelCodec.orEmpty like every getWinCount in this bean, while the other
         * getters of this class return raw fields.
         */
        public String getWinCount() {
            return ChannelCodec.orEmpty(winCount);
        }

        public String getWinRate() {
            return winRate;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public void setWinCount(String winCount) {
            this.winCount = winCount;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }
    }

    /**
     * One element of matchWinRateStatistics or matchResponseRateStatistics; every field is a
     * string, so a missing key leaves it null.
     */
    public static class MatchStatistics {
        @SerializedName("count")
        private String count;
        @SerializedName("name")
        private String name;
        @SerializedName("responseRate")
        private String responseRate;
        @SerializedName("winCount")
        private String winCount;
        @SerializedName("winRate")
        private String winRate;

        public String getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public String getWinCount() {
            return ChannelCodec.orEmpty(winCount);
        }

        public String getWinRate() {
            return winRate;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public void setWinCount(String winCount) {
            this.winCount = winCount;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }
    }

    /**
     * One element of playStatistics, identified by playType instead of a name string.
     */
    public static class PlayStatistics {
        @SerializedName("count")
        private String count;
        /**
         * A primitive int, so a missing key leaves it 0 rather than null; code that switches on it
         * should expect 0 as a possible value.
         */
        @SerializedName("playType")
        private int playType;
        @SerializedName("responseRate")
        private String responseRate;
        @SerializedName("winCount")
        private String winCount;
        @SerializedName("winRate")
        private String winRate;

        public String getCount() {
            return count;
        }

        public int getPlayType() {
            return playType;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public String getWinCount() {
            return ChannelCodec.orEmpty(winCount);
        }

        public String getWinRate() {
            return winRate;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public void setWinCount(String winCount) {
            this.winCount = winCount;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }
    }

    /**
     * One point of trendStatistics; unlike the other nested classes it has no count or winCount,
     * only a date, an id and the two rates.
     */
    public static class TrendStatistics {
        @SerializedName("date")
        private String date;
        /**
         * Also a primitive int, defaulting to 0 when the key is absent.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("responseRate")
        private String responseRate;
        @SerializedName("winRate")
        private String winRate;

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public String getWinRate() {
            return winRate;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }
    }
}

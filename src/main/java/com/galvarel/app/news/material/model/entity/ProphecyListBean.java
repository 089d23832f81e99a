/*
 * Models a ranking response whose list entries are RankingBean records, with each field bound to a
 * JSON key by @SerializedName. The fields are public, so callers can read them directly or through
 * getters. Several getters reshape the value: nickname, userId, headImgUrl, responseRate and
 * winRate turn null into an empty string through defaultValue, continuousRed is offered both
 * parsed and as text, and sumCount passes through ChannelCodec.decode. The lost count is exposed
 * under the accessor name NegativeNumber.
 */
package com.galvarel.app.news.material.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galvarel.app.base.common.data.bean.ResponseListBean;

import unnamed.ChannelCodec;

public class ProphecyListBean extends ResponseListBean<ProphecyListBean.RankingBean> {

    public static class RankingBean {
        @SerializedName("isAttention")
        public boolean isAttention;

        @SerializedName("levelLabel")
        public int levelLabel;

        @SerializedName("maxStreakCount")
        public int maxStreakCount;

        @SerializedName("monthChampionCount")
        public int monthChampionCount;

        @SerializedName("newCount")
        public int newCount;

        @SerializedName("continuousRed")
        public String continuousRed;

        @SerializedName("drawCount")
        public String drawCount;

        @SerializedName("headImgUrl")
        public String headImgUrl;

        @SerializedName("lostCount")
        public int lostCount;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("personalDesc")
        public String personalDesc;

        @SerializedName("platformLabel")
        public int platformLabel;

        @SerializedName("responseRate")
        public String responseRate;

        @SerializedName("sumCount")
        public String sumCount;

        /**
         * Starts as "RESPONSE" and has no setter, so it changes only when deserialization or a
         * direct field write sets it.
         */
        @SerializedName("type")
        public String type = "RESPONSE";

        @SerializedName("userId")
        public String userId;

        @SerializedName("weekChampionCount")
        public int weekChampionCount;

        @SerializedName("winCount")
        public int winCount;

        @SerializedName("winRate")
        public String winRate;

        /**
         * Shared helper that only turns null into an empty string; it does not trim text or alter
         * an empty string.
         */
        private String defaultValue(String value) {
            if (value == null) {
                return "";
            }
            return value;
        }

        /**
         * Falls back to 0 for null, empty or unparsable text. For example, "5" gives 5, while
         * "5.0" and " 5" make parseInt throw and give 0.
         */
        public int getContinuousRed() {
            if (TextUtils.isEmpty(this.continuousRed)) {
                return 0;
            }
            try {
                return Integer.parseInt(this.continuousRed);
            } catch (Exception ex) {
                return 0;
            }
        }

        /**
         * Text form of the same field: only null or empty becomes "0". Other text is returned
         * unchanged, so "abc" comes back as "abc" even though getContinuousRed returns 0 for it.
         */
        public String getContinuousRedStr() {
            if (TextUtils.isEmpty(this.continuousRed)) {
                return "0";
            }
            return this.continuousRed;
        }

        public String getHeadImgUrl() {
            return defaultValue(this.headImgUrl);
        }

        public int getLevelLabel() {
            return this.levelLabel;
        }

        public int getMaxStreakCount() {
            return this.maxStreakCount;
        }

        public int getMonthChampionCount() {
            return this.monthChampionCount;
        }

        /**
         * Reads lostCount. The getter and setter names differ from both the field and its JSON key
         * "lostCount".
         */
        public int getNegativeNumber() {
            return this.lostCount;
        }

        public int getNewCount() {
            return this.newCount;
        }

        public String getNickname() {
            return defaultValue(this.nickname);
        }

        /**
         * Unlike the other String getters, it returns null unchanged.
         */
        public String getPersonalDesc() {
            return this.personalDesc;
        }

        public int getPlatformLabel() {
            return this.platformLabel;
        }

        public String getResponseRate() {
            return defaultValue(this.responseRate);
        }

        /**
         * Returns the stored value passed through ChannelCodec.decode, while setSumCount stores
         * its input as given.
         */
        public String getSumCount() {
            return ChannelCodec.decode(this.sumCount);
        }

        public String getUserId() {
            return defaultValue(this.userId);
        }

        public int getWeekChampionCount() {
            return this.weekChampionCount;
        }

        public int getWinCount() {
            return this.winCount;
        }

        public String getWinRate() {
            return defaultValue(this.winRate);
        }

        public boolean isAttention() {
            return this.isAttention;
        }

        public void setAttention(boolean attention) {
            this.isAttention = attention;
        }

        public void setContinuousRed(String continuousRed) {
            this.continuousRed = continuousRed;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setLevelLabel(int levelLabel) {
            this.levelLabel = levelLabel;
        }

        public void setMaxStreakCount(int maxStreakCount) {
            this.maxStreakCount = maxStreakCount;
        }

        public void setMonthChampionCount(int monthChampionCount) {
            this.monthChampionCount = monthChampionCount;
        }

        /**
         * Writes lostCount, the same field that getNegativeNumber reads.
         */
        public void setNegativeNumber(int lostCount) {
            this.lostCount = lostCount;
        }

        public void setNewCount(int newCount) {
            this.newCount = newCount;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPersonalDesc(String personalDesc) {
            this.personalDesc = personalDesc;
        }

        public void setPlatformLabel(int platformLabel) {
            this.platformLabel = platformLabel;
        }

        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public void setSumCount(String sumCount) {
            this.sumCount = sumCount;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWeekChampionCount(int weekChampionCount) {
            this.weekChampionCount = weekChampionCount;
        }

        public void setWinCount(int winCount) {
            this.winCount = winCount;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }
    }
}

package com.galvarel.app.news.material.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galvarel.app.base.common.data.bean.ResponseListBean;

import unnamed.ChannelCodec;

/**
 * One page of ranking rows. Each RankingBean field is bound to the JSON key named in its
 * SerializedName annotation.
 */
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
         * "RESPONSE" is used when the object is built without a type key in the JSON.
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
         * Maps null to "". Any other value, including "", is returned unchanged.
         */
        private String defaultValue(String str) {
            if (str == null) {
                return "";
            }
            return str;
        }

        /**
         * Null, empty or non-numeric text gives 0, and so does a value too large for int. Example:
         * "5" gives 5, while "3x" and "99999999999" both give 0.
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
         * Display form. Null or empty shows "0", and any other text is returned as is, so "3x"
         * shows here while getContinuousRed gives 0.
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
         * This reads lostCount, and setNegativeNumber writes it.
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
         * Unlike the other text getters, this can return null.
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
         * Decoded on every read. setSumCount stores the raw value.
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

        public void setContinuousRed(String str) {
            this.continuousRed = str;
        }

        public void setHeadImgUrl(String str) {
            this.headImgUrl = str;
        }

        public void setLevelLabel(int i) {
            this.levelLabel = i;
        }

        public void setMaxStreakCount(int i) {
            this.maxStreakCount = i;
        }

        public void setMonthChampionCount(int i) {
            this.monthChampionCount = i;
        }

        public void setNegativeNumber(int i) {
            this.lostCount = i;
        }

        public void setNewCount(int i) {
            this.newCount = i;
        }

        public void setNickname(String str) {
            this.nickname = str;
        }

        public void setPersonalDesc(String str) {
            this.personalDesc = str;
        }

        public void setPlatformLabel(int i) {
            this.platformLabel = i;
        }

        public void setResponseRate(String str) {
            this.responseRate = str;
        }

        public void setSumCount(String str) {
            this.sumCount = str;
        }

        public void setUserId(String str) {
            this.userId = str;
        }

        public void setWeekChampionCount(int i) {
            this.weekChampionCount = i;
        }

        public void setWinCount(int i) {
            this.winCount = i;
        }

        public void setWinRate(String str) {
            this.winRate = str;
        }
    }
}

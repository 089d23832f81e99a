/*
 * Models a special-topic section: an outer specialType plus a list of SpecialBlockVoBean items,
 * each carrying jump details and its own match list, all filled by Gson from matching JSON keys.
 * The outer specialType and each item's specialType are separate fields read from different levels
 * of the JSON, so nothing here keeps them equal. The accessors only read and write fields.
 */
package com.galdanex.sports1.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;
import com.galdanex.sports1.information.ui.home.bean.MatchData;

import java.util.List;

/**
 * 专题
 */
public class SpecialBlocks {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("specialBlockVo")
    private List<SpecialBlockVoBean> specialBlockVo;
    /**
     * Reads as 0 if the key is missing.
     */
    @SerializedName("specialType")
    private int specialType;


    public List<SpecialBlockVoBean> getSpecialBlockVo() {
        return specialBlockVo;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialBlockVo(List<SpecialBlockVoBean> specialBlockVo) {
        this.specialBlockVo = specialBlockVo;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    /**
     * Declared static so that Gson can create it on its own, without an enclosing SpecialBlocks
     * instance.
     */
    public static class SpecialBlockVoBean {

        /**
         * Kept as the raw JSON string; no date parsing happens here, so callers must interpret the
         * format themselves.
         */
        @SerializedName("createdDate")
        private String createdDate;
        @SerializedName("id")
        private String id;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("jumpId")
        private String jumpId;
        @SerializedName("jumpType")
        private int jumpType;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("matchId")
        private String matchId;
        /**
         * Like jumpType, this is an int that reads as 0 when the item omits the key.
         */
        @SerializedName("specialType")
        private int specialType;
        @SerializedName("title")
        private String title;
        @SerializedName("sportId")
        private String sportId;
        /**
         * Each element is parsed with MatchData's own Gson mapping; the list is null when the item
         * has no matchData key.
         */
        @SerializedName("matchData")
        private List<MatchData> matchData;

        public String getCreatedDate() {
            return createdDate;
        }

        public int getSpecialType() {
            return specialType;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpId() {
            return jumpId;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getTitle() {
            return title;
        }

        public String getSportId() {
            return sportId;
        }

        public List<MatchData> getMatchData() {
            return matchData;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJumpId(String jumpId) {
            this.jumpId = jumpId;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSportId(String sportId) {
            this.sportId = sportId;
        }

        public void setMatchData(List<MatchData> matchData) {
            this.matchData = matchData;
        }

    }
}

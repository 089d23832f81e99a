/*
 * Micro video feed entry mapped by Gson that also serves as a multi-type list item. Comment, like,
 * share and view counts arrive as Strings, and like the other text fields they read as "" when
 * null. width and high are ints that default to 0. getUser never returns null, and itemType has no
 * annotation and stays 0 unless it is set.
 */
package com.galvarel.app.user.entity;

import com.google.gson.annotations.SerializedName;

import unnamed.MatchItem2;

/**
 * 微视频新闻列表实体类
 */

public class MicroVideoList implements MatchItem2 {


    /**
     * 微视频id
     */
    @SerializedName("id")
    private String id;

    /**
     * 讨论数
     */
    @SerializedName("commentCount")
    private String commentCount;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 封面地址
     */
    @SerializedName("coverPicture")
    private String coverPicture;

    /**
     * 视频地址
     */
    @SerializedName("playUrl")
    private String playUrl;

    /**
     * 用户id
     */
    @SerializedName("userId")
    private String userId;

    /**
     * 是否点赞
     */
    @SerializedName("isLike")
    private boolean isLike;

    /**
     * 是否删除
     */
    @SerializedName("deleted")
    private boolean deleted;

    /**
     * 宽
     */
    @SerializedName("width")
    private int width;

    /**
     * 高
     */
    @SerializedName("high")
    private int high;

    /**
     * 用户信息
     */
    @SerializedName("user")
    private MicroVideoUser user;

    /**
     * 网页分享地址
     */
    @SerializedName("webShareUrl")
    private String webShareUrl;

    /**
     * 分享数
     */
    @SerializedName("sharesCount")
    private String sharesCount;

    /**
     * 点赞数
     */
    @SerializedName("likeCount")
    private String likeCount;

    /**
     * 是否收藏
     */
    @SerializedName("isFavorite")
    private boolean isFavorite;

    /**
     * 浏览数
     */
    @SerializedName("pageViews")
    private String pageViews;

    /**
     * 条目类型
     */
    int itemType;

    /**
     * Maps null to "" so that text views can bind directly; it does not trim and does not turn an
     * empty value into "0".
     */
    private String defaultValue(String string) {
        return string == null ? "" : string;
    }

    /**
     * A count kept as a String, so a missing value reads as "", not "0", and any numeric parsing
     * must allow for that.
     */
    public String getCommentCount() {
        return defaultValue(commentCount);
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCoverPicture() {
        return defaultValue(coverPicture);
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    /**
     * Read from the key "high"; it is 0 when absent, so any ratio computed from width and high has
     * to guard against a zero divisor.
     */
    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public String getId() {
        return defaultValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Because the field has no annotation, Gson matches it by its name, "itemType"; if the key is
     * missing, 0 is returned.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * Like the other counts, this is passed back as text, so a value such as "1.2w" from the
     * server reaches the view as is.
     */
    public String getLikeCount() {
        return defaultValue(likeCount);
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getPageViews() {
        return defaultValue(pageViews);
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public String getPlayUrl() {
        return defaultValue(playUrl);
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getSharesCount() {
        return defaultValue(sharesCount);
    }

    public void setSharesCount(String sharesCount) {
        this.sharesCount = sharesCount;
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * A missing user yields a new empty MicroVideoUser on every call, and that instance is not
     * stored, so changes made to it are lost.
     */
    public MicroVideoUser getUser() {
        return user == null ? new MicroVideoUser() : user;
    }

    /**
     * Passing null here makes getUser fall back to a fresh empty instance.
     */
    public void setUser(MicroVideoUser user) {
        this.user = user;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWebShareUrl() {
        return defaultValue(webShareUrl);
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }

    /**
     * Comes straight from the JSON key "width"; no scaling or default is applied.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

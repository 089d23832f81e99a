/*
 * Mutable bean for one collected news entry that also acts as a multi-type list item. getItemType,
 * required by MatchItem2, returns the row type that was stored. Getters return raw field values
 * with no null defaults, so String getters can return null and numeric fields default to 0.
 */
package com.galvarel.app.user.entity;

import unnamed.MatchItem2;

public class CollectionNewsList implements MatchItem2 {

    /**
     * appShowType and showType are separate fields with independent setters; neither one is
     * derived from the other.
     */
    int appShowType;
    int commentCount;
    String coverPicture;
    String coverPictureHd;
    String createdDate;
    String footprintDate;
    String id;
    String imgUrl;
    /**
     * The deleted flag is kept as an int, not a boolean, so any nonzero value must be interpreted
     * by callers.
     */
    int isDelete;
    /**
     * 是否收藏
     */
    boolean isFavorite;
    /**
     * Accessors follow the bean pattern isLike/setLike, while the field itself keeps the "is"
     * prefix.
     */
    boolean isLike;
    /**
     * Defaults to 0 unless setItemType is called; the list uses this value through getItemType to
     * pick a layout.
     */
    int itemType;
    int likeCount;
    String listImgUrl;
    int mediaType;
    String playUrl;
    String preview;
    int reviewStatus;
    int showType;
    String title;

    public int getAppShowType() {
        return appShowType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getCoverPictureHd() {
        return coverPictureHd;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFootprintDate() {
        return footprintDate;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * Returns the stored itemType directly, with no fallback, so an unset item reports type 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getListImgUrl() {
        return listImgUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPreview() {
        return preview;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public int getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAppShowType(int appShowType) {
        this.appShowType = appShowType;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setCoverPictureHd(String coverPictureHd) {
        this.coverPictureHd = coverPictureHd;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * The setter is named setFavorite, not setIsFavorite, but it writes the isFavorite field.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFootprintDate(String footprintDate) {
        this.footprintDate = footprintDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setListImgUrl(String listImgUrl) {
        this.listImgUrl = listImgUrl;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Flag with no counterpart among the data fields above; it stays false until setGray is
     * called.
     */
    boolean gray;

    /**
     * Returns only what setGray stored; no other field affects it.
     */
    public boolean isGray() {
        return gray;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }
}

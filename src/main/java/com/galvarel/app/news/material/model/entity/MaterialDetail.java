/*
 * Holds the full detail of one tip: its author, matches, play, price, sales, result, written
 * reason, a wallet record, and three flags for the viewer. Only attention and like have setters,
 * so they are the only fields that can change in place; the others keep the values first given.
 */
package com.galvarel.app.news.material.model.entity;

import java.util.List;

public class MaterialDetail {
    private MaterialDetailAuthor authorVo;
    private String createdDate;
    private String id;
    /**
     * A string, and setLike does not touch it, so any count shown on screen has to be adjusted
     * separately.
     */
    private String likeCount;
    private List<MaterialDetailMatch> matchList;
    private String payType;
    private String playType;
    private String price;
    private String prophecyResult;
    private String reason;
    private MaterialDetailWallet resultProphecyWalletVO;
    private String soldCount;
    private String title;
    /**
     * A string here, unlike the int in MaterialData.
     */
    private String views;
    private boolean attention;
    private boolean like;
    /**
     * There is no setter, so this object keeps its first value.
     */
    private boolean purchase;

    public MaterialDetailAuthor getAuthorVo() {
        return authorVo;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public List<MaterialDetailMatch> getMatchList() {
        return matchList;
    }

    public String getPayType() {
        return payType;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPrice() {
        return price;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public String getReason() {
        return reason;
    }

    public MaterialDetailWallet getResultProphecyWalletVO() {
        return resultProphecyWalletVO;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public boolean isAttention() {
        return attention;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isPurchase() {
        return purchase;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}

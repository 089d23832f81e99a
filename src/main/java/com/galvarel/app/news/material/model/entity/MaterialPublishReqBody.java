/*
 * Request body for publishing a prediction across several matches. Author and payment fields
 * appear once, and each entry of matchList carries one match's details and odds as a
 * MaterialPublishReqMatch. Every String getter passes through ChannelCodec.nonNull, but
 * getMatchList returns the field as stored.
 */
package com.galvarel.app.news.material.model.entity;

import java.util.List;

import unnamed.ChannelCodec;

public class MaterialPublishReqBody {
    private String authorName;
    private String levelLabel;
    private List<MaterialPublishReqMatch> matchList;
    private String payType;
    /**
     * price is held once for the whole body, not per match.
     */
    private String price;
    private String reason;
    private String title;
    private String userId;

    public String getAuthorName() {
        return ChannelCodec.nonNull(authorName);
    }

    public String getLevelLabel() {
        return ChannelCodec.nonNull(levelLabel);
    }

    /**
     * Returns null when setMatchList was never called. Otherwise it returns the very list given to
     * the setter, so later changes to that list show up here.
     */
    public List<MaterialPublishReqMatch> getMatchList() {
        return matchList;
    }

    public String getPayType() {
        return ChannelCodec.nonNull(payType);
    }

    public String getPrice() {
        return ChannelCodec.nonNull(price);
    }

    public String getReason() {
        return ChannelCodec.nonNull(reason);
    }

    public String getTitle() {
        return ChannelCodec.nonNull(title);
    }

    public String getUserId() {
        return ChannelCodec.nonNull(userId);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setMatchList(List<MaterialPublishReqMatch> matchList) {
        this.matchList = matchList;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * One item of a live-room pack as the server describes it: display data, barrage styling URLs and
 * colour, a count, an end date, a gift type and a user status. It also carries a local selected
 * flag. replaceGift converts the item into the Gift type, so code written for Gift can use it. The
 * Gift is marked as a package gift.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LivePackData implements Serializable {
    private String animationUrl;
    private String articleDesc;
    private String articleId;
    private int articleType;
    private String colorBarrageBotColor;
    private String colorBarrageBottomUrl;
    private String colorBarrageLeftUrl;
    private String colorBarrageLogoUrl;
    private String colorBarrageRightUrl;
    /**
     * count, articleType, userStatus and selected are the only fields with setters. Everything
     * else is read-only after deserialization.
     */
    private int count;
    private String endDate;
    private int giftType;
    private String imgUrl;
    private String logo;
    private String name;
    private String price;
    private String sorted;
    private int userStatus;
    /**
     * selected is not set by any method here except setSelected and starts false.
     */
    private boolean selected;
    public String getAnimationUrl() {
        return animationUrl;
    }
    public String getArticleDesc() {
        return articleDesc;
    }
    public String getArticleId() {
        return articleId;
    }
    public int getArticleType() {
        return articleType;
    }
    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }
    public String getColorBarrageBotColor() {
        return colorBarrageBotColor;
    }
    public String getColorBarrageBottomUrl() {
        return colorBarrageBottomUrl;
    }
    public String getColorBarrageLeftUrl() {
        return colorBarrageLeftUrl;
    }
    public String getColorBarrageLogoUrl() {
        return colorBarrageLogoUrl;
    }
    public String getColorBarrageRightUrl() {
        return colorBarrageRightUrl;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public String getEndDate() {
        return endDate;
    }
    public int getGiftType() {
        return giftType;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public String getLogo() {
        return logo;
    }
    public String getName() {
        return name;
    }
    public String getPrice() {
        return price;
    }
    public String getSorted() {
        return sorted;
    }
    public int getUserStatus() {
        return userStatus;
    }
    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    /**
     * Builds a new Gift on every call. articleId fills both the Gift's id and its articleId,
     * giftType becomes its type, and the package flag is always true. articleDesc, count, endDate,
     * logo, sorted, userStatus and the barrage fields are not copied, so code that needs them must
     * keep this object.
     */
    public com.galvarel.app.base.baselib.data.Gift replaceGift() {
        com.galvarel.app.base.baselib.data.Gift gift = new com.galvarel.app.base.baselib.data.Gift();
        gift.setId(articleId);
        gift.setArticleId(articleId);
        gift.setName(name);
        gift.setImgUrl(imgUrl);
        gift.setPrice(price);
        gift.setAnimationUrl(animationUrl);
        gift.setType(giftType);
        gift.setPackageGIft(true);
        return gift;
    }
}

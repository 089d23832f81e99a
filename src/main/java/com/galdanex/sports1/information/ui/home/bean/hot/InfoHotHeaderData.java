/*
 * Groups three header sections of a list response: a banner list, a bullet-block list and one
 * special-block object. Gson reads them from the keys bannerList, bulletBlocks and specialBlocks.
 */
package com.galdanex.sports1.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;
import com.galdanex.sports1.baselib.data.live.CommonBannerInfo;

import java.util.List;

public class InfoHotHeaderData {

    @SerializedName("bulletBlocks")
    private List<BulletBlocks> bulletBlocks;
    @SerializedName("specialBlocks")
    private SpecialBlocks specialBlocks;

    @SerializedName("bannerList")
    private List<CommonBannerInfo> bannerList;

    /**
     * Stores the three references as given, without copying or null checks. The class has no
     * no-argument constructor, so Gson does not run this constructor when parsing and sets the
     * fields directly.
     */
    public InfoHotHeaderData(List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks, SpecialBlocks specialBlocks) {
        this.bannerList=bannerList;
        this.bulletBlocks=bulletBlocks;
        this.specialBlocks=specialBlocks;
    }

    public List<CommonBannerInfo> getBannerList() {
        return bannerList;
    }

    public List<BulletBlocks> getBulletBlocks() {
        return bulletBlocks;
    }

    public SpecialBlocks getSpecialBlocks() {
        return specialBlocks;
    }

    public void setBannerList(List<CommonBannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBulletBlocks(List<BulletBlocks> bulletBlocks) {
        this.bulletBlocks = bulletBlocks;
    }

    public void setSpecialBlocks(SpecialBlocks specialBlocks) {
        this.specialBlocks = specialBlocks;
    }
}

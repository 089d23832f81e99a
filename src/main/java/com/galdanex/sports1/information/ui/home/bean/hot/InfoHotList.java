/*
 * Extends the header data with a news list, an update count and top blocks. One Gson parse fills
 * all six keys, including the three declared in the superclass.
 */
package com.galdanex.sports1.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;
import com.galdanex.sports1.baselib.data.live.CommonBannerInfo;
import com.galdanex.sports1.information.ui.personal.bean.info.InfoNewsList;

import java.util.List;

public class InfoHotList extends InfoHotHeaderData {

    @SerializedName("news")
    private InfoNewsList news;
    @SerializedName("updateNum")
    private int updateNum;
    @SerializedName("newsTopBlocks")
    private List<NewsTopBlocks> newsTopBlocks;

    /**
     * Only forwards the header parts, so news, updateNum and newsTopBlocks stay null or 0 until
     * they are set. New fields must not reuse a superclass JSON name, because Gson rejects
     * duplicate names within one class hierarchy.
     */
    public InfoHotList(List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks, SpecialBlocks specialBlocks) {
        super(bannerList, bulletBlocks, specialBlocks);
    }

    public InfoNewsList getNews() {
        return news;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public void setNews(InfoNewsList news) {
        this.news = news;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }

    public List<NewsTopBlocks> getNewsTopBlocks() {
        return newsTopBlocks;
    }

    public void setNewsTopBlocks(List<NewsTopBlocks> newsTopBlocks) {
        this.newsTopBlocks = newsTopBlocks;
    }


}

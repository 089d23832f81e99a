package unnamed;

import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;

import java.util.List;

/**
 * The head of the hot list: the banners on top, the first headline as its title and the special
 * topic as its subtitle.
 */
public class InfoHotHeaderData {

    private final List<CommonBannerInfo> bannerList;
    private final List<BulletBlock> bulletBlocks;
    private final SpecialBlock specialBlocks;

    public InfoHotHeaderData(List<CommonBannerInfo> bannerList, List<BulletBlock> bulletBlocks, SpecialBlock specialBlocks) {
        this.bannerList = bannerList;
        this.bulletBlocks = bulletBlocks;
        this.specialBlocks = specialBlocks;
    }

    public List<CommonBannerInfo> getTopItems() {
        return bannerList;
    }

    public String getTitle() {
        return bulletBlocks == null || bulletBlocks.isEmpty() ? null : bulletBlocks.get(0).getTitle();
    }

    public String getSubtitle() {
        return specialBlocks == null ? null : specialBlocks.getTitle();
    }
}

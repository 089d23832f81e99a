package unnamed;

import com.galvarel.app.base.common.data.bean.ResponseListBean;

import java.util.List;

/**
 * One answer of the hot list: a page of items, and on the first page the pinned items, the
 * headlines and the special topic.
 */
public class InfoHotResponse {

    private ResponseListBean<InfoItem> pageData;
    private List<HotBlockItem> blocks;
    private List<BulletBlock> bulletBlocks;
    private SpecialBlock specialBlocks;

    public ResponseListBean<InfoItem> getPageData() {
        return pageData;
    }

    public List<HotBlockItem> getBlocks() {
        return blocks;
    }

    public List<BulletBlock> getBulletBlocks() {
        return bulletBlocks;
    }

    public SpecialBlock getSpecialBlocks() {
        return specialBlocks;
    }
}

package unnamed;

import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.Anchor;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.galvarel.app.base.common.data.bean.LevelComparable;

import java.util.Comparator;
import java.util.List;

/**
 * The live home's recommend list, kept between a load and the page that shows it, and the helpers that turn each
 * response into a section of that list. States: 0 nothing cached, 2 and 3 loading, 4 ready. Only a cache that is
 * loading or ready is valid; the recommend page then waits for it or takes it instead of asking the network.
 */
public class AnchorRecommendCache {

    public static final Comparator<LevelComparable> LEVEL_COMPARATOR = (a, b) -> Integer.compare(a.getLevel(), b.getLevel());

    private static final AnchorRecommendCache INSTANCE = new AnchorRecommendCache();

    private int state;
    private ApiResult<List<MatchItem2>> recommendData;
    private int pageNum = 1;
    private boolean enableLoadMore;
    private int totalCount;

    public static AnchorRecommendCache getInstance() {
        return INSTANCE;
    }

    /** Forgets a cache whose load never finished, so that the page asks the network. */
    public synchronized void init() {
        if (state != 4) {
            state = 0;
        }
    }

    public synchronized boolean isCacheValid() {
        return state >= 2 && state <= 4;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized ApiResult<List<MatchItem2>> getRecommendData() {
        return recommendData;
    }

    public synchronized int getPageNum() {
        return pageNum;
    }

    public synchronized boolean getEnableLoadMore() {
        return enableLoadMore;
    }

    public synchronized int getTotalCount() {
        return totalCount;
    }

    public synchronized void clearCache() {
        state = 0;
        recommendData = null;
        pageNum = 1;
        enableLoadMore = false;
        totalCount = 0;
    }

    /** Banners: the first section. */
    public static void fillBanners(List<LevelComparable> sections, List<CommonBannerInfo> banners) {
        if (banners == null || banners.isEmpty()) {
            return;
        }
        AnchorBannerBeanGroup group = new AnchorBannerBeanGroup();
        group.setBannerBeans(banners);
        sections.add(group);
    }

    /** The sub banner: the hot anchors of the anchor home, when the response carries them. */
    public static void fillSubBanner(List<LevelComparable> sections, Anchor anchor) {
        if (anchor == null || anchor.getHotAnchorList() == null || anchor.getHotAnchorList().isEmpty()) {
            return;
        }
        com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotGroup group =
                new com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotGroup();
        group.setHots(anchor.getHotAnchorList());
        sections.add(group);
    }

    /** Hot matches: the third section. */
    public static void fillHotMatches(List<LevelComparable> sections, List<AnchorHotMatch> matches) {
        if (matches == null || matches.isEmpty()) {
            return;
        }
        AnchorHotMatchGroup group = new AnchorHotMatchGroup();
        group.setHotMatchs(matches);
        sections.add(group);
    }

    /** Today's hot anchors: the last section. */
    public static void fillHotAnchors(List<LevelComparable> sections, List<AnchorInfo> anchors) {
        if (anchors == null || anchors.isEmpty()) {
            return;
        }
        AnchorTodayHotGroup group = new AnchorTodayHotGroup();
        group.setHotAnchors(anchors);
        sections.add(group);
    }
}

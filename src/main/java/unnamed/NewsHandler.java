package unnamed;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the news of a live search their row type for the result list: a video (media type 2) is a video row (5),
 * news with three pictures or more a pictures row (2), any other a single-picture row (1).
 */
public class NewsHandler {

    public List<InfoItem> createNewsList(LiveSearch liveSearch) {
        List<InfoItem> result = new ArrayList<>();
        if (liveSearch == null || liveSearch.getNewsList() == null) {
            return result;
        }
        for (InfoItem item : liveSearch.getNewsList()) {
            if (item == null) {
                continue;
            }
            if (item.getMediaType() == 2) {
                item.setItemType(5);
            } else if (item.getImages() != null && item.getImages().size() >= 3) {
                item.setItemType(2);
            } else {
                item.setItemType(1);
            }
            result.add(item);
        }
        return result;
    }
}

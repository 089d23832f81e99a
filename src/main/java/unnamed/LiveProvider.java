package unnamed;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;

import java.util.List;

/**
 * What a live room tells its fragments (looked up by the room's live UUID): whether the anchor is live, and the
 * anchors the room recommends while it is offline.
 */
public interface LiveProvider {

    boolean isLiving();

    List<LiveDetailEntityV4.RecommendAnchorBean> getRecordList();
}

package unnamed;

import com.galvarel.app.base.baselib.api.data.WorldCupBean;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.worldcup.WorldCupIndexFragment;

/** The page of a world-cup tournament tab on the MATCH tab (none for a missing tournament). */
public class WorldCupFragmentFactory {
    public static BaseFragment create(WorldCupBean bean) {
        return bean == null ? null : WorldCupIndexFragment.newInstance(bean);
    }
}

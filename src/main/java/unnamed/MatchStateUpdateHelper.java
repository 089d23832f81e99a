package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;

/** A list row's match changed state: the row gets the new status (and its data type) and is redrawn. */
public class MatchStateUpdateHelper {
    private final BaseQuickAdapter<MatchItem2, BaseViewHolder> adapter;

    public MatchStateUpdateHelper(BaseQuickAdapter<MatchItem2, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    public void updateMatchState(int position, int status) {
        if (position < 0 || position >= adapter.getData().size()) return;
        MatchItem2 item = adapter.getData().get(position);
        if (item instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean row = (MatchScheduleScoreBean) item;
            row.getMatch().status = status;
            row.setDataType(status == 3 ? 3 : (status == 1 || status == 2 ? 1 : 4));
            adapter.notifyItemChanged(position);
        }
    }
}

package com.galvarel.app.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.TeamDataTracking;
import com.galvarel.app.score.R;

import java.util.List;

/** The full list of tracked team trends that the MATCH tab's data tracking panel opens to: one row per trend. */
public class DatatrackingListAdapter extends BaseQuickAdapter<TeamDataTracking.TeamDataTrackingV3, BaseViewHolder> {

    public DatatrackingListAdapter(List<TeamDataTracking.TeamDataTrackingV3> data) {
        super(R.layout.item_datatracking_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataTracking.TeamDataTrackingV3 item, int position) {
        helper.setText(R.id.tv_type_des, item.getTypeDes());
    }
}

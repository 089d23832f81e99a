/*
 * Binds team search results: logo, team name, English team name and a win-loss record string.
 */
package com.galvarel.app.live.anchor.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.Teams;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;

public class AnchorSearchTeamAdapter extends BaseQuickAdapter<Teams, BaseViewHolder> {

    public AnchorSearchTeamAdapter(@Nullable List<Teams> data) {
        super(R.layout.item_search_anchor_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Teams item, int position) {
        // A null item returns at once and leaves the recycled row as it was last bound.
        if (item == null) {
            return;
        }
        ImageView logo = helper.getView(R.id.logo);
        ImageLoader2.loadTeamLogo(mContext, item.getTeamLogo(), logo);
        helper.setText(R.id.cName, item.getTeamName());
        helper.setText(R.id.eName, item.getEnTeamName());
        // sport 1 also counts draws
        if (item.getSportId() == 1) {
            // Example: 5 wins, 2 draws and 1 loss give "5胜2平1负"; other sports leave out the draw
            // count and give "5胜1负".
            helper.setText(R.id.wdl, "" + item.getWin() + "胜" + item.getDraw() + "平" + item.getLost() + "负");
        } else {
            helper.setText(R.id.wdl, "" + item.getWin() + "胜" + item.getLost() + "负");
        }
    }
}

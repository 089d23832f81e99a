package com.galvarel.app.match.ui.adapter.cs;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.cs.CsMap;

import java.util.ArrayList;

/**
 * The map ban/pick of a CS match in order: which team banned (type 1) or picked each map.
 */
public class CsMapRcvAdapter extends BaseQuickAdapter<CsMap, BaseViewHolder> {

    public CsMapRcvAdapter(Context context) {
        super(R.layout.match_item_cs_map, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, CsMap item, int position) {
        holder.setText(R.id.tv_item_team_name, item.getTeamName());
        holder.setText(R.id.tv_item_type, item.getType() == 1 ? "禁用" : "选择");
        holder.setText(R.id.tv_item_map_name, item.getMapName());
    }
}

/*
 * A multi-type list adapter. The constructor maps each CompetetionDataBean.DataType item type to
 * its own row layout. convert then binds GRAPH items to the graph head layout with the team name
 * and data items. Every other item goes to the map head layout with its maps.
 */
package com.galvarel.app.match.ui.adapter;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.base.baselib.data.CompetetionDataBean;
import com.galvarel.app.match.R;
import com.galvarel.app.match.widget.CompetetionTeamDataGraphHeadLayout;
import com.galvarel.app.match.widget.CompetetionTeamDataMapHeadLayout;

/**
 * The rows of a team's data page (CompetetionDataBean.getRcvDataType): the capacity radar and, for CS, the maps.
 */
public class CompetetionTeamDataFrgAdapter extends BaseMultiItemQuickAdapter<CompetetionDataBean.DataType, BaseViewHolder> {

    private final int sportId;

    public CompetetionTeamDataFrgAdapter(int sportId) {
        // No initial list is passed; rows arrive later through the base adapter's data methods.
        super(null);
        this.sportId = sportId;
        addItemType(CompetetionDataBean.DataType.GRAPH, R.layout.item_competetion_team_data_graph);
        addItemType(CompetetionDataBean.DataType.MAP, R.layout.item_competetion_team_data_map);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompetetionDataBean.DataType item) {
        // Any type other than GRAPH falls into the map branch, so a new item type registered in
        // the constructor also needs its own branch here.
        if (item.getItemType() == CompetetionDataBean.DataType.GRAPH) {
            CompetetionTeamDataGraphHeadLayout graph = holder.getView(R.id.graph_layout);
            graph.setTeamData(item.teamName, item.dataItems);
        } else {
            CompetetionTeamDataMapHeadLayout map = holder.getView(R.id.map_layout);
            map.setDataList(item.maps);
        }
    }
}

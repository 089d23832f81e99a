/*
 * Binds each honour row in a team's history dialog. A row shows the tournament logo and a title
 * made of the tournament name plus the number of comma-separated years. Below that, a nested
 * vertical list shows those years three to a row. Each bind builds a fresh sub-adapter and gives
 * it the grouped rows.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.HistoryHonor;
import com.galvarel.app.score.R;

import java.util.LinkedList;
import java.util.List;

import unnamed.ImageLoader2;

public class MatchLibTeamDetailInfoHisteryDialogAdapter extends BaseQuickAdapter<HistoryHonor, BaseViewHolder> {

    public MatchLibTeamDetailInfoHisteryDialogAdapter(@Nullable List<HistoryHonor> data) {
        super(R.layout.match_lib_team_detail_info_history_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryHonor item, int pos) {
        // Years arrive as one comma-separated string. The array length is also the count in the
        // title, so "2001, 2005" shows "name-2".
        String[] array = item.getYears().split("\\,");
        ImageLoader2.loadLogo(mContext, item.getTournamentLogo(), (ImageView) helper.getView(R.id.iv_logo));
        ((TextView) helper.getView(R.id.tv_teamname)).setText(item.getTournamentName() + "-" + array.length);


        // A new sub-adapter replaces any earlier one on this recycled view, so a row never keeps
        // another item's years.
        MatchLibTeamDetailInfoHisteryDialogSubAdapter adapter = new MatchLibTeamDetailInfoHisteryDialogSubAdapter(null);
        RecyclerView rcv = (RecyclerView) helper.getView(R.id.rc_years);
        rcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcv.setAdapter(adapter);


        // 每行三个年份
        List<String[]> datas = new LinkedList<>();
        String[] it = new String[3];
        // Fills a three-slot array and commits it at every third year or at the last year. For
        // four years the rows are [2001,2003,2005] and [2007,null,null]; unfilled slots stay null.
        // Spaces are stripped from each year.
        for (int i = 0; i < array.length; i++) {
            it[i % 3] = array[i].replace(" ", "");
            if (i % 3 == 2 || i == array.length - 1) {
                datas.add(it);
                // Starting a fresh array after each commit keeps rows that were already added from
                // being overwritten.
                it = new String[3];
            }
        }

        adapter.setNewData(datas);
    }
}

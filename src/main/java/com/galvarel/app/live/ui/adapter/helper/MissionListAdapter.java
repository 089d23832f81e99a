/*
 * Sets up the horizontal-row helper for hot matches: league, team names and logos, then either the
 * match time or the score, plus a reservation button. A tap on the card reaches onItemClick with
 * the match. A tap on the button reaches onChildClick with the adapter, view and position, so the
 * listener can tell the two apart.
 */
package com.galvarel.app.live.ui.adapter.helper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ItemClickListener;

/**
 * The live home's row of hot matches: teams, score or time, and a reservation button for matches not started
 * (status "1"). A tap on the card or on the button goes to the listener.
 */
public class MissionListAdapter extends HorizentalRecycleViewGroupHelper<AnchorHotMatch> {

    public MissionListAdapter(RecyclerView recyclerView, List<AnchorHotMatch> matches, ItemClickListener<AnchorHotMatch> listener) {
        super(recyclerView, matches, listener);
        anchorAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (itemCallback != null) {
                itemCallback.onItemClick(anchorAdapter.getItem(position), position);
            }
        });
        // Child clicks arrive only for views registered in convertItem, and here that is only the
        // reservation button.
        anchorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (itemCallback != null) {
                itemCallback.onChildClick(adapter, view, position);
            }
        });
    }

    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.live_item_anchor_hot_match;
    }

    @Override
    public void initHeaderView(View headerView) {
    }

    @Override
    public void convertItem(BaseViewHolder helper, AnchorHotMatch item, int position) {
        helper.setText(R.id.tv_league, item.getLeagueName());
        helper.setText(R.id.tv_host_name, item.getHostTeamName());
        helper.setText(R.id.tv_guest_name, item.getGuestTeamName());
        ImageLoader2.loadImage(context, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));
        ImageLoader2.loadImage(context, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
        // The status is compared as a string, so any value other than "1", null included, counts
        // as started.
        boolean notStarted = "1".equals(item.getStatus());
        // Example: a match that has not started shows its match time; scores 2 and 1 show "2 - 1".
        helper.setText(R.id.tv_score, notStarted ? item.getMatchTime() : item.getHostTeamScore() + " - " + item.getGuestTeamScore());
        // An existing appointment decides first: the button shows the reserved label whatever the
        // status. Otherwise it offers reservation before the match and watching after it.
        helper.setText(R.id.tvReservation, item.isUserIsAppointment() ? "已预约" : (notStarted ? "预约" : "观看"));
        // Registers the button with the child-click listener set in the constructor.
        helper.addOnClickListener(R.id.tvReservation);
    }
}

package com.galvarel.app.score.ui.match.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.HistoryHonor;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamDetailInfoHisteryDialogAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader2;

/**
 * Lists a team's history honors under the team logo. It must be hosted by
 * MatchLibTeamDetailActivity, because initView casts getActivity() to it.
 */
public class MatchLibTeamDetailInfoHistoryDialog extends BaseDialogFragment {
    MatchLibTeamDetailInfoHisteryDialogAdapter adapter;
    List<HistoryHonor> historyHonors;
    RecyclerView rc_history;

    public MatchLibTeamDetailInfoHistoryDialog() {
    }

    /**
     * The honors are also kept in the arguments, so a dialog that the system builds again (after
     * a rotation, say) through the constructor without arguments still has them.
     */
    public MatchLibTeamDetailInfoHistoryDialog(List<HistoryHonor> historyHonors) {
        this.historyHonors = historyHonors;
        Bundle args = new Bundle();
        args.putSerializable("historyHonors", (Serializable) historyHonors);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_info_history;
    }

    @Override
    protected void initData() {
        // The adapter is created in initView, so this needs initView to have run first.
        historyHonors = (List<HistoryHonor>) getArguments().getSerializable("historyHonors");
        adapter.setNewData(historyHonors);
    }

    @Override
    protected void initView() {
        // Starts empty. The honors kept in the arguments are handed over in initData.
        adapter = new MatchLibTeamDetailInfoHisteryDialogAdapter(new ArrayList<>());
        rc_history = (RecyclerView) findView(R.id.rc_history);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_history.setLayoutManager(linearLayoutManager);
        rc_history.setAdapter(adapter);
        // Any other host activity makes this cast throw. The host's base info must already be
        // loaded when the dialog is first shown; its logo is then kept in the arguments, as a
        // dialog built again comes before the new host has loaded its base info.
        if (!getArguments().containsKey("logoUrl")) {
            getArguments().putString("logoUrl", ((MatchLibTeamDetailActivity) getActivity()).getVm().baseInfo.getData().getLogoUrl());
        }
        String logoUrl = getArguments().getString("logoUrl");
        ImageLoader2.load(getContext(), logoUrl, (ImageView) findView(R.id.tv_logo));
    }

    @Override
    protected void setListener() {

    }
}

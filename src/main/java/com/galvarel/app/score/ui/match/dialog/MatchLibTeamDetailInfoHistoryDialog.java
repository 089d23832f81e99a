package com.galvarel.app.score.ui.match.dialog;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.HistoryHonor;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamDetailInfoHisteryDialogAdapter;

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

    public MatchLibTeamDetailInfoHistoryDialog(List<HistoryHonor> historyHonors) {
        this.historyHonors = historyHonors;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_info_history;
    }

    @Override
    protected void initData() {
        // The adapter is created in initView, so this needs initView to have run first.
        adapter.setNewData(historyHonors);
    }

    @Override
    protected void initView() {
        // Starts empty. The honors passed to the constructor are handed over in initData.
        adapter = new MatchLibTeamDetailInfoHisteryDialogAdapter(new ArrayList<>());
        rc_history = (RecyclerView) findView(R.id.rc_history);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_history.setLayoutManager(linearLayoutManager);
        rc_history.setAdapter(adapter);
        // Any other host activity makes this cast throw. The host's base info must already be
        // loaded before the dialog is shown.
        String logoUrl = ((MatchLibTeamDetailActivity) getActivity()).getVm().baseInfo.getData().getLogoUrl();
        ImageLoader2.load(getContext(), logoUrl, (ImageView) findView(R.id.tv_logo));
    }

    @Override
    protected void setListener() {

    }
}

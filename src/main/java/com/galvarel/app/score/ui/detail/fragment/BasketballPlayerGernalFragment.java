/*
 * Shows a basketball player's general page: a header with profile fields and a latest-season stat
 * summary, above a list of career stat rows for one of two stage types. The player and team ids
 * come from the arguments bundle built by newInstance. initView inflates the header and wires its
 * views, bindEvent observes the view model's career stats and the two stage tabs, and initData
 * requests stage 1. Each delivered list fills the summary from its first entry and gives the
 * adapter a title row followed by the entries. setPlayerInfo can arrive before the header views
 * exist, and initView replays it.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerCareerStat;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerInfo;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.galvarel.app.score.ui.match.score.presenter.BasketBallPlayerDetailVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader2;

public class BasketballPlayerGernalFragment extends BaseRefreshFragment {
    /**
     * Both ids are read from the arguments in getIntentData, and teamId is parsed as an int on
     * each header row click.
     */
    private String playerId, teamId;
    private RecyclerView rv_list;
    private BasketBallPlayerCareerStatAadapter adapter;
    private RecyclerView rv_match_list;
    private ImageView iv_team_logo, iv_country_logo;
    private TextView tv_birdday, tv_body_height, tv_rank, tv_salary, tv_league_name;
    private TextView tv_points, tv_rebounds, tv_assists, tv_blocks, tv_steals, tv_turnovers, tv_personalFouls, tv_playerTime;
    private TextView tv_match_type_0, tv_match_type_1;
    // 1 when tv_match_type_0 is selected, 2 when tv_match_type_1 is selected
    private int stageType = 1;

    private BasketBallPlayerDetailVM detailVM;

    /** The player handed over before initView made the header (see setPlayerInfo). */
    private BasketBallPlayerInfo pendingInfo;

    private void initRecycleView() {
        // The header is inflated with a null parent and attached below as the adapter's header
        // view instead of being added to a layout directly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_basketball_player_gernal_head, null);
        iv_team_logo = view.findViewById(R.id.iv_team_logo);
        iv_country_logo = view.findViewById(R.id.iv_country_logo);
        tv_birdday = view.findViewById(R.id.tv_birdday);
        tv_body_height = view.findViewById(R.id.tv_body_height);
        tv_rank = view.findViewById(R.id.tv_rank);
        tv_salary = view.findViewById(R.id.tv_salary);
        tv_league_name = view.findViewById(R.id.tv_league_name);
        tv_points = view.findViewById(R.id.tv_points);
        tv_rebounds = view.findViewById(R.id.tv_rebounds);
        tv_assists = view.findViewById(R.id.tv_assists);
        tv_blocks = view.findViewById(R.id.tv_blocks);
        tv_steals = view.findViewById(R.id.tv_steals);
        tv_turnovers = view.findViewById(R.id.tv_turnovers);
        tv_personalFouls = view.findViewById(R.id.tv_personalFouls);
        tv_playerTime = view.findViewById(R.id.tv_playerTime);
        tv_match_type_0 = view.findViewById(R.id.tv_match_type_0);
        tv_match_type_1 = view.findViewById(R.id.tv_match_type_1);
        rv_match_list = view.findViewById(R.id.rv_match_list);

        // rv_list must already have been found by initView before this runs, or this call throws.
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_match_list.setLayoutManager(new LinearLayoutManager(getContext()));

        // The header goes onto this first adapter, and rv_list keeps it even after the field is
        // reassigned below.
        adapter = new BasketBallPlayerCareerStatAadapter(true);
        adapter.addHeaderView(view);
        rv_list.setAdapter(adapter);

        adapter = new BasketBallPlayerCareerStatAadapter(true);
        rv_match_list.setAdapter(adapter);

        // Paints tab 0 as selected, matching the initial stageType of 1.
        setSelect(true);

        view.findViewById(R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both header rows open the same team screen with sport id 2. teamId must hold a
                // decimal integer, because parseInt throws NumberFormatException on null or other
                // text.
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 2)
                        .withSerializable("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });

        view.findViewById(R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 2)
                        .withSerializable("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });
    }

    /**
     * Stores both ids as strings under the keys that getIntentData reads back, and firstId becomes
     * teamId.
     */
    public static BasketballPlayerGernalFragment newInstance(String id, String firstId) {
        Bundle args = new Bundle();
        args.putString("playerId", id);
        args.putString("teamId", firstId);
        BasketballPlayerGernalFragment gernalFragment=new BasketballPlayerGernalFragment();
        gernalFragment.setArguments(args);
        return gernalFragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without arguments both ids stay null, and initData then sends its request with a null
        // player id.
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
            teamId = getArguments().getString("teamId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_player_gernal_layout;
    }

    @Override
    protected void initData() {
        // Requests stats for the current stageType, which is 1 unless a tab has changed it.
        detailVM.getBasketBallPlayerCareerStat(playerId, true, stageType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // This must run before initData and bindEvent, because both dereference detailVM.
        detailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        rv_list = findViewById(R.id.rv_list);
        initRecycleView();
        if (pendingInfo != null) {
            setPlayerInfo(pendingInfo);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Every result, whether it comes from initData or from a tab click, replaces both the list
        // and the summary.
        detailVM.playerCareerStat.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> basketBallPlayerCareerStats) {
                hideDialogLoading();
                // Null and empty lists share the else branch, which clears the rows and shows
                // dashes in the summary.
                if (basketBallPlayerCareerStats != null && basketBallPlayerCareerStats.size() > 0) {
                    setLastSeaonStats(basketBallPlayerCareerStats.get(0));
                    // title row shown above the stat rows
                    BasketBallPlayerCareerStat playerCareerStat = new BasketBallPlayerCareerStat();
                    // Only itemType is set, so every stat field of the title row keeps its
                    // default.
                    playerCareerStat.itemType = 1;
                    // Index 0 is read as the latest season before the title row is inserted there;
                    // reversing these steps would show the empty title row in the summary. The
                    // title row goes into a copy, so the delivered list never collects one.
                    basketBallPlayerCareerStats = new ArrayList<>(basketBallPlayerCareerStats);
                    basketBallPlayerCareerStats.add(0, playerCareerStat);
                    adapter.setNewData(basketBallPlayerCareerStats);
                } else {
                    adapter.setNewData(null);
                    setLastSeaonStats(null);
                }
            }

            @Override
            public void onFailed(int errCode, String message) {
                // A failed request is shown like an empty result: no rows and a dashed summary.
                super.onFailed(errCode, message);
                hideDialogLoading();
                adapter.setNewData(null);
                setLastSeaonStats(null);
            }
        });

        // These tab views are assigned in initRecycleView, so bindEvent needs initView to have run
        // first.
        tv_match_type_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab already in use does nothing, so no duplicate request or loading
                // dialog is started.
                if (stageType == 1) return;
                stageType = 1;
                setSelect(true);
                // The dialog is hidden again in onSuccess or onFailed.
                showDialogLoading();
                detailVM.getBasketBallPlayerCareerStat(playerId, true, stageType);
            }
        });
        tv_match_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stageType == 2) return;
                stageType = 2;
                setSelect(false);
                showDialogLoading();
                detailVM.getBasketBallPlayerCareerStat(playerId, true, stageType);
            }
        });
    }

    /**
     * Empty text fields show "-". A season name X makes the league line read X followed by a fixed
     * suffix, and an empty name leaves that line blank.
     */
    private void setLastSeaonStats(BasketBallPlayerCareerStat basketBallPlayerCareerStat) {
        if (basketBallPlayerCareerStat != null) {
            tv_points.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.points) ? "-" : basketBallPlayerCareerStat.points);
            tv_rebounds.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.rebounds) ? "-" : basketBallPlayerCareerStat.rebounds);
            tv_assists.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.assists) ? "-" : basketBallPlayerCareerStat.assists);
            tv_blocks.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.blocks) ? "-" : basketBallPlayerCareerStat.blocks);
            tv_steals.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.steals) ? "-" : basketBallPlayerCareerStat.steals);
            tv_turnovers.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.turnovers) ? "-" : basketBallPlayerCareerStat.turnovers);
            tv_personalFouls.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.personalFouls) ? "-" : basketBallPlayerCareerStat.personalFouls);
            // playerTime is numeric, so 0 rather than empty text counts as missing. For example,
            // 35 shows as "35".
            tv_playerTime.setText(basketBallPlayerCareerStat.playerTime == 0 ? "-" : basketBallPlayerCareerStat.playerTime + "");
            tv_league_name.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.seasonName) ? "" : basketBallPlayerCareerStat.seasonName + "赛季数据概况");
        } else {
            tv_points.setText("-");
            tv_rebounds.setText("-");
            tv_assists.setText("-");
            tv_blocks.setText("-");
            tv_steals.setText("-");
            tv_turnovers.setText("-");
            tv_personalFouls.setText("-");
            tv_playerTime.setText("-");
            tv_league_name.setText("");
        }
    }

    /**
     * Null leaves the header unchanged. The views are assigned in initRecycleView: before initView (the activity
     * can hand the player over as soon as it builds this page) the player is kept, and initView lays it out.
     */
    public void setPlayerInfo(BasketBallPlayerInfo basketBallPlayerInfo) {
        // tv_birdday stands in for every header view, because initRecycleView assigns them all
        // together.
        if (tv_birdday == null) {
            // Only the latest call made before initView is kept, since a later one overwrites it.
            pendingInfo = basketBallPlayerInfo;
            return;
        }
        if (basketBallPlayerInfo != null) {
            ImageLoader2.loadTeamLogo(getContext(), basketBallPlayerInfo.teamLogo, iv_team_logo);
            ImageLoader2.loadCountryLogo(getContext(),basketBallPlayerInfo.countryLogo, iv_country_logo);
            tv_birdday.setText(TextUtils.isEmpty(basketBallPlayerInfo.birthdate) ? "-" : basketBallPlayerInfo.birthdate);
            // The height and salary strings come from the info object as they are.
            tv_body_height.setText(basketBallPlayerInfo.getBodyHeightOrBodyWeight());
            // A draftPick of 0 shows "-". For example, 3 shows "3".
            tv_rank.setText(basketBallPlayerInfo.draftPick == 0 ? "-" : basketBallPlayerInfo.draftPick + "");
            tv_salary.setText(basketBallPlayerInfo.getSalary());
        }
    }

    /**
     * true selects tv_match_type_0 and false selects tv_match_type_1. The selected tab gets the
     * filter-item background and the accent colour, while the other loses its background (resource
     * 0) and turns grey.
     */
    private void setSelect(boolean type) {
        tv_match_type_0.setBackgroundResource(type ? R.drawable.shape_match_event_filter_item : 0);
        tv_match_type_1.setBackgroundResource(!type ? R.drawable.shape_match_event_filter_item : 0);
        tv_match_type_0.setTextColor(Color.parseColor(type ? "#4E42E2" : "#959db0"));
        tv_match_type_1.setTextColor(Color.parseColor(type ? "#959db0" : "#4E42E2"));
    }
}

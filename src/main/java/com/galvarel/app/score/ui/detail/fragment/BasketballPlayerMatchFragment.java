/*
 * Lists a player's matches for one season at a time, chosen from a row of season tabs built at
 * runtime. setSeason turns comma-joined season ids and names into parallel lists. initTabSelect
 * makes one tab per name, styles the tab at seclectIndex as selected and requests that season's
 * matches through the view model. Clicking another tab restyles both tabs and requests again, and
 * bindEvent fills the adapter or shows the empty page from each result. The isBasketBall flag from
 * the arguments changes two header titles and is passed to the adapter and to every request.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.BasketBallPlayerMatch;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamSeason;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.BasketballPlayerMatchRcvAdapter;
import com.galvarel.app.score.ui.match.score.presenter.BasketBallPlayerDetailVM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import unnamed.ColorResolver;

public class BasketballPlayerMatchFragment extends BaseRefreshFragment {
    private LinearLayout ll_tabs;
    private String playerId;
    /**
     * Parallel to seasonNamelist: index i of each list belongs to tab i.
     */
    private List<String> seasonIdlist = new ArrayList<>();
    private List<String> seasonNamelist = new ArrayList<>();
    /**
     * Index of the selected tab, and also the index into seasonIdlist used for requests.
     */
    private int seclectIndex = 0;
    private RecyclerView rv_list;
    private BasketballPlayerMatchRcvAdapter adapter;
    private boolean isBasketBall;

    private BasketBallPlayerDetailVM detailVM;

    private void initRecycleView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.basketball_player_match_head, null);
        // For other sports, two header column titles are replaced.
        if (!this.isBasketBall) {
            ((TextView) view.findViewById(R.id.tv_schedule_asia_rate_title)).setText("时间");
            ((TextView) view.findViewById(R.id.tv_schedule_big_small_title)).setText("评分");
        }
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BasketballPlayerMatchRcvAdapter(this.isBasketBall);
        adapter.addHeaderView(view);
        rv_list.setAdapter(adapter);
    }

    private void initTabSelect(List<String> stringList) {
        // Clearing first lets setSeason rebuild the row without leaving old tabs behind.
        ll_tabs.removeAllViews();

        // One params object is shared by every tab: content width, full row height and a 10dp gap
        // on the right.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayoutParams.rightMargin = DensityUtils.dp2px(10.0F);

        for (int i = 0; i < stringList.size(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            // The tag stores the tab's index, and the click handler reads it back to pick the
            // season id and the new selection.
            tabView.setTag(i);
            tabView.setPadding(DensityUtils.dp2px(12.0F), 0, DensityUtils.dp2px(12.0F), 0);
            tabView.setText(stringList.get(i));

            if (i == seclectIndex) {
                tabView.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
            } else {
                ColorResolver.applySkinTextStyle(tabView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
            }

            tabView.setBackground(ColorResolver.getDrawable(getContext(), i == seclectIndex ?
                    R.drawable.bg_maincolor_c4 : R.drawable.bg_anchor_home_match_time1));

            tabView.setOnClickListener(v -> {
                ClickTracker.INSTANCE.trackClick();
                int id = (int) v.getTag();
                // A click on the selected tab is ignored, so it sends no duplicate request.
                if (id != seclectIndex) {
                    v.setBackground(ColorResolver.getDrawable(getContext(), R.drawable.bg_maincolor_c4));
                    ((TextView) v).setTextColor(Color.parseColor("#ffffff"));

                    // The old tab is looked up by the previous seclectIndex, which works because
                    // child order equals tag order. The index must therefore be updated only after
                    // this restyle.
                    ll_tabs.getChildAt(seclectIndex).setBackground(ColorResolver.getDrawable(getContext(),
                            R.drawable.bg_anchor_home_match_time1));
                    ColorResolver.applySkinTextStyle((TextView) ll_tabs.getChildAt(seclectIndex),
                            R.style.skin_text_9BA7BD_66ffffff,
                            R.color.skin_959db0_66ffffff);


                    seclectIndex = (int) v.getTag();
                    showDialogLoading();
                    // The loading dialog is hidden in onSuccess or onFailed.
                    detailVM.getBasketBallPlayerMatch(playerId, seasonIdlist.get(seclectIndex), isBasketBall);
                }
            });
            ll_tabs.addView(tabView, linearLayoutParams);
        }
        // Guards the empty case: with no seasons the loop adds no tab and no request is sent. This
        // call also loads the first season whenever the tabs are rebuilt.
        if (seclectIndex < seasonIdlist.size()) {
            detailVM.getBasketBallPlayerMatch(playerId, seasonIdlist.get(seclectIndex), isBasketBall);
        }
    }

    public static BasketballPlayerMatchFragment newInstance(String playerId, boolean isBasketBall) {
        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putBoolean("isBasketBall", isBasketBall);
        BasketballPlayerMatchFragment fragment = new BasketballPlayerMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
            // The default true applies only when the bundle lacks the key. With no arguments at
            // all, isBasketBall stays false.
            isBasketBall = getArguments().getBoolean("isBasketBall", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_player_match_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findViewById(R.id.pv_match_lib_placeholder);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initVM() {
        super.initVM();
        detailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        // These views must exist before initTabSelect, which writes into ll_tabs.
        ll_tabs = (LinearLayout) findViewById(R.id.ll_tabs);
        rv_list = findViewById(R.id.rv_list);
        initRecycleView();
        // a season handed over before this view was made (setSeason) gets its tabs now
        if (!seasonNamelist.isEmpty()) {
            initTabSelect(seasonNamelist);
        }
    }

    @Override
    protected void bindEvent() {
        detailVM.playerMatch.observe(this, new LiveDataObserver<List<BasketBallPlayerMatch>>() {
            @Override
            public void onSuccess(List<BasketBallPlayerMatch> basketBallPlayerMatches) {
                hideDialogLoading();
                // Null, empty and failed results all show the empty page with no rows.
                if (basketBallPlayerMatches != null && basketBallPlayerMatches.size() > 0) {
                    hidePage();
                    adapter.setNewData(basketBallPlayerMatches);
                } else {
                    showPageEmpty();
                    adapter.setNewData(null);
                }
            }

            @Override
            public void onFailed(int errCode, String message) {
                super.onFailed(errCode, message);
                adapter.setNewData(null);
                showPageEmpty();
                hideDialogLoading();
            }
        });
    }

    /**
     * A comma in the id string adds a leading "全部" tab whose id is the whole joined string, then
     * one tab per entry. For example, ids "11,12" and names "A,B" give names [全部, A, B] and ids
     * ["11,12", "11", "12"]. Names and ids must split to the same count, because tab i reads
     * seasonIdlist.get(i). The argument must be non-null; without ll_tabs yet, initView builds the tabs.
     */
    public void setSeason(MatchLibTeamSeason matchLibTeamSeason) {
        // Clearing first makes each call replace the seasons rather than append to them.
        seasonIdlist.clear();
        seasonNamelist.clear();
        // A single id takes the else branch, giving one tab and no "全部" entry.
        if (matchLibTeamSeason.getSeasonIdArray().contains(",")) {
            String[] seasonNameArrys = matchLibTeamSeason.getLeagueNameArray().split(",");
            seasonNamelist.add(0, "全部");
            seasonNamelist.addAll(Arrays.asList(seasonNameArrys));

            String[] seasonIdarry = matchLibTeamSeason.getSeasonIdArray().split(",");
            // The joined string is sent unchanged as the season id of the leading tab.
            seasonIdlist.add(0, matchLibTeamSeason.getSeasonIdArray());
            seasonIdlist.addAll(Arrays.asList(seasonIdarry));
        } else {
            seasonNamelist.add(matchLibTeamSeason.getLeagueNameArray());
            seasonIdlist.add(matchLibTeamSeason.getSeasonIdArray());
        }
        // Reset before rebuilding, so the new tabs start on the first season.
        seclectIndex = 0;
        // the activity hands the season over as soon as both the player and the seasons are in, which can be
        // before the pager has made this page's view: initView then builds the tabs
        if (ll_tabs != null) {
            initTabSelect(seasonNamelist);
        }
    }
}

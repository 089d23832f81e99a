/*
 * Shows a paged list of team score rankings for one sport, with a drop-down to pick a ranking
 * category and, for DOTA, a switch between TI points and world points. initData asks the view
 * model for the category list, and the category observer stores it and fires the first ranking
 * request. Page results flow through processPageSuccess into the single adapter. For DOTA, the TI
 * categories are fetched first and the world categories second, and the observer tells the two
 * responses apart only by whether t1RankingTypes is still empty. Each mode keeps its own selected
 * index, and every ranking request reads the current mode's list at that index.
 */
package com.galvarel.app.match.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.data.PageResponse;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.xpopup.core.BasePopupView;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRecyclerViewFragment;
import com.galvarel.app.match.model.CompetitionTeamWorldRanking;
import com.galvarel.app.match.model.CompetitionTeamWorldRankingType;
import com.galvarel.app.match.ui.adapter.CompetitionScoreRankingRcvAdapter;
import com.galvarel.app.match.ui.dialog.ScoreRankingSelectBottomDialog;
import com.galvarel.app.match.vm.CompetitionTeamScoreRankingVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PopupFactory;

public class CompetitionTeamScoreRankingFragment extends BaseRecyclerViewFragment {

    private TextView tv_score_title, tv_drop_down_select;
    private TextView tv_ti, tv_world;

    /**
     * True shows TI points and false shows world points; getIntentData sets it to true for DOTA,
     * otherwise it stays false.
     */
    private boolean isTimeRanking;//是否为TI积分
    private CompetitionTeamScoreRankingVM rankingVM;
    /*** 世界排名选中项*/
    private int worldPos;
    /***TI排名选中项*/
    private int timePos;
    /*** 排名类型：世界排名，TI排名*/
    private final List<CompetitionTeamWorldRankingType> worldRankingTypes = new ArrayList<>();
    /**
     * Filled only for DOTA, from the first category response; worldRankingTypes is filled by the
     * later response, or by the only response for other sports.
     */
    private final List<CompetitionTeamWorldRankingType> t1RankingTypes = new ArrayList<>();
    /**
     * Created together with dialog on the first showBottomDialog call and reused afterwards.
     */
    private BasePopupView popupView;
    private ScoreRankingSelectBottomDialog dialog;

    private CompetitionScoreRankingRcvAdapter adapter;
    private int sportId;


    /**
     * Stores sportId in the arguments, where getIntentData reads it back with 0 as the default.
     */
    public static CompetitionTeamScoreRankingFragment newInstance(int sportId) {
        Bundle bundle = new Bundle();
        bundle.putInt("sportId", sportId);
        CompetitionTeamScoreRankingFragment fragment = new CompetitionTeamScoreRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_team_score_ranking;
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(CompetitionTeamScoreRankingVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_score_title = (TextView) findView(R.id.tv_score_title);
        tv_drop_down_select = (TextView) findView(R.id.tv_drop_down_select);
        tv_ti = (TextView) findView(R.id.tv_ti);
        tv_world = (TextView) findView(R.id.tv_world);
        // Passes false so only the title and tab styling are set; no category list exists yet, so
        // a fetch here would index an empty list.
        setRankTypeView(false);
    }

    /**
     * 更新TI积分/世界积分切换状态，isRefresh为true时重新请求排名数据
     */
    private void setRankTypeView(boolean isRefresh) {
        final String tiPoints = "TI积分";
        final String worldPoints = "积分";
        tv_score_title.setText(isTimeRanking ? tiPoints : worldPoints);

        // The active tab gets white text and the selected state, the other gets the grey color;
        // both flip together with isTimeRanking.
        tv_world.setTextColor(isTimeRanking ? Color.parseColor("#959db0") : Color.parseColor("#ffffff"));
        tv_world.setSelected(!isTimeRanking);
        tv_ti.setTextColor(isTimeRanking ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
        tv_ti.setSelected(isTimeRanking);
        // Returns before indexing the category lists when only the styling needs updating.
        if (!isRefresh) {
            return;
        }

        String name;
        if (isTimeRanking) {
            //T1排名
            name = t1RankingTypes.get(timePos).value;
            // TI requests pass 0 as the world type id, put the TI type id in the fourth slot and
            // pass false; world requests do the reverse and pass true. Each mode resumes at its
            // own remembered index, so switching back restores the earlier choice.
            rankingVM.getCompetitionTeamWorldRanking(sportId, 0, getRefreshPage(), t1RankingTypes.get(timePos).id, false);
        } else {
            //世界排名
            name = worldRankingTypes.get(worldPos).value;
            rankingVM.getCompetitionTeamWorldRanking(sportId, worldRankingTypes.get(worldPos).id, getRefreshPage(), 0, true);
        }
        tv_drop_down_select.setText(name);
    }


    @Override
    protected void initData() {
        showPageLoading();
        //查询积分榜类型
        rankingVM.getCompetitionTeamWorldRankingType(sportId, sportId != MatchEnum.DOTA.code);
    }

    @Override
    protected void getIntentData() {
        sportId = getArguments().getInt("sportId", 0);
        if (sportId == MatchEnum.DOTA.code) {
            //如果为dota2默认T1积分榜
            isTimeRanking = true;
        }
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void bindVM() {
        // Handles every category response. An empty or failed response ends all loading
        // indicators, and shows the empty page only when neither list has data, so a missing
        // second DOTA list leaves the TI ranking on screen.
        rankingVM.competitionTeamWorldRankingType.observe(this, new LiveDataObserver<List<CompetitionTeamWorldRankingType>>() {
            @Override
            public void onSuccess(@Nullable List<CompetitionTeamWorldRankingType> teamWorldRankingTypes) {
                if (teamWorldRankingTypes != null && teamWorldRankingTypes.size() > 0) {
                    if (sportId == MatchEnum.DOTA.code) {
                        //DOTA 展示T1积分榜和世界积分榜切换控件
                        if (t1RankingTypes.size() == 0) {
                            t1RankingTypes.addAll(teamWorldRankingTypes);
                            String value = teamWorldRankingTypes.get(0).value;
                            tv_drop_down_select.setText(value);
                            rankingVM.getCompetitionTeamWorldRanking(sportId, 0, getRefreshPage(), teamWorldRankingTypes.get(0).id, false);
                            //查询世界积分榜
                            rankingVM.getCompetitionTeamWorldRankingType(sportId, true);
                        } else {
                            worldRankingTypes.addAll(teamWorldRankingTypes);
                            // The TI/world switch is made visible only here, after the world
                            // categories arrive.
                            findView(R.id.fl_world_score_switch).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Non-DOTA sports have only world categories; the first one is shown and
                        // loaded.
                        worldRankingTypes.addAll(teamWorldRankingTypes);
                        String value = teamWorldRankingTypes.get(0).value;
                        tv_drop_down_select.setText(value);
                        rankingVM.getCompetitionTeamWorldRanking(sportId, teamWorldRankingTypes.get(0).id, getRefreshPage(), 0, true);
                    }
                } else {
                    stopRefresh();
                    stopLoadMore();
                    hidePageLoading();
                    hideDialogLoading();
                    if (worldRankingTypes.size() == 0 && t1RankingTypes.size() == 0) {
                        showPageEmpty();
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                stopRefresh();
                stopLoadMore();
                hidePageLoading();
                hideDialogLoading();
                if (worldRankingTypes.size() == 0 && t1RankingTypes.size() == 0) {
                    showPageEmpty();
                }
            }
        });
        rankingVM.competitionTeamWorldRanking.observe(this, new LiveDataObserver<PageResponse<CompetitionTeamWorldRanking>>() {
            @Override
            public void onSuccess(@Nullable PageResponse<CompetitionTeamWorldRanking> teamScoreRanking) {
                // Refresh and load-more results both land here, with the adapter that getAdapter
                // created.
                processPageSuccess(teamScoreRanking, adapter);
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                processPageFailed(errorMsg, adapter);
            }
        });
    }

    private void tabClick(final TextView textView) {
        textView.setOnClickListener(v -> {
            // Clicks on the same view within 1000 ms are ignored, so rapid taps do not queue
            // duplicate ranking requests.
            if (ClickUtils.isFastClick(v.getId(), 1000L)) {
                return;
            }
            int id = textView.getId();
            if (id == R.id.tv_ti) {
                //TI积分
                isTimeRanking = true;
            } else if (id == R.id.tv_world) {
                //世界积分
                isTimeRanking = false;
            }
            // Refetches even when the tapped tab is already the active one.
            setRankTypeView(true);
        });
    }


    @Override
    protected void setListener() {
        super.setListener();
        findView(R.id.ll_drop_down).setOnClickListener(v -> {
            showBottomDialog();
        });
        tabClick(tv_ti);
        tabClick(tv_world);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once and kept, so repeated calls return the same instance that the page
        // observers pass to processPageSuccess.
        if (adapter == null) {
            adapter = new CompetitionScoreRankingRcvAdapter();
        }
        return adapter;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CompetitionTeamWorldRanking teamRanking = (CompetitionTeamWorldRanking) adapter.getItem(position);
        // Opens the team detail screen, passing the row's teamId under the key leagueId together
        // with the sport id.
        ARouter.getInstance().build("/E_MATCH/TEAM_DATA_DETAIL_ACTIVITY")
                .withInt("leagueId", teamRanking.teamId)
                .withInt("sportId", sportId)
                .navigation();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void loadMoreData() {
        // Uses the same id layout as setRankTypeView but with the next page number; it indexes the
        // current mode's list directly, so it relies on the categories being loaded.
        if (isTimeRanking) {
            //T1排名
            rankingVM.getCompetitionTeamWorldRanking(sportId, 0, getLoadMorePage(), t1RankingTypes.get(timePos).id, false);
        } else {
            //世界排名
            rankingVM.getCompetitionTeamWorldRanking(sportId, worldRankingTypes.get(worldPos).id, getLoadMorePage(), 0, true);
        }
    }

    @Override
    protected void refreshData() {
        // Without categories for the current mode there is no type id to request, so the
        // pull-to-refresh is just ended; this also keeps get(pos) from running on an empty list.
        if ((isTimeRanking ? t1RankingTypes : worldRankingTypes).isEmpty()) {
            stopRefresh();
            return;
        }
        if (isTimeRanking) {
            //T1排名
            rankingVM.getCompetitionTeamWorldRanking(sportId, 0, getRefreshPage(), t1RankingTypes.get(timePos).id, false);
        } else {
            //世界排名
            rankingVM.getCompetitionTeamWorldRanking(sportId, worldRankingTypes.get(worldPos).id, getRefreshPage(), 0, true);
        }
    }

    @Override
    protected void onPageErrorRetry() {

    }

    private void showBottomDialog() {
        // Dialog, popup and listener are built once; the listener reads isTimeRanking at selection
        // time, so a pick applies to whichever mode is active then.
        if (popupView == null) {
            dialog = new ScoreRankingSelectBottomDialog(getBaseActivity());
            popupView = new PopupFactory.Builder(getBaseActivity()).createPopup(dialog);
            dialog.setListener(new ScoreRankingSelectBottomDialog.OnRankingSelectListener() {
                @Override
                public void onSelected(int position) {
                    String name;
                    if (isTimeRanking) {
                        // Out-of-range, negative or unchanged positions are ignored: no request is
                        // sent and the label keeps its text.
                        if (position >= t1RankingTypes.size()) {
                            return;
                        }
                        if (position == timePos || position < 0) {
                            return;
                        }
                        // The index is stored before the request, so later refresh and load-more
                        // calls use the new category; a new selection restarts from the refresh
                        // page.
                        timePos = position;
                        name = t1RankingTypes.get(timePos).value;
                        rankingVM.getCompetitionTeamWorldRanking(sportId, 0, getRefreshPage(), t1RankingTypes.get(timePos).id, false);
                    } else {
                        if (position >= worldRankingTypes.size()) {
                            return;
                        }
                        if (position == worldPos || position < 0) {
                            return;
                        }
                        worldPos = position;
                        name = worldRankingTypes.get(worldPos).value;
                        rankingVM.getCompetitionTeamWorldRanking(sportId, worldRankingTypes.get(worldPos).id, getRefreshPage(), 0, true);
                    }
                    tv_drop_down_select.setText(name);
                }
            });
        }
        // The dialog gets the current mode's list, its selected index and the mode; the popup is
        // shown only when it is not already showing and setOptions returned false.
        boolean show = dialog.setOptions(isTimeRanking ? t1RankingTypes : worldRankingTypes, isTimeRanking ? timePos : worldPos, isTimeRanking);
        if (!popupView.isShowing() && !show) {
            popupView.show();
        }
    }

}

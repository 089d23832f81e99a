/*
 * Shows four statistics tables for one match, each with a "10场"/"20场" count selector and a
 * same-team toggle in its section title. The MatchTeamInfo passed to newInstance is read back in
 * initVM and handed to BBProAnalysisVM. initView needs matchTeamInfo, because it reads team names,
 * so initVM must have run first. bindEvent wires the view model's four LiveData streams to the
 * matching adapters and sends every selector or toggle change back to the view model. loadData
 * resets all eight controls and requests all four sections, on first load and on pull-to-refresh.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.api.data.HotScoreBottomData;
import com.galvarel.app.base.baselib.api.entity.BasketFenChaBean;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.baselib.api.entity.SingleScoreBean;
import com.galvarel.app.base.baselib.api.entity.Trend;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.base.common.widget.SelectorView;
import com.galvarel.app.base.common.widget.TableList;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.vm.BBProAnalysisVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatisticsManager;
import unnamed.ClickTracker;
import unnamed.MatchDetailNavigator;
import unnamed.MatchDetailParams;
import unnamed.FenChaAdapter;
import unnamed.NetworkUtils2;
import unnamed.PanLuAdapter;
import unnamed.ResourceUtils;
import unnamed.SingleScoreAdapter;
import unnamed.TechnicalAdapter;
import unnamed.ViewClickListener;

public class BBProAnaFragment extends BaseAnaSubFragment {

    /**
     * Never null after initVM, since a missing argument is replaced by an empty instance;
     * initView, bindEvent and the view model all read it.
     */
    private MatchTeamInfo matchTeamInfo;

    private BBProAnalysisVM bbProAnalysisVM;

    /**
     * Each section keeps an adapter, a count Selector and a same-team SelectorView; the two
     * controls together form the request parameters for that adapter's data.
     */
    private SingleScoreAdapter singleAdapter;
    private Selector singleNumber;
    private SelectorView singleSameTeam;

    private TechnicalAdapter technicalAdapter;
    private Selector selectorTechnicalNumber;
    private SelectorView selectorTechnicalSameTeam;

    private FenChaAdapter fenChaAdapter;
    private Selector selectorFenCha;
    private SelectorView sameFenCha;

    private PanLuAdapter panLuAdapter;
    private Selector selectorPanLuNumber;
    private SelectorView selectorPanLuSameTeam;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bb_pro_ana_layout;
    }

    /**
     * Calls super first so the shared content layout is inflated into the scroll view before any
     * findView below looks for this fragment's rows and tables.
     */
    @Override
    protected void initView() {
        super.initView();
        ivDataDetail.setVisibility(View.VISIBLE);

        rootView = findView(R.id.ll_tech_root_view);

        //单节得分
        View singScoreLayout = findView(R.id.title_single_score);
        ((TextView) singScoreLayout.findViewById(R.id.tv_title_name))
                .setText(ResourceUtils.getString(R.string.score_dan_jie_get_score));

        singleSameTeam = singScoreLayout.findViewById(R.id.selector_same_team);
        singleNumber = singScoreLayout.findViewById(R.id.switch_num);
        TableList tableListScoreView = findViewById(R.id.table_single_score);
        singleAdapter = new SingleScoreAdapter();
        tableListScoreView.setAdapter(singleAdapter);


        // Index 0 is the 10-match option and index 1 the 20-match option; every request maps index
        // 0 to "10" and any other index to "20", so a third item would still send "20".
        singleNumber.addTextItems(R.layout.item_selector_ana_switch, "10场", "20场");
        singleNumber.setSelectItem(0);

        //技术统计

        View layoutTechnical = findView(R.id.title_strength);
        ((TextView) layoutTechnical.findViewById(R.id.tv_title_name))
                .setText(ResourceUtils.getString(R.string.score_technology_total));

        selectorTechnicalNumber = layoutTechnical.findViewById(R.id.switch_num);
        selectorTechnicalSameTeam = layoutTechnical.findViewById(R.id.selector_same_team);

        // The technical header uses getHostTeamNameLen4 and getGuestTeamNameLen4, while the trend
        // table below receives the full team names.
        LinearLayout rlTech = findViewById(R.id.ll_technical_statistics_header);
        ((TextView) rlTech.findViewById(R.id.tv_technical_host_name)).setText(matchTeamInfo.getHostTeamNameLen4());
        ((TextView) rlTech.findViewById(R.id.tv_technical_guest_name)).setText(matchTeamInfo.getGuestTeamNameLen4());

        TableList tableListTechnical = findViewById(R.id.table_technical);
        technicalAdapter = new TechnicalAdapter();
        tableListTechnical.setAdapter(technicalAdapter);

        selectorTechnicalNumber.addTextItems(R.layout.item_selector_ana_switch, "10场", "20场");
        selectorTechnicalNumber.setSelectItem(0);

        //分差 title_fen_cha
        View layoutFenCha = findView(R.id.title_fen_cha);
        ((TextView) layoutFenCha.findViewById(R.id.tv_title_name))
                .setText(ResourceUtils.getString(R.string.score_feng_cha_total));

        selectorFenCha = layoutFenCha.findViewById(R.id.switch_num);
        sameFenCha = layoutFenCha.findViewById(R.id.selector_same_team);

        TableList tableListFencha = findView(R.id.table_fen_cha);
        fenChaAdapter = new FenChaAdapter();
        tableListFencha.setAdapter(fenChaAdapter);
        selectorFenCha.addTextItems(R.layout.item_selector_ana_switch, "10场", "20场");
        selectorFenCha.setSelectItem(0);

        //盘路
        View layoutPanLu = findView(R.id.title_panlu);
        ((TextView) layoutPanLu.findViewById(R.id.tv_title_name))
                .setText(ResourceUtils.getString(R.string.score_pan_lu_total));

        selectorPanLuNumber = layoutPanLu.findViewById(R.id.switch_num);
        selectorPanLuSameTeam = layoutPanLu.findViewById(R.id.selector_same_team);

        TableList tableListPanLu = findView(R.id.table_pan_lu);
        // The trend adapter takes the team names in its constructor, so it needs matchTeamInfo to
        // be set before initView runs.
        panLuAdapter = new PanLuAdapter(matchTeamInfo.getHostTeamName(), matchTeamInfo.getGuestTeamName());
        tableListPanLu.setAdapter(panLuAdapter);

        selectorPanLuNumber.addTextItems(R.layout.item_selector_ana_switch, "10场", "20场");
        selectorPanLuNumber.setSelectItem(0);
    }

    /**
     * The "data" key must match the one read in initVM.
     */
    public static BBProAnaFragment newInstance(MatchTeamInfo matchTeamInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        BBProAnaFragment fragment = new BBProAnaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on first load and on error retry: the full-page loader covers the page until the first
     * observer calls hideDialogLoading.
     */
    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    public void initVM() {
        // Falls back to an empty MatchTeamInfo so that the name, league and season getters called
        // later have an object to run on.
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }

        // The same match info goes to the view model, which uses it when building each section's
        // request.
        bbProAnalysisVM = getViewModel(BBProAnalysisVM.class);
        bbProAnalysisVM.setMatchTeamInfo(matchTeamInfo);
    }

    /**
     * Overrides the base's grey placeholder background with a transparent one.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    /**
     * Every observer calls this, so whichever section answers first clears both loaders and stops
     * the pull-to-refresh spinner; the null check covers a refresh layout that is not yet bound.
     */
    @Override
    protected void hideDialogLoading() {
        super.hideDialogLoading();
        hidePageLoading();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void bindEvent() {
        ivDataDetail.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the match detail screen for this match's league and season, then sets the
                // StatisticsManager timestamp to 0.
                MatchDetailNavigator.open(getActivity(), new MatchDetailParams(2, matchTeamInfo.getLeagueId(), matchTeamInfo.getSeasonId()));
                StatisticsManager.getInstance().setTimestamp(0L);
            }
        });

        placeholderView.setPageErrorRetryListener(v -> initData());

        // Pull-to-refresh skips the page loader, unlike initData; the spinner stops in
        // hideDialogLoading when data arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });

        // All four observers follow one rule: a non-null list fills the adapter; null while
        // offline shows the connection error page; null while online clears the table with an
        // empty list.
        bbProAnalysisVM.technicalData.observe(this, new Observer<List<HotScoreBottomData>>() {
            @Override
            public void onChanged(List<HotScoreBottomData> data) {
                hideDialogLoading();
                if (data != null) {
                    technicalAdapter.setData(data);
                } else {
                    if (!NetworkUtils2.isConnected()) {
                        showPageError(ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                    } else {
                        technicalAdapter.setData(new ArrayList<>());
                    }
                }
            }
        });

        bbProAnalysisVM.fenChaData.observe(this, new Observer<List<BasketFenChaBean>>() {
            @Override
            public void onChanged(List<BasketFenChaBean> data) {
                hideDialogLoading();
                if (data != null) {
                    fenChaAdapter.setData(data);
                } else {
                    if (!NetworkUtils2.isConnected()) {
                        showPageError(ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                    } else {
                        fenChaAdapter.setData(new ArrayList<>());
                    }
                }

            }
        });

        bbProAnalysisVM.singleData.observe(this, new Observer<List<SingleScoreBean>>() {
            @Override
            public void onChanged(List<SingleScoreBean> data) {
                hideDialogLoading();
                if (data != null) {
                    singleAdapter.setData(data);
                } else {
                    if (!NetworkUtils2.isConnected()) {
                        showPageError(ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                    } else {
                        singleAdapter.setData(new ArrayList<>());
                    }
                }
            }
        });

        bbProAnalysisVM.panluData.observe(this, new Observer<List<Trend>>() {
            @Override
            public void onChanged(List<Trend> data) {
                hideDialogLoading();
                panLuAdapter.setData(data);
                if (data != null) {
                    panLuAdapter.setData(data);
                } else {
                    if (!NetworkUtils2.isConnected()) {
                        showPageError(ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                    } else {
                        panLuAdapter.setData(new ArrayList<>());
                    }
                }

            }
        });

        // Each section has two listeners that send the same request: one reads the count from the
        // event position and the toggle from its view, the other reads the toggle from the event
        // and the count from the selector.
        singleSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                // Example: selector at index 1 with the toggle on sends getSingleScore("20",
                // true).
                bbProAnalysisVM.getSingleScore(singleNumber.getCurrentSelected() == 0 ? "10" : "20", singleSameTeam.isSelected());
            }
        });

        singleNumber.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                bbProAnalysisVM.getSingleScore(position == 0 ? "10" : "20", singleSameTeam.isSelected());
            }
        });

        selectorTechnicalSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                // Note the argument order: getRecent and getFenChaData take the same-team flag
                // first and then the count, while getSingleScore and getTrends take the count
                // first.
                bbProAnalysisVM.getRecent(isSelected, selectorTechnicalNumber.getCurrentSelected() == 0 ? "10" : "20");
            }
        });

        selectorTechnicalNumber.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                bbProAnalysisVM.getRecent(selectorTechnicalSameTeam.isSelected(), position == 0 ? "10" : "20");
            }
        });

        //分差
        sameFenCha.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                bbProAnalysisVM.getFenChaData(isSelected, selectorFenCha.getCurrentSelected() == 0 ? "10" : "20");
            }
        });

        selectorFenCha.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                bbProAnalysisVM.getFenChaData(sameFenCha.isSelected(), position == 0 ? "10" : "20");
            }
        });
        //盘路
        selectorPanLuSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                // The third getTrends argument is always false in this fragment, both here and in
                // loadData.
                bbProAnalysisVM.getTrends(selectorPanLuNumber.getCurrentSelected() == 0 ? "10" : "20", isSelected, false);
            }
        });

        selectorPanLuNumber.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                bbProAnalysisVM.getTrends(position == 0 ? "10" : "20", selectorPanLuSameTeam.isSelected(), false);
            }
        });
    }

    /**
     * Sets all eight controls back to their defaults (first item, toggle off), then requests every
     * section from that state, so a refresh always returns to 10 matches and not same-team only.
     */
    private void loadData() {
        singleSameTeam.setSelected(false);
        singleNumber.setSelectItemNoAction(0);
        selectorTechnicalSameTeam.setSelected(false);
        selectorTechnicalNumber.setSelectItemNoAction(0);
        sameFenCha.setSelected(false);
        selectorFenCha.setSelectItemNoAction(0);
        selectorPanLuSameTeam.setSelected(false);
        selectorPanLuNumber.setSelectItemNoAction(0);

        // With the reset above, these four calls send "10" and false to each section.
        bbProAnalysisVM.getSingleScore(singleNumber.getCurrentSelected() == 0 ? "10" : "20", singleSameTeam.isSelected());
        bbProAnalysisVM.getRecent(selectorTechnicalSameTeam.isSelected(), selectorTechnicalNumber.getCurrentSelected() == 0 ? "10" : "20");
        bbProAnalysisVM.getFenChaData(sameFenCha.isSelected(), selectorFenCha.getCurrentSelected() == 0 ? "10" : "20");
        bbProAnalysisVM.getTrends(selectorPanLuNumber.getCurrentSelected() == 0 ? "10" : "20", selectorPanLuSameTeam.isSelected(), false);

    }

    /**
     * Left empty; this fragment handles its clicks through the listeners set in bindEvent.
     */
    @Override
    protected void processClick(View view) {

    }
}

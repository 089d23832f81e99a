/*
 * Shows the basketball basic-analysis tab of a match: a league standings table, head-to-head
 * history, each team's recent games and each team's feature table, all fed by one BBBasicAnaVM.
 * The match arrives as a serialized MatchTeamInfo under the "data" argument. initVM hands it to
 * the view model, initView wires each section's header, table and adapter, bindEvent attaches
 * click, refresh and filter listeners, and observeEvent routes each LiveData result to a success
 * or failure handler. Both initData and pull-to-refresh go through loadData, which resets every
 * filter and requests all six data sets at once. Each handler clears the loading indicators and
 * then fills its adapter or empties it, showing the page error only when the device has no
 * network.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.entity.AnalysisHistory;
import com.galvarel.app.base.baselib.api.entity.LeaguePoint;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.base.common.widget.SelectorView;
import com.galvarel.app.base.common.widget.TableList;
import com.galvarel.app.score.R;
import com.galvarel.app.score.component.widget.IntegralProgress;
import com.galvarel.app.score.ui.detail.vm.BBBasicAnaVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.RefreshListener;
import unnamed.FeatureAdapter;
import unnamed.ResourceUtils;
import unnamed.ImageLoader2;
import unnamed.SpanUtils;
import unnamed.HistoryAdapter;
import unnamed.NetworkUtils2;
import unnamed.RankAdapter;
import unnamed.RefreshLayout;
import unnamed.StatisticsManager;
import unnamed.MatchDetailNavigator;
import unnamed.MatchDetailParams;
import unnamed.NumberUtils;
import unnamed.LiveRoomNavigator;
import unnamed.ViewClickListener;

/**
 * Uses placeholderView, ivDataDetail, smartRefreshLayout, mContext and the page and dialog loading
 * helpers inherited from BaseAnaSubFragment.
 */
public class BBBasicAnaFragment extends BaseAnaSubFragment {

    /**
     * Head-to-head section: adapter, summary bar and table. setHistoryTitle fills
     * titleContentHistory with isHostTeam true.
     */
    private HistoryAdapter adapterHistory;
    private IntegralProgress titleContentHistory;
    private TableList tableHistory;
    private TableList tableRank;
    private RankAdapter adapterRank;
    /**
     * Host recent-games section, laid out like the head-to-head one; its summary bar uses the
     * overall win and loss counts.
     */
    private TableList tableRecentHost;
    private IntegralProgress titleContentHostRecent;
    private HistoryAdapter adapterRecentHost;
    /**
     * Guest recent-games section, the mirror of the host one.
     */
    private TableList tableRecentGuest;
    private IntegralProgress titleContentGuestRecent;
    private HistoryAdapter adapterRecentGuest;
    /**
     * Feature tables; each FeatureAdapter is built with its own team's id in initView.
     */
    private TableList tableFeatureHost;
    private TextView tvTitleFeatureHost;
    private FeatureAdapter adapterHostFeature;
    private TableList tableFeatureGuest;
    private TextView tvTitleFeatureGuest;
    private FeatureAdapter adapterGuestFeature;
    /**
     * One view model serves every section: all requests go through it and all answers come back
     * through its LiveData fields.
     */
    private BBBasicAnaVM ibbBasicAnaVM;
    /**
     * Match taken from the arguments, or an empty MatchTeamInfo when the argument is missing, so
     * later getter calls on it do not hit null.
     */
    private MatchTeamInfo matchTeamInfo;
    /**
     * Each Selector picks how many games to load, with index 0 giving "6" and any other index
     * giving "10". Each SelectorView toggles a same-team filter for its own section.
     */
    private Selector switchHistory;
    private SelectorView rankSameTeam;
    private SelectorView historySameTeam;
    private Selector switchRecentHost;
    private SelectorView hostRecentSameTeam;
    private Selector switchRecentGuest;
    private SelectorView guestRecentSameTeam;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bb_basic_ana_layout;
    }

    @Override
    public void initVM() {
        // Reads the key written by newInstance. A fragment created without that key gets an empty
        // MatchTeamInfo rather than null.
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }

        ibbBasicAnaVM = getViewModel(BBBasicAnaVM.class);

        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }

        // The later requests in loadData carry no match argument, only filter flags and counts.
        ibbBasicAnaVM.setInfo(matchTeamInfo);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Makes the placeholder transparent each time the base class asks for it, so the
        // fragment's own background shows through.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the data-detail icon; bindEvent sets its click handler.
        ivDataDetail.setVisibility(View.VISIBLE);
        // Only the rank header's same-team toggle is kept, because the rank table has no count
        // switch.
        rankSameTeam = findView(R.id.title_rank).findViewById(R.id.selector_same_team);
        tableRank = findView(R.id.table_rank);
        adapterRank = new RankAdapter();
        tableRank.setAdapter(adapterRank);

        tableHistory = findView(R.id.table_history);
        ((TextView) findView(R.id.title_history).findViewById(R.id.tv_title_name)).setText(ResourceUtils.getString(R.string.score_history_bout));
        titleContentHistory = findViewById(R.id.tv_history_hint);
        switchHistory = findView(R.id.title_history).findViewById(R.id.switch_num);
        historySameTeam = findView(R.id.title_history).findViewById(R.id.selector_same_team);

        // The head-to-head header shows the host logo and an emptied team name.
        if (matchTeamInfo != null) {
            ImageLoader2.loadImage(mContext, matchTeamInfo.getHostTeamLogo(), findView(R.id.title_history).findViewById(R.id.iv_team_logo));
            ((TextView) findView(R.id.title_history).findViewById(R.id.tv_team_name)).setText("");
        }
        adapterHistory = new HistoryAdapter();
        tableHistory.setAdapter(adapterHistory);
        // Adds the two count options and selects the first one, which is the 6-game view that
        // loadData requests.
        switchHistory.addTextItems(R.layout.item_selector_ana_switch, "6场", "10场");
        switchHistory.setSelectItem(0);

        ((TextView) findView(R.id.title_recent_host).findViewById(R.id.tv_title_name)).setText(ResourceUtils.getString(R.string.score_main_team_info));
        switchRecentHost = findView(R.id.title_recent_host).findViewById(R.id.switch_num);
        hostRecentSameTeam = findView(R.id.title_recent_host).findViewById(R.id.selector_same_team);
        titleContentHostRecent = findViewById(R.id.tv_host_team_hint);
        tableRecentHost = findView(R.id.table_recent_host);
        adapterRecentHost = new HistoryAdapter();
        tableRecentHost.setAdapter(adapterRecentHost);
        switchRecentHost.addTextItems(R.layout.item_selector_ana_switch, "6场", "10场");
        switchRecentHost.setSelectItem(0);

        if (matchTeamInfo != null) {
            ImageLoader2.loadImage(mContext, matchTeamInfo.getHostTeamLogo(), findView(R.id.title_recent_host).findViewById(R.id.iv_team_logo));
            ((TextView) findView(R.id.title_recent_host).findViewById(R.id.tv_team_name)).setText("");
        }

        ((TextView) findView(R.id.title_recent_guest).findViewById(R.id.tv_title_name)).setText(ResourceUtils.getString(R.string.score_guest_team_info));
        switchRecentGuest = findView(R.id.title_recent_guest).findViewById(R.id.switch_num);
        guestRecentSameTeam = findView(R.id.title_recent_guest).findViewById(R.id.selector_same_team);
        titleContentGuestRecent = findViewById(R.id.tv_guest_team_hint);
        tableRecentGuest = findView(R.id.table_recent_guest);
        adapterRecentGuest = new HistoryAdapter();
        tableRecentGuest.setAdapter(adapterRecentGuest);
        switchRecentGuest.addTextItems(R.layout.item_selector_ana_switch, "6场", "10场");
        switchRecentGuest.setSelectItem(0);

        if (matchTeamInfo != null) {
            ImageLoader2.loadImage(mContext, matchTeamInfo.getGuestTeamLogo(), findView(R.id.title_recent_guest).findViewById(R.id.iv_team_logo));
            ((TextView) findView(R.id.title_recent_guest).findViewById(R.id.tv_team_name)).setText("");
        }

        // FeatureAdapter takes the team id at construction. matchTeamInfo must be non-null here
        // because it is dereferenced without a check.
        tableFeatureHost = findView(R.id.table_feature_host);
        tvTitleFeatureHost = findView(R.id.title_feature_host).findViewById(R.id.tv_title_name);
        adapterHostFeature = new FeatureAdapter(matchTeamInfo.getHostTeamId());
        tableFeatureHost.setAdapter(adapterHostFeature);
        tvTitleFeatureHost.setText(ResourceUtils.getString(R.string.score_main_team_match));

        // Guest feature table, built the same way with the guest team id.
        tableFeatureGuest = findView(R.id.table_feature__guest);
        tvTitleFeatureGuest = findView(R.id.title_feature_guest).findViewById(R.id.tv_title_name);
        adapterGuestFeature = new FeatureAdapter(matchTeamInfo.getGuestTeamId());
        tableFeatureGuest.setAdapter(adapterGuestFeature);
        tvTitleFeatureGuest.setText(ResourceUtils.getString(R.string.score_guest_team_match));
    }


    @Override
    protected void hideDialogLoading() {
        super.hideDialogLoading();
        hidePageLoading();
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void bindEvent() {
        // All three history tables share one click rule. The position must fall inside the
        // adapter's list, the row must be non-null and its match id non-empty; the id is then
        // parsed to a number and opened with the constant 2.
        tableHistory.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (adapterHistory.getData().size() > position && adapterHistory.getData().get(position) != null) {
                    MatchTeamInfo matchTeamInfo = adapterHistory.getData().get(position);
                    if (!TextUtils.isEmpty(matchTeamInfo.getMatchId())) {
                        LiveRoomNavigator.openMatch(mContext, NumberUtils.parseNumber((matchTeamInfo.getMatchId())), 2);
                    }
                }
            }
        });
        // Same rule for the host recent games, reading from this table's own adapter.
        tableRecentHost.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (adapterRecentHost.getData().size() > position && adapterRecentHost.getData().get(position) != null) {
                    MatchTeamInfo matchTeamInfo = adapterRecentHost.getData().get(position);
                    if (!TextUtils.isEmpty(matchTeamInfo.getMatchId())) {
                        LiveRoomNavigator.openMatch(mContext, NumberUtils.parseNumber((matchTeamInfo.getMatchId())), 2);
                    }
                }
            }
        });
        // Same rule for the guest recent games.
        tableRecentGuest.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (adapterRecentGuest.getData().size() > position && adapterRecentGuest.getData().get(position) != null) {
                    MatchTeamInfo matchTeamInfo = adapterRecentGuest.getData().get(position);
                    if (!TextUtils.isEmpty(matchTeamInfo.getMatchId())) {
                        LiveRoomNavigator.openMatch(mContext, NumberUtils.parseNumber((matchTeamInfo.getMatchId())), 2);
                    }
                }
            }
        });
        // Opens the data-detail screen for the match's league and season, then resets the
        // StatisticsManager timestamp to 0.
        ivDataDetail.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                MatchDetailNavigator.open(getActivity(), new MatchDetailParams(2, matchTeamInfo.getLeagueId(), matchTeamInfo.getSeasonId()));
                StatisticsManager.getInstance().setTimestamp(0L);
            }
        });
        // Retrying from the error page repeats initData, which shows the page loader and reloads
        // every section.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // Pull-to-refresh reloads without the page loader. Only the rank callbacks call
        // finishRefresh, so the spinner stops when the standings answer arrives, whatever the
        // other sections do.
        smartRefreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Toggling this filter refetches only the standings, and the dialog loader stays up until
        // a rank callback hides it.
        rankSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                ibbBasicAnaVM.getRank(isSelected);
            }
        });
        // The count comes from the switch: index 0 gives "6" and index 1 gives "10".
        historySameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                ibbBasicAnaVM.getHistory(isSelected, false, switchHistory.getCurrentSelected() == 0 ? "6" : "10");
            }
        });
        // Counterpart of the toggle above. The switch supplies the new count and the toggle's
        // current state is kept; for example, toggle on with index 1 requests 10 games of
        // same-team history.
        switchHistory.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int index) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                ibbBasicAnaVM.getHistory(historySameTeam.isSelected(), false, (index == 0 ? "6" : "10"));
            }
        });

        // The same-team toggle picks the endpoint and the new index picks the count; for example,
        // toggle off with index 1 calls getAllHostRecents("10").
        switchRecentHost.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int index) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                if (hostRecentSameTeam.isSelected()) {
                    ibbBasicAnaVM.getHostSameTeamRecents((index == 0 ? "6" : "10"));
                } else {
                    ibbBasicAnaVM.getAllHostRecents((index == 0 ? "6" : "10"));
                }
            }
        });
        // Requests again with the count currently chosen on the switch. This handler shows no
        // dialog loader.
        hostRecentSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                ClickTracker.INSTANCE.trackClick();
                if (isSelected) {
                    ibbBasicAnaVM.getHostSameTeamRecents((switchRecentHost.getCurrentSelected() == 0 ? "6" : "10"));
                } else {
                    ibbBasicAnaVM.getAllHostRecents((switchRecentHost.getCurrentSelected() == 0 ? "6" : "10"));
                }
            }
        });
        // Guest counterpart of the host switch handler, using the guest toggle to choose the
        // endpoint.
        switchRecentGuest.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int index) {
                ClickTracker.INSTANCE.trackClick();
                showDialogLoading();
                if (guestRecentSameTeam.isSelected()) {
                    ibbBasicAnaVM.getGuestSameTeamRecents((index == 0 ? "6" : "10"));
                } else {
                    ibbBasicAnaVM.getAllGuestRecents((index == 0 ? "6" : "10"));
                }
            }
        });
        // Guest counterpart of the host toggle handler.
        guestRecentSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {

                ClickTracker.INSTANCE.trackClick();
                if (isSelected) {
                    ibbBasicAnaVM.getGuestSameTeamRecents((switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10"));
                } else {
                    ibbBasicAnaVM.getAllGuestRecents((switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10"));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the full-page loader first; the overridden hideDialogLoading clears it when any
        // response comes in.
        showPageLoading();
        loadData();
    }

    /**
     * Resets every filter to its default (all teams, first count option) before requesting, so the
     * controls match the data that comes back. The first load, the error retry and pull-to-refresh
     * all run through here.
     */
    private void loadData() {
        rankSameTeam.setSelected(false);

        // Each switch goes back to index 0, which matches the "6" counts requested below.
        switchHistory.setSelectItemNoAction(0);
        historySameTeam.setSelected(false);

        switchRecentHost.setSelectItemNoAction(0);
        hostRecentSameTeam.setSelected(false);

        switchRecentGuest.setSelectItemNoAction(0);
        guestRecentSameTeam.setSelected(false);

        // isSelected reads back the state just set above, so these first requests ask for
        // unfiltered data.
        ibbBasicAnaVM.getRank(rankSameTeam.isSelected());

        ibbBasicAnaVM.getHistory(historySameTeam.isSelected(), switchHistory.isSelected(), "6");

        // Recent games start unfiltered with 6 games each; the feature requests take no
        // parameters.
        ibbBasicAnaVM.getAllHostRecents("6");

        ibbBasicAnaVM.getAllGuestRecents("6");

        ibbBasicAnaVM.getHostFeatures();

        ibbBasicAnaVM.getGuestFeatures();
    }

    /**
     * Stores the match as a Serializable under "data", the key initVM reads.
     */
    public static BBBasicAnaFragment newInstance(MatchTeamInfo matchTeamInfo) {
        BBBasicAnaFragment basicAnalysisFragment = new BBBasicAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        basicAnalysisFragment.setArguments(bundle);
        return basicAnalysisFragment;
    }

    @Override
    protected void observeEvent() {
        // Each LiveData maps to one pair of success and failure handlers. Passing this fragment as
        // the LifecycleOwner ties delivery to the fragment's lifecycle.
        ibbBasicAnaVM.analysisHistoryLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory analysisHistory) {
                onSuccessHistory(analysisHistory);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailHistory(code, msg);
            }
        });

        ibbBasicAnaVM.hostRecentLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory analysisHistory) {
                onSuccessHostRecent(analysisHistory);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailHostRecent(code, msg);
            }
        });

        ibbBasicAnaVM.guestRecentLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory analysisHistory) {
                onSuccessGuestRecent(analysisHistory);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailGuestRecent(code, msg);
            }
        });

        ibbBasicAnaVM.hostFeatureLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory analysisHistory) {
                onSuccessHostFeature(analysisHistory);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailHostFeature(code, msg);
            }
        });

        ibbBasicAnaVM.guestFeatureLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory analysisHistory) {
                onSuccessGuestFeature(analysisHistory);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailGuestFeature(code, msg);
            }
        });

        // Standings arrive as a list of LeaguePoint, not as an AnalysisHistory.
        ibbBasicAnaVM.successFBRankLiveData.observe(this, new LiveDataObserver<List<LeaguePoint>>() {
            @Override
            public void onSuccess(List<LeaguePoint> leaguePointInfoList) {
                onSuccessFBRank(leaguePointInfoList);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailFBRank(code, msg);
            }
        });
    }

    /**
     * Fills the summary bar before the table. Passing isHostTeam true makes the bar use the
     * host-specific win and loss counts.
     */
    public void onSuccessHistory(AnalysisHistory li) {
        hideDialogLoading();
        setHistoryTitle(li, titleContentHistory, true, true);
        adapterHistory.setData(li);
    }

    /**
     * Hides the summary bar and empties the table with a blank AnalysisHistory. The page error
     * replaces the content only when there is no network; any other failure leaves just an empty
     * section.
     */
    public void onFailHistory(int innerCode, String msg) {
        hideDialogLoading();
        titleContentHistory.setVisibility(View.GONE);
        adapterHistory.setData(new AnalysisHistory());
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        }
    }

    /**
     * Host recent games use the overall win and loss counts (isHostTeam false).
     */
    public void onSuccessHostRecent(AnalysisHistory li) {
        hideDialogLoading();
        setHistoryTitle(li, titleContentHostRecent, true, false);
        adapterRecentHost.setData(li);
    }

    /**
     * Fails the same way as onFailHistory, but for the host recent table.
     */
    public void onFailHostRecent(int innerCode, String msg) {
        hideDialogLoading();
        titleContentHostRecent.setVisibility(View.GONE);
        adapterRecentHost.setData(new AnalysisHistory());
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        }
    }

    /**
     * Guest recent games also use the overall counts.
     */
    public void onSuccessGuestRecent(AnalysisHistory li) {
        hideDialogLoading();
        setHistoryTitle(li, titleContentGuestRecent, false, false);
        adapterRecentGuest.setData(li);
    }

    public void onFailGuestRecent(int innerCode, String msg) {
        hideDialogLoading();
        titleContentGuestRecent.setVisibility(View.GONE);
        adapterRecentGuest.setData(new AnalysisHistory());
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        }
    }

    /**
     * Feature tables have no summary bar, so success only updates the adapter.
     */
    public void onSuccessHostFeature(AnalysisHistory li) {
        hideDialogLoading();
        adapterHostFeature.setData(li);
    }

    /**
     * On failure the table gets empty data, and the page error shows only when there is no
     * network.
     */
    public void onFailHostFeature(int innerCode, String msg) {
        hideDialogLoading();
        adapterHostFeature.setData(new AnalysisHistory());
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        }
    }

    public void onSuccessGuestFeature(AnalysisHistory li) {
        hideDialogLoading();
        adapterGuestFeature.setData(li);
    }

    public void onFailGuestFeature(int innerCode, String msg) {
        hideDialogLoading();
        adapterGuestFeature.setData(new AnalysisHistory());
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        }
    }

    /**
     * Only the rank handlers end pull-to-refresh, so this is where the spinner stops.
     */
    public void onSuccessFBRank(List<LeaguePoint> li) {
        hideDialogLoading();
        smartRefreshLayout.finishRefresh();
        if (li != null && !li.isEmpty()) {
            // Reverses the list in place, which changes the list the LiveData delivered: standings
            // [A, B, C] become [C, B, A]. A null or empty list is left as it is.
            Collections.reverse(li);
        }
        // Hides the standings block when there are no rows, a null list included, and shows it
        // again once a later answer has rows. The adapter still receives the null or empty list.
        if (li == null || li.size() == 0) {
            findViewById(R.id.jfpm).setVisibility(View.GONE);
        } else {
            findViewById(R.id.jfpm).setVisibility(View.VISIBLE);
        }
        adapterRank.setData(li);
    }

    /**
     * Also ends pull-to-refresh, so a failed standings request does not leave the spinner running.
     */
    public void onFailFBRank(int innerCode, String msg) {
        hideDialogLoading();
        smartRefreshLayout.finishRefresh();
        adapterRank.setData(new ArrayList<LeaguePoint>());
        if (!NetworkUtils2.isConnected()) {
            showPageError(msg);
        }
    }

    /**
     * Builds the summary text (points scored and conceded per game, then three coloured rates,
     * each segment ending in "\r") and hands it to the IntegralProgress bar with a win and a loss
     * count. isHostTeam chooses the host-specific counts over the overall ones.
     */
    private void setHistoryTitle(AnalysisHistory analysisHistory, IntegralProgress textView, boolean isTeamHistory, boolean isHostTeam) {
        // Made visible on every call because the failure handlers hide it.
        textView.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder()
                .append("场均得");
        // rates are highlighted in colour 0xFFFF4343
        if (analysisHistory == null) {
            // With no data, placeholder points and 0% rates keep the text to the same five
            // segments it has with data.
            spannableStringBuilder.append("xxx").append("分\r")
                    .append("失").append("xxx").append("分\r")
                    .append(SpanUtils.colorText("0%", -48317)).append("胜\r");
            spannableStringBuilder.append(SpanUtils.colorText("0%", -48317)).append("赢\r");
            spannableStringBuilder.append(SpanUtils.colorText("0%", -48317)).append("大\r");
        } else {
            // The rates are shown as the strings the entity supplies and are not formatted here.
            spannableStringBuilder.append(analysisHistory.getPointsGetPerGame()).append("分\r")
                    .append("失").append(analysisHistory.getPointsLostPerGame()).append("分\r")
                    .append(SpanUtils.colorText(analysisHistory.getWinRateStr(), -48317)).append("胜\r");
            spannableStringBuilder.append(SpanUtils.colorText(analysisHistory.getAsiaRateStr(), -48317)).append("赢\r");
            spannableStringBuilder.append(SpanUtils.colorText(analysisHistory.getDxRateStr(), -48317)).append("大\r");
        }
        // Both counts stay 0 when there is no data.
        int hostWin = 0;
        int hostLose = 0;
        if (analysisHistory != null) {
            if (isHostTeam) {
                // Null or empty strings count as 0; for example, win "4" and lose "" give 4 and 0.
                // A non-numeric string makes parseInt throw NumberFormatException.
                hostWin = Integer.parseInt(TextUtils.isEmpty(analysisHistory.getHostWinNum()) ? "0" : analysisHistory.getHostWinNum());
                hostLose = Integer.parseInt(TextUtils.isEmpty(analysisHistory.getHostLoseNum()) ? "0" : analysisHistory.getHostLoseNum());
            } else {
                hostWin = Integer.parseInt(TextUtils.isEmpty(analysisHistory.getWinNum()) ? "0" : analysisHistory.getWinNum());
                hostLose = Integer.parseInt(TextUtils.isEmpty(analysisHistory.getLoseNum()) ? "0" : analysisHistory.getLoseNum());
            }
        }
        // The bar receives both counts and the built text together.
        textView.setBasketballResultCounts(hostWin, hostLose, spannableStringBuilder);
    }
}

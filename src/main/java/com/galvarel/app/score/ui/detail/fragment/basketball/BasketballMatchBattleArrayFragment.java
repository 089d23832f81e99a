/*
 * Shows a basketball match's player statistics as two parts: one best player per team for score,
 * rebound and assist, and one locked-header table per team listing every player plus a team total
 * row. initData reads the match from the arguments; loading starts at once or waits for a match
 * status event, and once started it repeats on each 60-second refresh event and on
 * pull-to-refresh. The view model's player-stat and team-stat-detail LiveData feed updateThreeMost
 * and the two table builders. firstData, built in initView, is shared as the header row of both
 * tables, so initView must run before any table is built.
 */
package com.galvarel.app.score.ui.detail.fragment.basketball;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.api.data.BasketballPlayerStatBean;
import com.galvarel.app.base.baselib.api.data.BasketballStatDetail;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.locktableview3.MissionListAdapter;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.component.widget.BestPlayerView;
import com.galvarel.app.score.ui.detail.vm.MatchBattleArrayVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.galdanex.sports1.base.ScreenUtils;
import unnamed.RefreshRateEvent;
import unnamed.ResourceUtils;
import unnamed.MatchStatusReporter;
import unnamed.ImageLoader2;
import unnamed.MatchStatusBean;
import unnamed.TableCell;

public class BasketballMatchBattleArrayFragment extends BaseRefreshFragment {

    /**
     * Placeholder that the empty, loading and error page states are shown through; handed to the
     * base class by getPlaceholderView.
     */
    private PlaceholderView mPlaceholder;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Container for the three best-player rows; hidden when the player-stat response is null or
     * carries no value in any of its six counts.
     */
    private LinearLayout llThreeMost;
    private ImageView ivHostTeamLogo;
    private ImageView ivGuestTeamLogo;
    private TextView tvHostTeamName;
    private TextView tvGuestTeamName;
    private BestPlayerView bpvScore;
    private BestPlayerView bpvRebound;
    private BestPlayerView bpvAssist;

    /**
     * Table containers for each team; the radio group shows one and hides the other.
     */
    private LinearLayout llHostStat;
    private LinearLayout llGuestStat;

    private RadioGroup rgStatSwitch;

    /**
     * Table adapters, created on the first data arrival and afterwards only given new rows through
     * setTableData, so their column setup runs once per fragment.
     */
    private MissionListAdapter hostTabView;
    private MissionListAdapter guestTabView;

    private MatchBattleArrayVM matchBattleArrayVM;

    /**
     * Set once loading has begun, so repeated status events do not start loading again or register
     * another refresh-rate observer.
     */
    private boolean gameStarted = false;

    /**
     * Status code from the passed match item; 0 makes initData show the not-started page instead
     * of loading.
     */
    private int mMatchStatusCode;
    private int screenWidth;
    /**
     * Header row shared by both tables; its 13 cells must stay in the same order as the 13 cells
     * each data row adds in the table builders.
     */
    private ArrayList<TableCell> firstData;

    /**
     * Id of the checked radio button, starting on the guest option, updated by the radio group
     * listener.
     */
    private int mCurrentCheckedId = R.id.rbGuestStat;
    private String hostTeamId;
    private String guestTeamId;
    private String mHostTeamLogo;
    private String mGuestTeamLogo;
    private String mHostTeamName;
    private String mGuestTeamName;

    /**
     * Stays 0 when the arguments carry no match item; status events are compared against this id.
     */
    private int matchId;

    /**
     * Handles status events published for single basketball matches; events for other match ids
     * are ignored.
     */
    private Observer<MatchStatusBean> statusObserver = (status) -> {
        if (status != null && matchId == status.getMatchId()) {
            // Status 1 shows the not-started page; any other status starts loading the first time
            // only.
            if (status.getMatchStatus() == 1) {
                showPageEmpty(ResourceUtils.getString(R.string.score_un_start_match));
            } else if (!gameStarted) {
                gameStarted = true;
                loadData();
                intervalLoad();
            }
        }
    };

    /**
     * 获取实例
     */
    public static BasketballMatchBattleArrayFragment newInstance(MatchItemBean item) {
        // The match travels as a Serializable under "matchItem", the key initData reads it back
        // from.
        Bundle args = new Bundle();
        args.putSerializable("matchItem", item);
        BasketballMatchBattleArrayFragment fragment = new BasketballMatchBattleArrayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 添加订阅
     */
    private void addLiveEventBusObserve() {
        // Registers this match id with the status reporter; the status updates then arrive through
        // the bus channel observed on the next line.
        MatchStatusReporter.subscribeMatch(2, matchId);

        // Bound to this fragment's lifecycle, so the observer is dropped when the fragment is
        // destroyed.
        LiveEventBus.get("status_basketball_single", MatchStatusBean.class).observe(this, statusObserver);
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // 球员数据
        matchBattleArrayVM.loadBasketballPlayerStat(matchId);
        // 球队阵容
        matchBattleArrayVM.loadBasketballTeamStatDetail(matchId, null, true);
    }

    /**
     * Each call adds one more observer on the refresh-rate channel; callers guard with gameStarted
     * so it runs once per fragment.
     */
    private void intervalLoad() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", RefreshRateEvent.class).observe(this, event -> loadData());
    }

    /**
     * Both view-model observers call this on success and failure, ending the first-load spinner
     * and the pull-to-refresh animation.
     */
    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }

    /**
     * 显示入场阵容客队表格
     */
    private void showGuestStatTableView(LinearLayout ll, List<BasketballStatDetail.PlayerStatsBean> list) {
        // Row 0 is the shared header, so with no players the table still shows its header only.
        ArrayList<ArrayList<TableCell>> tableCells = new ArrayList<>();
        tableCells.add(firstData);
        // A null or empty list leaves only the header row.
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                BasketballStatDetail.PlayerStatsBean item = list.get(i);
                // Null entries are skipped, but the index keeps counting, so the total row is
                // still found at index size - 1.
                if (item == null) {
                    continue;
                }
                ArrayList<TableCell> cells = new ArrayList<>();
                String num = item.getShirtNumber();
                String name = item.getName();
                int min = item.getPlayTime();
                int point = item.getPoint();
                int rebound = item.getRebound();
                int assist = item.getAssist();
                int steal = item.getSteal();
                int block = item.getBlock();
                int turnover = item.getTurnover();
                int foul = item.getFoul();
                int goalMade = item.getFieldGoalMade();
                int goalTotal = item.getFieldGoalAttempted();
                // 三分命中率
                int threeGoalMade = item.getThreePointMade();
                int threeGoalTotal = item.getThreePointAttempted();
                // 对应罚篮命中率
                int pineGoalMade = item.getFreeThrowMade();
                int pineGoalTotal = item.getFreeThrowAttempted();

                // First cell pairs shirt number and name, matching the header's "#" and member
                // label; for the total row the number is empty.
                cells.add(new TableCell(num, name));
                //全队合计行不显示首发
                if (i == size - 1) {
                    // The last entry is the total row appended by addStatTotalBean, so its second
                    // column stays blank.
                    cells.add(new TableCell(""));
                } else {
                    // The first five players get one fixed label and all later players the other;
                    // e.g. with 9 players plus total, indexes 0–4 get the first label and 5–8 the
                    // second.
                    cells.add(new TableCell(i < 5 ? "\u662f" : "\u5426"));
                }
                // Playing time gets a trailing apostrophe, e.g. 32 becomes "32'".
                cells.add(new TableCell(min + "'"));
                cells.add(new TableCell(point + ""));
                cells.add(new TableCell(rebound + ""));
                cells.add(new TableCell(assist + ""));

                // Shooting columns show made/attempted, e.g. 7 of 15 field goals gives "7/15".
                cells.add(new TableCell(goalMade + "/" + goalTotal));
                cells.add(new TableCell(threeGoalMade + "/" + threeGoalTotal));
                cells.add(new TableCell(pineGoalMade + "/" + pineGoalTotal));

                cells.add(new TableCell(steal + ""));
                cells.add(new TableCell(block + ""));

                cells.add(new TableCell(foul + ""));
                cells.add(new TableCell(turnover + ""));

                tableCells.add(cells);
            }
        }
        // The first call builds the adapter with both the first row and the first column locked;
        // the first column is fixed at dp_120 and other columns fall between w2 and dp_120.
        if (guestTabView == null) {
            // Space left after the first column is split by five, so about five stat columns fit
            // on screen; e.g. a 1080px width with dp_120 at 360px gives 720 / 5 = 144px.
            int w2 = (int) ((screenWidth - ResourceUtils.getDimension(R.dimen.dp_120)) / 5);
            guestTabView = new MissionListAdapter(getActivity(), ll, tableCells);
            guestTabView.setLockFirstColumn(true).setLockFirstRow(true)
                    .setMaxColumnWidth((int) ResourceUtils.getDimension(R.dimen.dp_120)).setMinColumnWidth(w2).setMinRowHeight((int) ResourceUtils.getDimension(R.dimen.dp_40)).setMaxRowHeight((int) (ResourceUtils.getDimension(R.dimen.dp_40)))
                    .setColumnWidth(0, (int) ResourceUtils.getDimension(R.dimen.dp_120)).setTextSize(11).setHeadTextColor(R.color.skin_959db0_66ffffff).setContentTextColor(R.color.skin_505B71_CCFFFFFF).setHeadBackgroundColor(R.color.skin_F6F7F9_66121212).setCellPadding(0)
                    .setNullableString("").setContentBackgroundColor(R.color.transparent).show();
        } else {
            // Later calls keep the existing adapter and only replace its rows.
            guestTabView.setTableData(tableCells);
        }
    }

    /**
     * 显示入场阵容主队表格
     */
    private void showHostStatTableView(LinearLayout ll, List<BasketballStatDetail.PlayerStatsBean> list) {
        // Same row building as the guest table, writing into the host container and adapter.
        ArrayList<ArrayList<TableCell>> tableCells = new ArrayList<>();
        tableCells.add(firstData);
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                BasketballStatDetail.PlayerStatsBean item = list.get(i);
                if (item == null) {
                    continue;
                }
                ArrayList<TableCell> cells = new ArrayList<>();
                String num = item.getShirtNumber();
                String name = item.getName();
                int min = item.getPlayTime();
                int point = item.getPoint();
                int rebound = item.getRebound();
                int assist = item.getAssist();
                int steal = item.getSteal();
                int block = item.getBlock();
                int turnover = item.getTurnover();
                int foul = item.getFoul();
                int goalMade = item.getFieldGoalMade();
                int goalTotal = item.getFieldGoalAttempted();
                // 三分命中率
                int threeGoalMade = item.getThreePointMade();
                int threeGoalTotal = item.getThreePointAttempted();
                // 对应罚篮命中率
                int pineGoalMade = item.getFreeThrowMade();
                int pineGoalTotal = item.getFreeThrowAttempted();

                cells.add(new TableCell(num, name));
                //全队合计行不显示首发
                if (i == size - 1) {
                    // Index size - 1 is the team total added by addStatTotalBean and gets no label
                    // in this column.
                    cells.add(new TableCell(""));
                } else {
                    cells.add(new TableCell(i < 5 ? "\u662f" : "\u5426"));
                }
                cells.add(new TableCell(min + "'"));
                cells.add(new TableCell(point + ""));
                cells.add(new TableCell(rebound + ""));
                cells.add(new TableCell(assist + ""));

                cells.add(new TableCell(goalMade + "/" + goalTotal));
                cells.add(new TableCell(threeGoalMade + "/" + threeGoalTotal));
                cells.add(new TableCell(pineGoalMade + "/" + pineGoalTotal));

                cells.add(new TableCell(steal + ""));
                cells.add(new TableCell(block + ""));

                cells.add(new TableCell(foul + ""));
                cells.add(new TableCell(turnover + ""));

                tableCells.add(cells);
            }
        }
        // Setup matches the guest table except for the header background color.
        if (hostTabView == null) {
            int w2 = (int) ((screenWidth - ResourceUtils.getDimension(R.dimen.dp_120)) / 5);
            hostTabView = new MissionListAdapter(getActivity(), ll, tableCells);
            // The chained setters must run before show(), which builds the table from them.
            hostTabView.setLockFirstColumn(true).setLockFirstRow(true)
                    .setMaxColumnWidth((int) ResourceUtils.getDimension(R.dimen.dp_120)).setMinColumnWidth(w2).setMinRowHeight((int) ResourceUtils.getDimension(R.dimen.dp_40)).setMaxRowHeight((int) (ResourceUtils.getDimension(R.dimen.dp_40)))
                    .setColumnWidth(0, (int) ResourceUtils.getDimension(R.dimen.dp_120)).setTextSize(11).setHeadTextColor(R.color.skin_959db0_66ffffff).setContentTextColor(R.color.skin_505B71_CCFFFFFF).setHeadBackgroundColor(R.color.skin_F6F7F9_05ffffff).setCellPadding(0)
                    .setNullableString("").setContentBackgroundColor(R.color.transparent).show();
        } else {
            // On periodic or pull-to-refresh reloads only the row data changes.
            hostTabView.setTableData(tableCells);
        }
    }

    /**
     * 更新得分、篮板、助攻最佳球员
     */
    private void updateThreeMost(BasketballPlayerStatBean threeMost) {
        // The views named for the host receive the guest team's name and logo, and the guest-named
        // views the host's, in the same order the guest values come first in each BestPlayerData
        // below.
        tvHostTeamName.setText(mGuestTeamName);
        tvGuestTeamName.setText(mHostTeamName);

        // Logos come from the match item passed in, not from the stat response.
        ImageLoader2.loadImage(mContext, mGuestTeamLogo, ivHostTeamLogo);
        ImageLoader2.loadImage(mContext, mHostTeamLogo, ivGuestTeamLogo);

        Integer hostScr;
        String hostScrPic;
        String hostScrName;
        Integer guestScr;
        String guestScrPic;
        String guestScrName;
        String mName;

        hostScrPic = threeMost.getHostScrPic();
        hostScrName = threeMost.getHostScrName();
        hostScr = threeMost.getHostScr();
        guestScrPic = threeMost.getGuestScrPic();
        guestScrName = threeMost.getGuestScrName();
        guestScr = threeMost.getGuestScr();
        mName = ResourceUtils.getString(R.string.score_get_score);
        // A null count is shown as 0, but the raw Integer values are kept for the all-null check
        // at the end.
        BestPlayerView.BestPlayerData data = new BestPlayerView.BestPlayerData(
                mName,
                guestScrPic,
                guestScrName,
                guestScr == null ? 0 : guestScr,
                hostScrPic,
                hostScrName,
                hostScr == null ? 0 : hostScr
        );

        // Each best-player view gets a label string plus picture, name and count for both teams.
        bpvScore.setData(data);

        Integer hostRbnd;
        String hostRbndPic;
        String hostRbndName;
        Integer guestRbnd;
        String guestRbndPic;
        String guestRbndName;

        hostRbndPic = threeMost.getHostRbndPic();
        hostRbndName = threeMost.getHostRbndName();
        hostRbnd = threeMost.getHostRbnd();
        guestRbndPic = threeMost.getGuestRbndPic();
        guestRbndName = threeMost.getGuestRbndName();
        guestRbnd = threeMost.getGuestRbnd();
        mName = ResourceUtils.getString(R.string.score_lan_ban);
        data = new BestPlayerView.BestPlayerData(
                mName,
                guestRbndPic,
                guestRbndName,
                guestRbnd == null ? 0 : guestRbnd,
                hostRbndPic,
                hostRbndName,
                hostRbnd == null ? 0 : hostRbnd
        );
        bpvRebound.setData(data);

        Integer hostAssist;
        String hostAssistPic;
        String hostAssistName;
        Integer guestAssist;
        String guestAssistPic;
        String guestAssistName;

        hostAssistPic = threeMost.getHostAssistPic();
        hostAssistName = threeMost.getHostAssistName();
        hostAssist = threeMost.getHostAssist();
        guestAssistPic = threeMost.getGuestAssistPic();
        guestAssistName = threeMost.getGuestAssistName();
        guestAssist = threeMost.getGuestAssist();
        mName = ResourceUtils.getString(R.string.score_help_fit);
        data = new BestPlayerView.BestPlayerData(
                mName,
                guestAssistPic,
                guestAssistName,
                guestAssist == null ? 0 : guestAssist,
                hostAssistPic,
                hostAssistName,
                hostAssist == null ? 0 : hostAssist
        );
        bpvAssist.setData(data);

        // Only when all six counts are null is the section hidden and an empty page shown; a
        // single present count keeps it visible.
        if (hostScr == null && guestScr == null && hostRbnd == null && guestRbnd == null && hostAssist == null && guestAssist == null) {
            llThreeMost.setVisibility(View.GONE);
            // Called with an empty string, unlike the null-response case in bindEvent, which
            // passes the no-data text.
            showPageEmpty("");
        } else {
            llThreeMost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a team total row to the list returned by detail.getPlayerStats() and returns that
     * list; the caller has already checked that the list is non-null and non-empty.
     */
    private List<BasketballStatDetail.PlayerStatsBean> addStatTotalBean(BasketballStatDetail detail) {
        List<BasketballStatDetail.PlayerStatsBean> statsBeanList = detail.getPlayerStats();
        BasketballStatDetail.PlayerStatsBean statBean;
        int min = 0;
        // Playing time is summed over the players, e.g. 48 + 36 + 30 gives 114; every other total
        // is copied from the team-level fields of detail.
        for (BasketballStatDetail.PlayerStatsBean bean : statsBeanList) {
            min += bean.getPlayTime();
        }
        // The total row has an empty shirt number so the table's first cell shows only the team
        // label.
        statBean = new BasketballStatDetail.PlayerStatsBean();
        statBean.setName(ResourceUtils.getString(R.string.score_all_team));
        statBean.setShirtNumber("");
        statBean.setPlayTime(min);
        statBean.setPoint(detail.getPoint());
        statBean.setRebound(detail.getRebound());
        statBean.setAssist(detail.getAssist());
        statBean.setFieldGoalMade(detail.getFieldGoalMade());
        statBean.setFieldGoalAttempted(detail.getFieldGoalAttempted());
        statBean.setThreePointMade(detail.getThreePointMade());
        statBean.setThreePointAttempted(detail.getThreePointAttempted());
        statBean.setFreeThrowMade(detail.getFreeThrowMade());
        statBean.setFreeThrowAttempted(detail.getFreeThrowAttempted());
        statBean.setSteal(detail.getSteal());
        statBean.setBlock(detail.getBlock());
        statBean.setFoul(detail.getFoul());
        statBean.setTurnover(detail.getTurnover());

        // Placed last so the table builders recognise it by index size - 1.
        statsBeanList.add(statBean);
        return statsBeanList;
    }

    @Override
    public boolean enableLazyData() {
        // Passing true enables the base class's lazy data option.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_basketball_battle_array;
    }

    @Override
    protected void initData() {
        // Without arguments nothing loads and no status subscription is made.
        Bundle args = getArguments();
        if (args != null) {
            MatchItemBean item = (MatchItemBean) args.getSerializable("matchItem");
            // A null item leaves matchId and mMatchStatusCode at 0, so the not-started page is
            // shown below.
            if (item != null) {
                matchId = item.getMatchId();
                mMatchStatusCode = item.getMatchStatusCode();

                hostTeamId = item.getHostTeamId();
                guestTeamId = item.getGuestTeamId();
                mHostTeamLogo = item.getHostTeamLogo();
                mGuestTeamLogo = item.getGuestTeamLogo();
                mHostTeamName = item.getHostTeamName();
                mGuestTeamName = item.getGuestTeamName();
            }
            // Here 0 means not started, while the status observer treats status 1 as not started.
            if (mMatchStatusCode == 0) {
                //未开赛
                showPageEmpty(ResourceUtils.getString(R.string.score_un_start_match));
            } else {
                // Setting gameStarted first means a later status event will not repeat loadData
                // and intervalLoad.
                gameStarted = true;
                showPageLoading();
                loadData();
                intervalLoad();
            }

            // Subscribes in both cases, so a match that is not started yet begins loading when its
            // status changes.
            addLiveEventBusObserve();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onRefreshData() {
        //刷新加载数据
        loadData();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Obtained here so the view model exists before bindEvent observes its LiveData.
        matchBattleArrayVM = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    protected void initView() {
        // Views must be found here before bindEvent attaches listeners and observers to them.
        mPlaceholder = findView(R.id.placeholder);
        mSmartRefreshLayout = findView(R.id.smart_refresh_layout);
        //初始化刷新Header
        initRefreshView();
        //是否允许加载更多
        enableLoadMore(false);
        //是否允许下拉刷新
        enableRefresh(true);

        llThreeMost = findView(R.id.llThreeMost);
        ivHostTeamLogo = findView(R.id.ivHostTeamLogo);
        ivGuestTeamLogo = findView(R.id.ivGuestTeamLogo);
        tvHostTeamName = findView(R.id.tvHostTeamName);
        tvGuestTeamName = findView(R.id.tvGuestTeamName);
        bpvScore = findView(R.id.bpvScore);
        bpvRebound = findView(R.id.bpvRebound);
        bpvAssist = findView(R.id.bpvAssist);

        llHostStat = findView(R.id.llHostStat);
        llGuestStat = findView(R.id.llGuestStat);

        rgStatSwitch = findView(R.id.rgStatSwitch);
        // Screen width is read once and later used to size the table columns.
        screenWidth = ScreenUtils.getScreenWidth();
        // Header labels in column order; both table builders add data cells in this exact
        // sequence.
        firstData = new ArrayList<>();
        firstData.add(new TableCell("#", ResourceUtils.getString(R.string.score_ball_member)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_first_publish)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_time)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_get_score)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_lan_ban)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_help_fit)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_tou_lan)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_san_fen)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_fa_ball)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_qiang_duan)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_gai_mao)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_fan_gui)));
        firstData.add(new TableCell(ResourceUtils.getString(R.string.score_shi_wu)));
    }


    @Override
    protected void bindEvent() {
        // Retry from the error page reruns both requests.
        mPlaceholder.setPageErrorRetryListener(v -> loadData());
        // Player-stat results drive only the best-player section.
        matchBattleArrayVM.getPlayerStat().observe(this, new LiveDataObserver<BasketballPlayerStatBean>() {
            @Override
            public void onSuccess(BasketballPlayerStatBean data) {
                // Loading ends on every result, including a null payload.
                hideLoading();
                if (data != null) {
                    updateThreeMost(data);
                } else {
                    llThreeMost.setVisibility(View.GONE);
                    showPageEmpty(ResourceUtils.getString(R.string.no_data));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hideLoading();
                showPageError(msg);
            }
        });

        matchBattleArrayVM.getStatDetail().observe(this, new LiveDataObserver<Map<String, BasketballStatDetail>>() {
            @Override
            public void onSuccess(Map<String, BasketballStatDetail> data) {
                hideLoading();
                // a and b stay true while the guest and host tables, respectively, have not been
                // built from this response.
                boolean a = true;
                boolean b = true;
                if (data != null) {
                    BasketballStatDetail detailH = data.get(hostTeamId);
                    BasketballStatDetail detailG = data.get(guestTeamId);
                    List<BasketballStatDetail.PlayerStatsBean> statInfoBeansH = null;
                    List<BasketballStatDetail.PlayerStatsBean> statInfoBeansG = null;
                    // A team with no detail or an empty player list keeps its previous table, if
                    // one exists.
                    if (detailG != null) {
                        statInfoBeansG = detailG.getPlayerStats();
                        // A team with at least one player gets a table.
                        if (statInfoBeansG != null && statInfoBeansG.size() > 0) {
                            // The returned list contains the players followed by the total row.
                            statInfoBeansG = addStatTotalBean(detailG);
                            showGuestStatTableView(llGuestStat, statInfoBeansG);
                            a = false;
                        }
                    }
                    // The host team is looked up by hostTeamId from the match item, so a map keyed
                    // by other ids gives no tables.
                    if (detailH != null) {
                        statInfoBeansH= detailH.getPlayerStats();
                        if (statInfoBeansH != null && statInfoBeansH.size() > 0) {
                            statInfoBeansH = addStatTotalBean(detailH);
                            showHostStatTableView(llHostStat, statInfoBeansH);
                            b = false;
                        }
                    }

                    // The empty page appears only when neither team produced a table.
                    if (a && b) {
                        showPageEmpty(ResourceUtils.getString(R.string.no_data));
                    }
                } else {
                    // A null map also shows the no-data page.
                    showPageEmpty(ResourceUtils.getString(R.string.no_data));
                }
            }

            // Either request failing shows the error page with the server message.
            @Override
            public void onFailed(int code, String msg) {
                hideLoading();
                showPageError(msg);
            }
        });

        // Switching the radio group shows one team's table container and hides the other; ids
        // other than the two options change no visibility.
        rgStatSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is recorded before any visibility change.
                mCurrentCheckedId = checkedId;
                // Guest option shows the guest table; host option shows the host table.
                if (R.id.rbGuestStat == checkedId) {
                    llGuestStat.setVisibility(View.VISIBLE);
                    llHostStat.setVisibility(View.GONE);
                } else if (R.id.rbHostStat == checkedId) {
                    llGuestStat.setVisibility(View.GONE);
                    llHostStat.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the view found in initView, so it is null until initView has run.
        return mPlaceholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Returns the refresh layout found in initView, used by the base class's refresh handling
        // such as stopRefresh.
        return mSmartRefreshLayout;
    }
}

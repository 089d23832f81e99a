/*
 * Shows a baseball match's per-inning score table: a header row of eleven columns and one row each
 * for the home and guest teams. Match data comes in through the arguments set by newInstance. If
 * the status code shows the match has started, scores are loaded through the view model, and the
 * result arrives in the observer set up in bindEvent. Live score pushes from the event bus feed
 * the same updateMatchSore routine. Status pushes can also start a load, and the gameStarted flag
 * makes them do so only if no load was started yet.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.base.score.data.DispatchMatchBean;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.vm.BaseballMatchOutsVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseballScoreBean;
import unnamed.ColoredText;
import unnamed.ImageLoader2;
import unnamed.MatchStatusBean;
import unnamed.MatchStatusReporter;
import unnamed.ColorResolver;
import unnamed.ResourceUtils;

public class BaseballMatchOutsFragment extends BaseRefreshFragment {

    private MultTextView mtHeader;
    private MultTextView mtHome;
    private MultTextView mtGuest;
    private ImageView ivHostLogo;
    private ImageView ivGuestLogo;
    private String hostTeamLogo;
    private String guestTeamLogo;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * matchId is the key for every load and the filter for status events. matchStatusCode is read
     * once from the arguments and only decides, in initData, whether to load.
     */
    private int matchId, matchStatusCode;
    /**
     * Set to true once a load is started from initData or from a status push. matchStatusChanged
     * checks it so that repeated in-play pushes don't reload.
     */
    private boolean gameStarted = false;

    private BaseballMatchOutsVM baseballMatchOutsVM;

    /**
     * Stores the whole bean under "matchItem". initView reads the same key, so the two must stay
     * in step.
     */
    public static BaseballMatchOutsFragment newInstance(MatchItemBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("matchItem", bean);
        BaseballMatchOutsFragment fragment = new BaseballMatchOutsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_baseball_outs;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // If the arguments or the bean are missing, matchId and matchStatusCode stay 0, so
        // initData shows the not-started page and never loads.
        if (bundle != null) {
            MatchItemBean bean = (MatchItemBean) bundle.getSerializable("matchItem");
            if (bean != null) {
                matchId = bean.getMatchId();
                matchStatusCode = bean.getMatchStatusCode();

                hostTeamLogo = bean.getHostTeamLogo();
                guestTeamLogo = bean.getGuestTeamLogo();
            }
        }
        mtHeader = findView(R.id.mt_header);
        mtHome = findView(R.id.mt_home);
        mtGuest = findView(R.id.mt_guest);
        ivHostLogo = findView(R.id.iv_home);
        ivGuestLogo = findView(R.id.iv_guest);
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        // Load-more is turned off and refresh on; pull-to-refresh re-runs loadMatchScore through
        // onRefreshData.
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
    }

    @Override
    protected void initData() {
        getPlaceholderView().showLoading();
        // Eleven labels, matching the eleven values updateMatchSore puts in each team row; the
        // final column is the total.
        String[] headers = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "OT", "总"};
        mtHeader.setTexts(headers);
        ImageLoader2.load(mContext, hostTeamLogo, ivHostLogo);
        ImageLoader2.load(mContext, guestTeamLogo, ivGuestLogo);
        // Observers are registered before the status check, so a later status push can still start
        // the load for a match that has not begun yet.
        addLiveEventBusObserve();
        initReLoadEvent();

        // Status code 0 shows the not-started message instead of loading. Any other code loads at
        // once and marks the game as started.
        if (matchStatusCode == 0) {
            // 未开始
            showPageEmpty(ResourceUtils.getString(R.string.score_un_start_match));
        } else {
            gameStarted = true;
            baseballMatchOutsVM.loadMatchScore(matchId);
        }
    }

    /**
     * Handles live score pushes. Pushes with an empty first inning are dropped, as decided by
     * isInvalidScores, so a blank payload cannot overwrite the table. A valid push clears the
     * loading view and redraws both rows.
     */
    private Observer<BaseballScoreBean> ballScoreObserver = baseballScore -> {
        if (baseballScore != null) {
            if (isInvalidScores(baseballScore)) {
                return;
            }
            hidePageLoading();
            enableRefresh(true);
            updateMatchSore(baseballScore);
        }
    };

    private void addLiveEventBusObserve() {
        MatchStatusReporter.report(3, matchId);
        // Bus keys are shared across the app, so events for any match can arrive here. Status and
        // dispatch events are checked against matchId in matchStatusChanged. Passing this as the
        // owner ties each observer to the fragment's lifecycle.
        LiveEventBus.get("matchScoreBaseball_single", BaseballScoreBean.class).observe(this, ballScoreObserver);
        LiveEventBus.get("status_baseball_single", MatchStatusBean.class).observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    /**
     * Turns a row of score strings into colored cells. The last cell, the total, is always red;
     * "-" placeholders use a muted skin color; every other cell uses the normal text skin color.
     * Example: ["2","-","5"] gives a normal 2, a muted -, and a red 5. An empty list gives an
     * empty list.
     */
    private List<ColoredText> getStyleStrings(List<String> scores) {
        List<ColoredText> coloredTexts = new ArrayList<>();
        int size = scores.size();
        for (int i = 0; i < size; i++) {
            String SS = scores.get(i);

            ColoredText coloredText;

            // The last-position check comes first, so a "-" in the total column is still shown in
            // red.
            if (i == size - 1) {
                coloredText = new ColoredText(SS, getResources().getColor(R.color.color_ff4343));
            } else {
                if ("-".equals(SS)) {
                    coloredText = new ColoredText(SS, ColorResolver.resolve(ResourceUtils.getContext(), R.color.skin_959db0_66ffffff));
                } else {
                    coloredText = new ColoredText(SS, ColorResolver.resolve(ResourceUtils.getContext(), R.color.skin_333333_e6ffffff));
                }
            }

            coloredTexts.add(coloredText);
        }
        return coloredTexts;
    }


    /**
     * Pull-to-refresh reloads whatever the value of gameStarted is.
     */
    @Override
    protected void onRefreshData() {
        baseballMatchOutsVM.loadMatchScore(matchId);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        baseballMatchOutsVM = getViewModel(BaseballMatchOutsVM.class);
    }

    /**
     * Every view model load ends up here, whether it came from the first load, a refresh, a retry
     * or a status push. Both branches hide the loading view and stop the refresh spinner so that
     * neither stays stuck.
     */
    @Override
    protected void bindEvent() {
        baseballMatchOutsVM.getMatchScore().observe(this, new LiveDataObserver<BaseballScoreBean>() {
            @Override
            public void onSuccess(BaseballScoreBean baseballScore) {
                hidePageLoading();
                stopRefresh();
                if (baseballScore != null) {
                    updateMatchSore(baseballScore);
                } else {
                    // A null payload shows the empty page with a blank message.
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hidePageLoading();
                stopRefresh();
                // Shows the error page; its retry button is wired in initReLoadEvent.
                showPageError("");
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * 更新各局比分
     *
     * @param baseballScore
     */
    private void updateMatchSore(BaseballScoreBean baseballScore) {
        // Each row gets exactly eleven entries in header order: innings one to nine, the extra
        // inning, then the total. Any absent section becomes "-". Example: if only innings one to
        // three exist, with home scores 1, 0, 2 and a total of 3, the home row is
        // 1,0,2,-,-,-,-,-,-,-,3.
        List<String> homeScoreList = new ArrayList<>();
        List<String> guestScoreList = new ArrayList<>();
        MatchScheduleTodayPeriodItemBean inning1 = baseballScore.getInning1();
        if (inning1 != null) {
            // Appending "" turns the team value into the string shown in the cell.
            String home = inning1.getTeam1() + "";
            String guest = inning1.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }
        MatchScheduleTodayPeriodItemBean inning2 = baseballScore.getInning2();
        if (inning2 != null) {
            String home = inning2.getTeam1() + "";
            String guest = inning2.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }
        MatchScheduleTodayPeriodItemBean inning3 = baseballScore.getInning3();
        if (inning3 != null) {
            String home = inning3.getTeam1() + "";
            String guest = inning3.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }
        MatchScheduleTodayPeriodItemBean inning4 = baseballScore.getInning4();
        if (inning4 != null) {
            String home = inning4.getTeam1() + "";
            String guest = inning4.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }
        MatchScheduleTodayPeriodItemBean inning5 = baseballScore.getInning5();
        if (inning5 != null) {
            String home = inning5.getTeam1() + "";
            String guest = inning5.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }
        MatchScheduleTodayPeriodItemBean inning6 = baseballScore.getInning6();
        if (inning6 != null) {
            String home = inning6.getTeam1() + "";
            String guest = inning6.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }
        MatchScheduleTodayPeriodItemBean inning7 = baseballScore.getInning7();
        if (inning7 != null) {
            String home = inning7.getTeam1() + "";
            String guest = inning7.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }
        MatchScheduleTodayPeriodItemBean inning8 = baseballScore.getInning8();
        if (inning8 != null) {
            String home = inning8.getTeam1() + "";
            String guest = inning8.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }
        MatchScheduleTodayPeriodItemBean inning9 = baseballScore.getInning9();
        if (inning9 != null) {
            String home = inning9.getTeam1() + "";
            String guest = inning9.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }
        MatchScheduleTodayPeriodItemBean extraInning = baseballScore.getExtraInning();
        if (extraInning != null) {
            String home = extraInning.getTeam1() + "";
            String guest = extraInning.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }
        // The total comes from a different bean type than the innings but is read the same way,
        // through getTeam1 and getTeam2.
        MatchScheduleTodayPeriodItemScoreBean totalScore = baseballScore.getTotalScore();
        if (totalScore != null) {
            String home = totalScore.getTeam1() + "";
            String guest = totalScore.getTeam2() + "";
            homeScoreList.add(home);
            guestScoreList.add(guest);
        } else {
            homeScoreList.add("-");
            guestScoreList.add("-");
        }

        if (homeScoreList.size() > 0) {
            mtHome.setTexts(getStyleStrings(homeScoreList));
        }
        if (guestScoreList.size() > 0) {
            mtGuest.setTexts(getStyleStrings(guestScoreList));
        }

    }

    /**
     * Returns true when there is no first inning, or when both of its team scores are null or
     * zero. Example: team1 0 and team2 null gives true; team1 1 and team2 0 gives false. Only the
     * push observer applies this check.
     */
    private boolean isInvalidScores(BaseballScoreBean baseballScore) {
        MatchScheduleTodayPeriodItemBean inning1 = baseballScore.getInning1();
        if (inning1 == null) return true;
        Integer hostScore = inning1.getTeam1();
        Integer guestScore = inning1.getTeam2();
        boolean firstIsNull = ((hostScore == null || hostScore == 0) && (guestScore == null || guestScore == 0));
        return firstIsNull;
    }

    private void initReLoadEvent() {
        // Retry shows the loading view again and reloads; the result comes back through the
        // bindEvent observer.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            baseballMatchOutsVM.loadMatchScore(matchId);
        });
    }

    private Observer<MatchStatusBean> statusObserver = matchStatusBean -> {
        if (matchStatusBean != null) {
            matchStatusChanged(matchStatusBean);
        }
    };

    /**
     * Dispatch pushes carry a match id and a status, so they are copied into a MatchStatusBean and
     * go through the same handler as status pushes.
     */
    private Observer<DispatchMatchBean> dispatchMatchObserver = dispatchMatchBean -> {
        if (dispatchMatchBean != null) {
            MatchStatusBean statusBean = new MatchStatusBean();
            statusBean.setMatchStatus(dispatchMatchBean.getMatchStatus());
            statusBean.setMatchId(dispatchMatchBean.getMatchId());
            matchStatusChanged(statusBean);
        }
    };

    /**
     * Events for other matches are ignored. Status 2 or 3 starts a load only while gameStarted is
     * false; other statuses do nothing. Example: a match opened with code 0 that later gets status
     * 2 loads once, and a following status 3 does not load again.
     */
    private void matchStatusChanged(MatchStatusBean matchStatusBean) {
        if (matchId != matchStatusBean.getMatchId()) {
            return;
        }
        if (matchStatusBean.getMatchStatus() == 2
                || matchStatusBean.getMatchStatus() == 3) {
            if (!gameStarted) {
                gameStarted = true;
                baseballMatchOutsVM.loadMatchScore(matchId);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

/*
 * Shows the live detail screen for one tennis match: a header with players, set score, current
 * game points and server marker, tabs of match fragments, and buttons that open animation or video
 * playback. Loading starts with loadData, whose result arrives through the matchDetailVM observer
 * registered in initData and is rendered by handlerSuccess. After that, three LiveEventBus
 * channels push status, score and combined dispatch updates; each update edits the shared
 * matchItemBean in place and then redraws parts of the header. The fields matchItemBean,
 * isStartCountDown, isCanPlay and tempPushScore are shared by the initial render and every push
 * handler, so handlerSuccess must run before pushes can change anything.
 */
package com.galvarel.app.score.ui.detail.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.galvarel.app.base.baselib.data.match.ConstantStatusCode;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.webview.MatchWebView;
import com.galvarel.app.base.score.data.DispatchMatchBean;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.AnchorThisFragment;
import com.galvarel.app.score.ui.detail.fragment.IndexFragment;
import com.galvarel.app.score.ui.detail.fragment.MatchLiveChatFragment;
import com.galvarel.app.score.ui.detail.fragment.TennisMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.TennisMatchStatisticsFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils;
import unnamed.ResourceUtils;
import unnamed.MatchStatusReporter;
import unnamed.ImageLoader2;
import unnamed.BallScoreDispatchBean;
import unnamed.ScorePushBean;
import unnamed.MatchStatusBean;
import unnamed.BallScoreBean;
import unnamed.AppContextHolder;
import unnamed.ChannelCodec;
import unnamed.FeatureConfig;
import unnamed.ViewUtils;

/**
 * 网球
 */
public class TennisballMatchActivity extends BaseMatchActivity {

    private ConstraintLayout matchInfoContainer;
    private TextView matchStatusTv;
    private TextView vsMatch;
    private TextView matchDateTv;
    /**
     * The second name and logo on each side show a second entrant; handlerSuccess hides them when
     * getHostTeamName2 or getGuestTeamName2 is empty.
     */
    private TextView tvHostName1;
    private TextView tvHostName2;
    private TextView tvGuestName1;
    private TextView tvGuestName2;
    private ImageView ivHostLogo1;
    private ImageView ivHostLogo2;
    private ImageView ivGuestLogo1;
    private ImageView ivGuestLogo2;
    private LinearLayout tvMatchGameLayout;
    private TextView tvMatchGameHostScore, tvMatchGameGuestScore;
    private LinearLayout currentRoundLayout;
    private TextView currentRoundGuestPoint, currentRoundHostPoint;
    private TextView currentRoundLine;
    private ImageView currentRoundHostIndicator;
    private ImageView currentRoundGuestIndicator;
    private TextView tvMatchLeagueName;
    private LinearLayout liveOrAnimBtnLayout;
    private FrameLayout btnVideoLive;
    private FrameLayout btnAnimLive;

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.activity_tennisball_match_live;
    }

    @Override
    protected void initView() {
        // The base initView runs first, before these lookups bind the header views that later
        // methods such as updateMatchScoreText use without null checks.
        super.initView();
        initVoteView();
        videoContainer = F(R.id.fl_match_video_container);
        animationContainer = F(R.id.fl_match_animation_container);
        vsMatch = F(R.id.vsMatch);


        matchInfoContainer = F(R.id.matchInfoContainer);
        matchStatusTv = F(R.id.matchStatusTv);
        tvHostName1 = F(R.id.tvHostName);
        tvHostName2 = F(R.id.tvHostRank);
        tvGuestName1 = F(R.id.tvGuestName);
        tvGuestName2 = F(R.id.tvGuestRank);
        ivHostLogo1 = F(R.id.ivHostLogo);
        ivHostLogo2 = F(R.id.ivHostLogo2);
        ivGuestLogo1 = F(R.id.ivGuestLogo);
        ivGuestLogo2 = F(R.id.ivGuestLogo2);
        tvMatchGameLayout = F(R.id.tvMatchScoreLayout);
        currentRoundLayout = F(R.id.currentRoundLayout);
        liveOrAnimBtnLayout = F(R.id.liveOrAnimBtnLayout);
        btnAnimLive = F(R.id.btnAnimLive);
        btnVideoLive = F(R.id.btnVideoLive);
        tvMatchLeagueName = F(R.id.tvMatchLeagueName);
        matchDateTv = F(R.id.matchDateTv);
        tvMatchGameHostScore = F(R.id.tvMatchHostScore);
        tvMatchGameGuestScore = F(R.id.tvMatchGuestScore);
        currentRoundLine = F(R.id.currentRoundLine);
        currentRoundHostPoint = F(R.id.currentRoundHostPoint);
        currentRoundGuestPoint = F(R.id.currentRoundGuestPoint);
        currentRoundHostIndicator = F(R.id.currentRoundHostIndicator);
        currentRoundGuestIndicator = F(R.id.currentRoundGuestIndicator);

    }

    @Override
    protected void initData() {
        super.initData();
        // These codes, together with status 1, make isUnComing treat a match as not started. The
        // list must be filled before the first status or score push reaches isUnComing. Adding
        // them again on a later call only creates duplicates, which contains ignores.
        list.add(0);
        list.add(404);
        list.add(42);
        list.add(41);
        list.add(40);
        //1.初始化比赛详情Observer回调
        matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean data) {
                // The bean is stored before loadDataFinish because handlerSuccess and the tab
                // fragments read it from the field.
                matchItemBean = data;
                loadDataFinish();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                showMatchInfoFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    protected void initTabPages() {
        // Both lists are cleared first so a rebuild does not duplicate tabs. Each title is added
        // together with its fragment to keep the two lists index-aligned. Only the statistics tab
        // is unconditional; the other tabs depend on feature flags.
        titles.clear();
        fragments.clear();

        if (FeatureConfig.isInfoTabEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_match_info));
            fragments.add(TennisMatchOutsFragment.newInstance(matchItemBean));
        }
        if (FeatureConfig.isChatEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_talk_ball));
            fragments.add(MatchLiveChatFragment.newInstance(String.valueOf(getMatchId()), liveRoomParams));
        }
        if (FeatureConfig.isAnchorEnabled()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), ""));
        }
        titles.add(ResourceUtils.getString(R.string.score_talk_statistics));
        fragments.add(TennisMatchStatisticsFragment.newInstance(matchItemBean));
        if (FeatureConfig.isIndexEnabled()) {
            titles.add(StringChartEncrypt.zhi_shu);
            // The index tab gets the match id as a string and the sport code 5. The match time is
            // set only when the detail has already loaded.
            IndexParams params = new IndexParams();
            params.setMatchId(matchId + "");
            params.setMatchType(5);
            if (matchItemBean != null) {
                params.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(params, matchItemBean));
        }
    }

    @Override
    protected boolean isShowTimeTag() {
        return false;
    }

    @Override
    protected DKVideoView getDKPlayer() {
        return dkVideoView;
    }

    @Override
    protected MatchWebView getMatchWebView() {
        return matchWebView;
    }

    @Override
    protected void loadData() {
        matchDetailVM.loadMatchInfo(matchId);
    }

    @Override
    protected void loadDataFinish() {
        super.loadDataFinish();
        // Any exception from rendering the detail is caught and printed, so a malformed field
        // leaves the header partly filled instead of ending the activity.
        try {
            handlerSuccess(matchItemBean);
            handlerSuccessEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Renders the full header from a freshly loaded bean: league, status text, date, players, set
     * score, current game, server marker, live buttons and the countdown or VS. It returns early
     * on null, so none of the views change until a detail is available.
     */
    private void handlerSuccess(MatchItemBean matchDetailEntity) {
        this.matchItemBean = matchDetailEntity;
        if (null == matchItemBean) return;
        focus = matchItemBean.getFocus();
        //false-未关注，true-关注
        setFollowed(focus);

        // The status text and isCanPlay are recomputed whether or not a league nickname exists.
        if (TextUtils.isEmpty(matchItemBean.getLeagueNick())) {
            tvMatchLeagueName.setText(getString(R.string.match_no_league_name));
        } else {
            setText(tvMatchLeagueName, matchItemBean.getLeagueNick());
        }
        long timePlayed = matchDetailEntity.getTimePlayed();

        // The status text is built from match time, status, code and played time with sport code
        // 5. isCanPlay is derived from that same string, so the text and the playability flag
        // always agree.
        String displayString = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(),
                matchItemBean.getMatchStatus(),
                matchItemBean.getMatchStatusCode(), (int) timePlayed, 5);
        isCanPlay = ConstantStatusCode.isCanPlayVideo(displayString);
        matchItemBean.setMatchStatusDesc(displayString);
        // 比赛状态
        setStatusValue();

        String time = DateUtils.format(matchItemBean.getMatchTime(), "yyyy-MM-dd HH:mm");
        matchDateTv.setText(ChannelCodec.toDisplay(time));

        this.openMarquee(tvHostName1, matchItemBean.getHostTeamName());
        setText(tvHostName1, matchItemBean.getHostTeamName());
        ViewUtils.INSTANCE.adjustSize(24f);
        ImageLoader2.load(this, matchItemBean.getHostTeamLogo(), ivHostLogo1);

        // isShrink is reused three times in this method: for the host second entrant, for the
        // guest second entrant, and finally for the animation button.
        boolean isShrink = !TextUtils.isEmpty(matchItemBean.getHostTeamName2());
        setVisibility(tvHostName2,isShrink);
        setVisibility(ivHostLogo2,isShrink);
        if (isShrink) {
            this.openMarquee(tvHostName2, matchItemBean.getHostTeamName2());
            setText(tvHostName2, matchItemBean.getHostTeamName2());
            ImageLoader2.load(this, matchItemBean.getHostTeamLogo2(), ivHostLogo2);
        }

        this.openMarquee(tvGuestName1, matchItemBean.getGuestTeamName());
        setText(tvGuestName1, matchItemBean.getGuestTeamName());
        ImageLoader2.load(this, matchItemBean.getGuestTeamLogo(), ivGuestLogo1);

        isShrink = !TextUtils.isEmpty(matchItemBean.getGuestTeamName2());
        setVisibility(tvGuestName2,isShrink);
        setVisibility(ivGuestLogo2,isShrink);
        if (isShrink) {
            this.openMarquee(tvGuestName2, matchItemBean.getGuestTeamName2());
            setText(tvGuestName2, matchItemBean.getGuestTeamName2());
            ImageLoader2.load(this, matchItemBean.getGuestTeamLogo2(), ivGuestLogo2);
        }
        //比分
        if (matchItemBean.getMatchStatusCode() > 0) {
            tvMatchGameLayout.setVisibility(View.VISIBLE);

            setText(tvMatchGameHostScore, String.valueOf(matchItemBean.getHostTeamScore()));
            setText(tvMatchGameGuestScore, String.valueOf(matchItemBean.getGuestTeamScore()));
        }
        // Completed or upcoming matches hide the current-game row here. The isMatchLiving block
        // below can show it again, so these two steps must stay in this order.
        if (isComplete(matchDetailEntity.getMatchStatusCode(), matchDetailEntity.getMatchStatus()) ||
                isUnComing(matchDetailEntity.getMatchStatusCode(), matchDetailEntity.getMatchStatus())
        ) {
            setVisibility(currentRoundLayout, View.INVISIBLE);
        }
        //当前局值
        setText(currentRoundGuestPoint, matchItemBean.getGuestGameScore());
        setText(currentRoundHostPoint, matchItemBean.getHostGameScore());
        // With true, this shows the score instead of VS only for live or finished matches; for
        // other matches it leaves both views as they are.
        updateMatchScoreText(true);

        if (matchDetailEntity.isMatchLiving()) {
            if (matchDetailEntity.getSide() == 1) {
                setVisibility(currentRoundHostIndicator, View.VISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
            } else if (matchDetailEntity.getSide() == 2) {
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.VISIBLE);
            } else {
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
            }
            setVisibility(currentRoundLine, View.VISIBLE);
            setVisibility(currentRoundLayout, View.VISIBLE);
        }


        // The animation button needs both the global flag and the match's own animation flag. The
        // video button needs the league to be enabled for video and the match to have a video
        // stream.
        isShrink = FeatureConfig.isAnimEnabled() && matchItemBean.isHasAnimLive();
        boolean videoShrink = FeatureConfig.isVideoLeague(matchItemBean.leagueId) && matchItemBean.isHasVideoLive();
        showLiveAndAnim(isShrink, videoShrink);
        Logan.d("直播地址:", "flv格式:" + matchDetailEntity.getLiveFlvUrl() + "===\n" + "" +
                "  M3u8格式:" + matchDetailEntity.getLiveM3u8Url());
        setStatusValue();

        // Only an unstarted match reaches the inner branch. If it starts within the next day, for
        // example in 2 hours (delay 7,200,000 ms, under 86,400,000 ms), a countdown is shown; if
        // it starts in 2 days, or its time has already passed, VS is shown.
        if (matchItemBean.isMatchUnStarted() || isUnComing(matchDetailEntity.getMatchStatusCode(), matchDetailEntity.getMatchStatus())) {
            if (matchItemBean.isMatchUnStarted()) {
                long delay = matchItemBean.getMatchTime() - new Date().getTime();
                if (delay > 0 && delay < 86400000L) {
                    //显示比赛倒计时
                    showCountDown(matchItemBean.getMatchTime());
                } else {
                    //显示vs
                    updateMatchScoreText(false);
                }
            }
        }

        if (matchItemBean.isMatchLiving()) {
            // For a live match, the status view receives the description computed above as an
            // explicit value rather than through the no-argument setStatusValue.
            if (!TextUtils.isEmpty(matchItemBean.getMatchStatusDesc())) setStatusValue(matchItemBean.getMatchStatusDesc());
        }
    }

    /**
     * A match counts as complete when its status is 3 or its status code is 100 or 43.
     */
    private boolean isComplete(int code, int status) {
        return 100 == code || status == 3 || 43 == code;
    }

    /**
     * A match counts as upcoming when its status is 1 or its code is one of those listed in
     * initData.
     */
    private boolean isUnComing(int code, int status) {
        return status == 1 || list.contains(code);

    }

    /**
     * Scores are shown instead of VS only when a detail is loaded and the match is live or
     * finished; updateMatchScoreText relies on this.
     */
    private boolean isShowScore() {
        return matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished());
    }


    /**
     * 设置播放器状态
     */
    @Override
    protected void setPlayerModel() {
        super.setPlayerModel();
        // While the player is active, the info header and the live buttons are hidden;
        // exitPlayerModel restores both.
        matchInfoContainer.setVisibility(View.GONE);
        liveOrAnimBtnLayout.setVisibility(View.GONE);
    }

    /**
     * 退出播放器状态，回到正常模式
     */
    @Override
    protected void exitPlayerModel() {
        super.exitPlayerModel();
        matchInfoContainer.setVisibility(View.VISIBLE);
        liveOrAnimBtnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the status codes that isUnComing treats as upcoming. It is empty until initData fills
     * it.
     */
    private List<Integer> list = new ArrayList<>();


    /**
     * 局内分值转为数字，"A"（占先）按50计
     */
    private int getTennisGameCore(String score) {
        // A null or empty score gives 0, any score containing "A" gives 50, and anything else is
        // parsed as an integer. For example, "40" gives 40 and "A" gives 50. A non-numeric score
        // without "A" throws NumberFormatException, which the score and dispatch observers catch.
        int coreScore = 0;
        if (!TextUtils.isEmpty(score)) {
            if (score.contains("A")) {
                coreScore = 50;
            } else {
                coreScore = Integer.parseInt(score);
            }
        }
        return coreScore;
    }

    /**
     * Returns [host, guest, who], where who is 0 for none, 1 for host and 2 for guest. If either
     * score went down, the old scores are kept and who is 0. A rise on the host side wins first,
     * e.g. old 15/30 and new 30/30 gives [30, 30, 1]. With no rise, unchanged scores still give 1
     * if the host score is above 0 (30/30 gives [30, 30, 1]), else 2 if the guest score is above
     * 0, and 0 for 0/0.
     */
    private List<Integer> computeWhoScore(int oldHostGameScore, int newHostGameScore,
                                          int oldGuestGameScore, int newGuestGameScore) {
        boolean isError = newHostGameScore < oldHostGameScore || newGuestGameScore < oldGuestGameScore;
        int score = 0;
        if (!isError) {
            if (newHostGameScore > oldHostGameScore) {
                score = 1;
                oldHostGameScore = newHostGameScore;
                oldGuestGameScore = newGuestGameScore;
            } else if (newGuestGameScore > oldGuestGameScore) {
                score = 2;
                oldHostGameScore = newHostGameScore;
                oldGuestGameScore = newGuestGameScore;
            } else if (newHostGameScore > 0) {
                score = 1;
            } else if (newGuestGameScore > 0) {
                score = 2;
            }
        }
        List<Integer> pushGhost = new ArrayList<>();
        pushGhost.add(oldHostGameScore);
        pushGhost.add(oldGuestGameScore);
        pushGhost.add(score);//0.无;1.主队;2.客队;
        return pushGhost;
    }

    private Observer<MatchStatusBean> statusObserver = new Observer<MatchStatusBean>() {

        @Override
        public void onChanged(MatchStatusBean matchStatusBean) {
            // Unlike the two observers below, this one does not catch exceptions thrown by
            // updateStatus.
            if (null != matchStatusBean) {
                updateStatus(matchStatusBean);

                updateMatchDataCallback();
                updateTitleValue();
            }
        }
    };

    private Observer<BallScoreBean> ballScoreObserver = new Observer<BallScoreBean>() {

        @Override
        public void onChanged(BallScoreBean ballScoreBean) {
            if (null != ballScoreBean) {
                try {
                    // The score is applied before updateMatchDataCallback and updateTitleValue, so
                    // both read the updated matchItemBean.
                    updateBallScore(ballScoreBean);
                    updateMatchDataCallback();
                    updateTitleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Observer<DispatchMatchBean> dispatchMatchObserver = new Observer<DispatchMatchBean>() {

        @Override
        public void onChanged(DispatchMatchBean dispatchBean) {
            if (null != dispatchBean) {
                try {
                    // Converts one combined push into status and score updates, then refreshes the
                    // shared callbacks and the title.
                    updateDispatchMatch(dispatchBean);
                    updateMatchDataCallback();
                    updateTitleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void addLiveEventBusObserve() {
        super.addLiveEventBusObserve();
        // The match is reported with sport code 5 before subscribing. Each observer is bound to
        // this activity's lifecycle, so LiveEventBus stops delivering when the activity is
        // destroyed.
        MatchStatusReporter.report(5, matchId);
        //初始化比赛状态Observer回调
        LiveEventBus.get("status_tennisball_single", MatchStatusBean.class).observe(this, statusObserver);
        //初始化比分Observer回调
        LiveEventBus.get("score_tennisball_single", BallScoreBean.class).observe(this, ballScoreObserver);

        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    private boolean canShow(int matchTotalScore) {
        // With no previous push, any total passes. Otherwise the total must be strictly greater
        // than the stored one, and the stored total is raised as a side effect: stored 30 with new
        // 45 returns true and stores 45, while a new 45 against a stored 45 returns false.
        if (null != tempPushScore) {
            if (tempPushScore.getScore() < matchTotalScore) {
                tempPushScore.setScore(matchTotalScore);
                return true;
            }
            return false;
        }
        return true;
    }


    /**
     * Keeps the most recent score push; canShow compares new game totals against its score.
     */
    private ScorePushBean tempPushScore = null;

    private void updateDispatchMatch(DispatchMatchBean dispatchBean) {
        // Pushes for other matches are ignored. Status is applied before score so that
        // updateBallScore reads the new status when it decides on the push record and recomputes
        // the status text.
        if (dispatchBean.getMatchId() == matchId) {
            MatchStatusBean statusBean = new MatchStatusBean(
                    dispatchBean.getMatchId(), dispatchBean.getSportId(),
                    dispatchBean.getMatchStatus(),
                    dispatchBean.getMatchStatusCode(),
                    dispatchBean.getMatchStatusDesc(),
                    dispatchBean.getTimePlayed()
            );
            updateStatus(statusBean);

            BallScoreBean ballScoreBean = new BallScoreDispatchBean(
                    dispatchBean.getHostTeamScore(),
                    dispatchBean.getGuestTeamScore(),
                    dispatchBean.getHostCurrentDisk(),
                    dispatchBean.getGuestCurrentDisk(),
                    dispatchBean.getHostGameScore(),
                    dispatchBean.getGuestGameScore(),
                    dispatchBean.getMatchId(),
                    dispatchBean.getSide(),
                    dispatchBean.getMatchStatusCode()

            );
            updateBallScore(ballScoreBean);

        }

    }

    /**
     * 比分更新
     *
     * @param ballScoreBean
     */
    private void updateBallScore(BallScoreBean ballScoreBean) {
        // Score pushes are dropped while no detail is loaded, while a countdown runs, and when
        // their match id differs from the loaded match.
        if (null == matchItemBean) return;
        if (isStartCountDown) {
            return;
        }
        if (matchItemBean.getMatchId() == ballScoreBean.getMatchId()) {
            // Old game points are read from matchItemBean before lines further down overwrite them
            // with the push values; reversing that order would always compare equal scores.
            int _oldTennisHostScore = getTennisGameCore(matchItemBean.getHostGameScore());
            int _newTennisHostScore = getTennisGameCore(ballScoreBean.getHostGameScore());
            int _oldTennisGuestScore = getTennisGameCore(matchItemBean.getGuestGameScore());
            int _newTennisGuestScore = getTennisGameCore(ballScoreBean.getGuestGameScore());
            List<Integer> pushGhost = computeWhoScore(_oldTennisHostScore, _newTennisHostScore, _oldTennisGuestScore, _newTennisGuestScore);
            int whoScore = pushGhost.get(2);
            if (whoScore > 0) {
                // Set scores are stored only when computeWhoScore names a side. The total is the
                // sum of the new game points, e.g. 30 + 15 = 45. A new ScorePushBean is stored
                // only while the match is not at status 3 or code 100 and canShow accepts the
                // total.
                matchItemBean.setHostTeamScore(ballScoreBean.getHostScore());
                matchItemBean.setGuestTeamScore(ballScoreBean.getGuestScore());
                int totalScore = pushGhost.get(0) + pushGhost.get(1);
                if (matchItemBean.getMatchStatus() != 3 && matchItemBean.getMatchStatusCode() != 100) {
                    if (canShow(totalScore)) {
                        tempPushScore = new ScorePushBean(pushGhost.get(1), pushGhost.get(0),
                                matchItemBean.getMatchId(), whoScore == 1, totalScore);
                    }
                }
            }
            updateScore(ballScoreBean);
            matchItemBean.setGuestGameScore(ballScoreBean.getGuestGameScore());
            matchItemBean.setHostGameScore(ballScoreBean.getHostGameScore());
            matchItemBean.setSide(ballScoreBean.getSide());
            matchItemBean.setGuestCurrentDisk(String.valueOf(ballScoreBean.getGuestDisk()));
            matchItemBean.setHostCurrentDisk(String.valueOf(ballScoreBean.getHostDisk()));
            setText(currentRoundGuestPoint, ballScoreBean.getGuestGameScore());
            setText(currentRoundHostPoint, ballScoreBean.getHostGameScore());

            // The status text is rebuilt from the stored played time so that isCanPlay and the
            // status view follow the latest state.
            long played = matchItemBean.getTimePlayed();
            String displayString = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(),
                    matchItemBean.getMatchStatus(),
                    matchItemBean.getMatchStatusCode(),
                    (int) played,
                    5);
            isCanPlay = ConstantStatusCode.isCanPlayVideo(displayString);
            matchItemBean.setMatchStatusDesc(displayString);
            setStatusValue();

            // Side 1 marks the host and side 2 the guest; any other value hides both markers. The
            // row stays visible then only while the match is live.
            if (ballScoreBean.getSide() == 1) {
                //主队发球
                setVisibility(currentRoundLayout, View.VISIBLE);
                setVisibility(currentRoundHostIndicator, View.VISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
                setVisibility(currentRoundLine, View.VISIBLE);
            } else if (ballScoreBean.getSide() == 2) {
                //客队发球
                setVisibility(currentRoundLayout, View.VISIBLE);
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.VISIBLE);
                setVisibility(currentRoundLine, View.VISIBLE);
            } else {
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
                if (matchItemBean.isMatchLiving()) {
                    setVisibility(currentRoundLine, View.VISIBLE);
                    setVisibility(currentRoundLayout, View.VISIBLE);
                } else {
                    setVisibility(currentRoundLine, View.INVISIBLE);
                    setVisibility(currentRoundLayout, View.INVISIBLE);
                }
            }

            if (Integer.valueOf(matchItemBean.getHostTeamScore()) != null) {
                tvMatchGameLayout.setVisibility(View.VISIBLE);
                // The set score text comes directly from the push, not from matchItemBean.
                setText(tvMatchGameHostScore, ballScoreBean.getHostScore() + "");
                setText(tvMatchGameGuestScore, ballScoreBean.getGuestScore() + "");
            }

            // This runs after the side handling above, so a finished match hides the current-game
            // row even when a side is set.
            if (ballScoreBean.getMatchStatusCode() == 100 || matchItemBean.isMatchFinished()) {
                setVisibility(currentRoundLayout, View.INVISIBLE);
            }
        }
    }

    /**
     * 更新比赛状态
     *
     * @param matchStatusBean
     */
    private void updateStatus(MatchStatusBean matchStatusBean) {
        if (matchStatusBean.getMatchId() == matchId) {
            if (null == matchItemBean) return;
            // The status is derived from the pushed code rather than copied from the push. Played
            // time is stored, but the text here is built with 0 played time.
            matchItemBean.setMatchStatus(ConstantStatusCode.getMatchStatus(matchStatusBean.getMatchStatusCode()));
            matchItemBean.setMatchStatusCode(matchStatusBean.getMatchStatusCode());
            matchItemBean.setTimePlayed(matchStatusBean.getTimePlayed());
            String displayString = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(),
                    matchItemBean.getMatchStatus(),
                    matchItemBean.getMatchStatusCode(),
                    0,
                    5);
            isCanPlay = ConstantStatusCode.isCanPlayVideo(displayString);
            matchItemBean.setMatchStatusDesc(displayString);
            setStatusValue();
            // Completion is checked against the push values, not the stored ones. A complete match
            // shows the score, an upcoming one shows VS, and any other shows the score and the
            // current-game row.
            if (isComplete(matchStatusBean.getMatchStatusCode(), matchStatusBean.getMatchStatus())) {
                //完赛了
                updateMatchScoreText(true);

                setVisibility(currentRoundLayout, View.INVISIBLE);
            } else {
                if (isUnComing(matchStatusBean.getMatchStatusCode(), matchStatusBean.getMatchStatus())) {
                    //未开赛显示VS
                    updateMatchScoreText(false);
                    currentRoundLayout.setVisibility(View.INVISIBLE);
                } else {
                    updateMatchScoreText(true);
                    setVisibility(currentRoundLayout, true);
                }

            }
        }
    }

    /**
     * 获取主队分数值
     *
     * @return 主队当前分数
     */
    @Override
    protected String getHostScore() {
        // When live or finished, the score is read back from the header text view, so it returns
        // what is currently displayed rather than a bean field.
        if (null != matchItemBean && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return tvMatchGameHostScore.getText().toString();
        } else {
            return super.getHostScore();
        }
    }

    /**
     * 获取客队分数值
     *
     * @return 客队当前分数
     */
    @Override
    protected String getGuestScore() {
        if (null != matchItemBean && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return tvMatchGameGuestScore.getText().toString();
        } else {
            return super.getGuestScore();
        }
    }

    /**
     * The bean argument is not read; this only switches the header from VS to the score when the
     * match state allows it.
     */
    private void updateScore(BallScoreBean ballScoreBean) {
        updateMatchScoreText(true);
    }

    private void updateMatchScoreText(boolean isInit) {
        // While a countdown runs, VS and score visibility are left unchanged. true shows the score
        // only for live or finished matches and otherwise does nothing; false forces VS and hides
        // both score rows.
        if (isStartCountDown) return;
        if (isInit) {
            if (isShowScore()) {
                vsMatch.setVisibility(View.GONE);
                tvMatchGameLayout.setVisibility(View.VISIBLE);
            } else {
                return;
            }
        } else {
            vsMatch.setVisibility(View.VISIBLE);
            tvMatchGameLayout.setVisibility(View.INVISIBLE);
            currentRoundLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * TextView点击检查
     *
     * @return true-返回，false-阻断不处理
     */
    protected boolean checkTextStatus() {
        // matchItemBean must be non-null here. Status above 3 or equal to 1 shows a toast and
        // blocks the click; statuses 2 and 3 pass.
        if (matchItemBean.getMatchStatus() > 3) {
            showToastMsgShort(getString(R.string.match_no_finished));
            return false;
        } else if (matchItemBean.getMatchStatus() == 1) {
            showToastMsgShort(getString(R.string.match_un_started));
            return false;
        }
        return true;
    }

    protected void showLiveAndAnim(boolean isShowAnim, boolean isShowVideoLive) {
        // 是否展示动画直播
        setVisibility(btnAnimLive, isShowAnim);
        // 是否展示视频直播
        if (null != matchItemBean && matchItemBean.getMatchStatus() > 2) {
            isShowVideoLive = false;
        }
        setVisibility(btnVideoLive, isShowVideoLive);

        setVisibility(F(R.id.lineLiveOrAnim), isShowAnim && isShowVideoLive);
        setVisibility(liveOrAnimBtnLayout, isShowAnim || isShowVideoLive);

    }

    /**
     * onClick合集
     *
     * @param view View
     */
    @Override
    protected void processClick(View view) {
        super.processClick(view);

        if (view.getId() == R.id.btnAnimLive) {

            if (!checkTextStatus()) {
                return;
            }
            //动画视频
            animationContainer.setVisibility(View.VISIBLE);
            matchWebView = new MatchWebView(AppContextHolder.getContext());
            this.addView(animationContainer, matchWebView);

            // When both animation URLs are present, a dialog lets the user choose. Otherwise the
            // non-empty one is used, checked plain URL first, and is44 orientation comes from
            // is45AnimUrl.
            if (!StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") && !StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("")) {
                showAnimDialog();
            } else {
                String liveUrl = StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") ? matchItemBean.getObliqueAnimUrl() : matchItemBean.getAnimUrl();
                boolean landscape = matchItemBean.is45AnimUrl();
                startAnimLive(liveUrl, landscape);
            }
            initBandwidthReport(true);
        } else if (view.getId() == R.id.btnVideoLive) {

            if (!checkTextStatus()) {
                return;
            }
            //视频直播
            if (!checkLiveStatus(matchItemBean)) {
                return;
            }

            // With more than one source, the source switch is shown. With a single source, source
            // 0 starts playback directly, while source 1 first requests a play URL by vid and
            // shows a toast when the vid is empty.
            if (matchItemBean.getVideoSources() > 1) {
                videoChange(false);
            } else {
                switch (matchItemBean.whichOneVideoSource()) {
                    case 0:
                        mVideoLine = 0;
                        startVideoLive();
                        break;
                    case 1:
                        mVideoLine = 1;
                        if (!TextUtils.isEmpty(matchItemBean.getVid())) {
                            matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                        } else {
                            showToastMsgShort(ResourceUtils.getString(R.string.score_video_dismiss_we_are_finding));
                        }
                        break;
                    default:
                        showToastMsgShort(ResourceUtils.getString(R.string.score_video_dismiss_we_are_finding));
                }
            }
        }
    }


    @Override
    protected RelativeLayout getMatchTopLayout() {
        return findViewById(R.id.rl_top_layout);
    }

    //标识动画，或者视频，不能返回
    private boolean checkBack() {
        // The video player is checked before the web view. When full screen, back only leaves full
        // screen. Otherwise the player is released, hidden and player mode is exited. A true
        // result consumes the back press.
        if (ViewUtils.INSTANCE.isViewReady(dkVideoView)) {
            if (isFullScreen()) {
                setFullScreen(false);
                dkVideoView.stopFullScreen();
            } else {
                dkVideoView.release();
                setVisibility(dkVideoView, false);
                exitPlayerModel();
            }
            return true;
        }
        // An open animation view is hidden and player mode is exited before the activity itself
        // may close.
        if (ViewUtils.INSTANCE.isViewReady(matchWebView)) {
            setVisibility(matchWebView, false);
            exitPlayerModel();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (checkBack()) return;
        super.onBackPressed();
    }


    @Override
    public int getSportType() {
        return 5;
    }

    @Override
    public View getMatchInfoContainer() {
        return matchInfoContainer;
    }

    @Override
    public View getLiveOrAnimBtnLayout() {
        return liveOrAnimBtnLayout;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Both live buttons route to processClick through this activity as the click listener.
        btnAnimLive.setOnClickListener(this);
        btnVideoLive.setOnClickListener(this);
    }

    @Override
    protected int getMatchBackGround() {
        return R.mipmap.bg_tennisball_01;
    }

    @Override
    protected String getLeftTeamName() {
        // Full team names are used here, unlike the short names shown in the header.
        return null != matchItemBean ? matchItemBean.getHostTeamFullName() : super.getLeftTeamName();
    }

    @Override
    protected String getRightTeamName() {
        return null != matchItemBean ? matchItemBean.getGuestTeamFullName() : super.getRightTeamName();
    }

    @Override
    protected String getCenterMatchScore() {
        // Live or finished matches give the stored set scores joined by " - ", e.g. host 2 and
        // guest 1 give "2 - 1"; other matches fall back to the base text.
        if (null != matchItemBean && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return new StringBuffer()
                    .append(String.valueOf(matchItemBean.getHostTeamScore())).append(" - ")
                    .append(String.valueOf(matchItemBean.getGuestTeamScore())).toString();
        } else {
            return super.getCenterMatchScore();
        }
    }
}

/*
 * Football match detail screen that draws the header (teams, logos, scores, status clock, live and
 * animation buttons), builds the tab pages, and keeps the header in step with pushed live events.
 * loadData asks the view model for the match. The initData observers store the returned
 * MatchItemBean, and loadDataFinish then calls handlerSuccess to render it. addLiveEventBusObserve
 * subscribes to four bus channels. Each observer merges its event into the shared matchItemBean,
 * then refreshes through base-class hooks and handlerMatchEnd. The view fields are assigned in
 * initView, so every render path needs it to have run first. Most methods also read matchItemBean,
 * penalty and the lastTime/lastMatchTime snapshots.
 */
package com.galvarel.app.score.ui.detail.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.google.gson.Gson;
import com.galvarel.app.base.baselib.data.match.ConstantStatusCode;
import com.galvarel.app.base.baselib.widget.FlickerClock;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.webview.MatchWebView;
import com.galvarel.app.base.score.data.DispatchMatchBean;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.AnchorThisFragment;
import com.galvarel.app.score.ui.detail.fragment.FootballAnalysisFragment;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.IndexFragment;
import com.galvarel.app.score.ui.detail.fragment.MatchLiveChatFragment;
import com.galvarel.app.score.ui.detail.fragment.MatchTipsFragment;
import com.galvarel.app.score.ui.match.widget.FootBallEventView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AnchorSwitchUtils;
import unnamed.BallScoreEvent;
import unnamed.DateUtils;
import unnamed.DebugLog;
import unnamed.MatchManager;
import unnamed.MatchStatusBean;
import unnamed.MatchStatusReporter;
import unnamed.MaterialParams;
import unnamed.ChannelCodec;
import unnamed.ImageLoader2;
import unnamed.PenaltyPopInfo;
import unnamed.PreloadCallback;
import unnamed.PreloadResult;
import unnamed.PreloadManager;
import unnamed.ResourceUtils;
import unnamed.ScoreEvent;
import unnamed.TaskManager;
import unnamed.TeamScore;
import unnamed.ToastUtils;

/**
 * Football flavour of BaseMatchActivity. The sport id 1 is passed to the reporter, to the
 * status-text builder and to the route extras, and it is also the sport id that updateStatus
 * accepts.
 */
public class FootballMatchActivity extends BaseMatchActivity {
    private static final String TAG = FootballMatchActivity.class.getSimpleName();
    /**
     * Matches one to three digits followed by at most one '+', such as "45" or "90+". It does not
     * match "90+3", "1000" or any word status.
     */
    private static String REGEX_TIME = "^\\d{1,3}\\+?$";
    /**
     * Compiled once and shared by every isTime call.
     */
    private static Pattern pattern = Pattern.compile(REGEX_TIME);

    private ImageView ivHostLogo, ivGuestLogo;
    private TextView matchStatusTv;
    private TextView tvHostName;
    private TextView tvGuestName;
    private TextView matchDateTv;
    private ConstraintLayout matchInfoContainer;
    private LinearLayout liveOrAnimBtnLayout;
    private FrameLayout btnAnimLive, btnVideoLive;
    private TextView tvMatchHostScore, tvMatchGuestScore, tvMatchHalfScore, tvMatchDQScore;
    private TextView tvSepLine02;
    private TextView weatherTv;
    private FlickerClock tvScoreTag;
    private LinearLayout tvMatchScoreLayout;
    /**
     * Baseline that promptPop compares incoming counts against. initView seeds it from the
     * MatchManager callback, and each promptPop call that gets past its checks replaces it.
     */
    private TeamScore penalty;

    private FootBallEventView footBallEventView;

    @Override
    public int getSportType() {
        // Sport type 1 is the same value that updateStatus and the team routes use for football.
        return 1;
    }

    @Override
    protected void addLiveEventBusObserve() {
        // Runs after the base subscriptions. It marks this match as current in MatchManager, and
        // finish resets that to 0L. All four observers are bound to this activity as lifecycle
        // owner.
        super.addLiveEventBusObserve();

        MatchStatusReporter.reportMatch(1, matchId);
        MatchManager.getInstance().setMatchId(matchId);
        LiveEventBus.get("status_football_single", MatchStatusBean.class).observe(this, statusObserver);
        LiveEventBus.get("score_football_single", ScoreEvent.class).observe(this, scoreObserver);
        LiveEventBus.get("soccerScoreStatic_single", BallScoreEvent.class).observe(this, ballScoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);

    }

    /**
     * Decides whether the half-time line is shown. It is true for status 3 or code 100, and for
     * status 2 unless the code is 0, 1 or 10. Examples: status 2 with code 1 gives false, status 2
     * with code 3 gives true, and status 1 with code 100 gives true.
     */
    private boolean canShowMid(int status, int code) {
        return status == 3 || code == 100 ? true : status == 2 && code != 1 && code != 0 && code != 10;
    }

    /**
     * Only drops null events. updateScore then filters by type and match id.
     */
    private Observer scoreObserver = (Observer<ScoreEvent>) m -> {
        if (m != null) {
            updateScore(m);
        }
    };

    /**
     * Needs a loaded matchItemBean. Any exception from the merge or refresh steps is printed and
     * swallowed, so a malformed push does not end the activity. The merge runs first so that the
     * title and end check read the updated bean.
     */
    private Observer dispatchMatchObserver = (Observer<DispatchMatchBean>) dispatchMatchBean -> {
        try {
            if (dispatchMatchBean != null && matchItemBean != null) {
                updateDispatchMatch(dispatchMatchBean);
                updateMatchDataCallback();
                updateTitleValue();
                handlerMatchEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Score totals are merged before the title refresh and end check, so both see the raised
     * counts.
     */
    private Observer ballScoreObserver = (Observer<BallScoreEvent>) event -> {
        if (event != null) {
            updateBallScore(event);
            updateMatchDataCallback();
            updateTitleValue();
            handlerMatchEnd();
        }
    };

    /**
     * Status pushes follow the same merge, callback, title and end-check order as the other two
     * observers.
     */
    private Observer statusObserver = (Observer<MatchStatusBean>) m -> {
        if (m != null) {
            updateStatus(m);
            updateMatchDataCallback();
            updateTitleValue();
            handlerMatchEnd();
        }
    };
    /**
     * Returns the larger magnitude of the two times, keeping the current one unless the new one is
     * strictly bigger. Examples: current 3000 and new -3600 give 3600, and current 3000 and new
     * 2000 give 3000. A negative current also comes back positive: -500 and 100 give 500.
     */
    private long getNormalTimePlayed(long currentTimePlayed, long newTimePlayed) {
        long currentTime = Math.abs(currentTimePlayed);
        long newTime = Math.abs(newTimePlayed);
        return (currentTime >= 0 && newTime >= 0 && newTime > currentTime) ? newTime : currentTime;
    }


    /**
     * timePlayed and matchTime as they stood at the end of the previous handlerMatchEnd call. They
     * stay 0 until the first call.
     */
    private long lastTime = 0;
    private long lastMatchTime = 0;

    /**
     * Ends player mode when the bean says the match is finished and the player is idle. The match
     * also counts as over when the status text still shows "90+" or "点球" (penalties) and
     * timePlayed has moved at least 1800 since the last call. Example: a previous 5400 and a
     * current 7200 differ by 1800, so the text is forced to "完场" (finished) and isMatchFinished is
     * set.
     */
    private void handlerMatchEnd() {
        if (matchItemBean != null && matchItemBean.isMatchFinished()) {
            if (!getDKPlayer().isPlaying()) {
                exitPlayerModel();
            }
        } else if (matchItemBean != null && !matchItemBean.isMatchFinished()) {
            // The check is skipped until both snapshots are non-zero, so the first event after
            // loading can never force the end.
            if (matchStatusTv != null && lastTime > 0 && lastMatchTime > 0) {
                String value = matchStatusTv.getText().toString();
                if (!TextUtils.isEmpty(value) && (value.contains("90+") || value.contains("点球"))) {
                    if (!matchItemBean.isMatchFinished()) {
                        if (Math.abs(matchItemBean.timePlayed - lastTime) >= 1800) {
                            matchStatusTv.setText("完场");
                            isMatchFinished = true;
                            if (!getDKPlayer().isPlaying()) {
                                exitPlayerModel();
                            }
                        }
                    }
                }
            }
        }
        // The snapshot is taken after the comparison, so the next call measures the gap from this
        // one.
        if (matchItemBean != null) {
            lastTime = matchItemBean.timePlayed;
            lastMatchTime = matchItemBean.matchTime;
        }

    }

    /**
     * Renders the whole header from one bean and stores it as matchItemBean. handlerSuccess
     * computes the status text with getSCString, saves it on the bean and sets isCanPlay from it.
     * Then it chooses between the countdown, hidden scores or real scores, and finally sets the
     * live and animation buttons. It runs on first load and again for every refresh result.
     */
    private void handlerSuccess(MatchItemBean success) {
        matchItemBean = success;
        // Resets the score separator text to "-".
        tvSepLine02.setText("-");
        if (matchItemBean != null) {
            focus = matchItemBean.getFocus();
            setFollowed(focus);
            if (TextUtils.isEmpty(matchItemBean.getLeagueNick())) {
                tvMatchLeagueName.setText(getString(R.string.match_no_league_name));
            } else {
                // The round is appended only when it is positive. A nick "X" with round 12 shows
                // "X12", and round 0 shows just "X".
                String latestName = matchItemBean.getLeagueNick() + (matchItemBean.getRound() > 0 ? matchItemBean.getRound() : "");
                tvMatchLeagueName.setText(latestName);
            }

            String matchDate = DateUtils.formatDate(success.getMatchTime(), "yyyy-MM-dd HH:mm");
            // The formatted kick-off time goes through ChannelCodec.decode before it is shown.
            matchDateTv.setText(ChannelCodec.decode(matchDate));

            String gName = matchItemBean.getGuestTeamFullName();
            tvGuestName.setText(gName);

            String hName = matchItemBean.getHostTeamFullName();
            tvHostName.setText(hName);
            ImageLoader2.loadTeamLogo(this, matchItemBean.getGuestTeamLogo(), ivGuestLogo);
            ImageLoader2.loadTeamLogo(this, matchItemBean.getHostTeamLogo(), ivHostLogo);

            // The time played is cast to int for the status-text builder.
            String matchStatusDesc = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode(), (int) matchItemBean.getTimePlayed(), 1);
            isCanPlay = ConstantStatusCode.isCanPlayVideo(matchStatusDesc);
            matchItemBean.setMatchStatusDesc(matchStatusDesc);

            // Called only after the new description is stored on the bean.
            setStatusValue();

            // The flicker clock is visible only while the status text is a bare minute such as
            // "67" or "90+".
            boolean isTime = isTime(matchStatusDesc);
            setVisibility(tvScoreTag, isTime);
            tvScoreTag.show(isTime);


            if (matchItemBean.getMatchStatus() == 1 || matchItemBean.getMatchStatus() == 4) {
                // matchTime is compared with Date.getTime(), so both are epoch milliseconds. A
                // kick-off three hours away gives 10,800,000, which is below 86,400,000, so the
                // countdown starts. A kick-off two days out, or status 4, hides both score lines
                // instead.
                long timeDiff = matchItemBean.getMatchTime() - new Date().getTime();
                if (matchItemBean.getMatchStatus() == 1 && timeDiff > 0 && timeDiff < 24 * 60 * 60 * 1000) {
                    showCountDown(matchItemBean.getMatchTime());
                } else {
                    updateMatchScoreText(0, 0, false);
                    updateMatchHalfScoreText(0, 0, false);
                }
            } else {
                // This path shows the normal-time scores, while the push paths show
                // getHostTeamScore/getGuestTeamScore.
                updateMatchScoreText(matchItemBean.getHostTeamNormalScore(), matchItemBean.getGuestTeamNormalScore(), true);
                if (canShowMid(matchItemBean.getMatchStatus(), matchItemBean.matchStatusCode)) {
                    updateMatchHalfScoreText(matchItemBean.getHostHalfScore(), matchItemBean.getGuestHalfScore(), true);
                }
            }

            // The first argument controls the animation button and needs the global animation
            // switch plus the match's animation flag. The second controls the video button and
            // needs the league's video switch plus the match's video flag.
            showLiveAndAnim(AnchorSwitchUtils.isAnimLiveOpen() && matchItemBean.isHasAnimLive(), AnchorSwitchUtils.isVideoLiveOpen(matchItemBean.leagueId) && matchItemBean.isHasVideoLive());

            Logan.d("直播地址:", "flv格式:" + success.getLiveFlvUrl() + "===\n  M3u8格式:" + success.getLiveM3u8Url());
            vid = liveRoomParams.getAnchorId() + liveRoomParams.getRoomRecordId();
        }
    }

    /**
     * 初始化视频相关
     */
    private void initVideoController() {
        // Builds the player controller with orientation following off, cutout adaptation on and
        // position changes (seeking) disabled. It then stops the shared TaskManager instance.
        standardVideoController = new AnchorVideoController(this);

        standardVideoController.setEnableOrientation(false);
        standardVideoController.setAdaptCutout(true);
        standardVideoController.setCanChangePosition(false);
        TaskManager.getInstance().stop();
    }

    /**
     * Living or finished matches always show scores. A cancelled match shows them only when the
     * caller passes true, which updateMatchScoreText does when host plus guest is above 0. A
     * cancelled 0-0 therefore returns false.
     */
    private boolean isShowScore(boolean isShow) {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished() || (matchItemBean.isMatchCanceled() && isShow))) {
            return true;
        }
        return false;
    }

    /**
     * text must be non-null, because Pattern.matcher throws on null.
     */
    private boolean isTime(String text) {
        // Whole-string match: "45" and "90+" give true, while "" and "1000" give false.
        Matcher m = pattern.matcher(text);
        return m.matches();
    }


    /**
     * Shows the collect view unless ConstantStatusCode reports the status and code as finished.
     */
    private void isShowFollowed() {
        if (matchItemBean != null) {
            int matchStatus = matchItemBean.getMatchStatus();
            int matchStatusCode = matchItemBean.getMatchStatusCode();
            if (!ConstantStatusCode.isFinish(matchStatus, matchStatusCode)) {
                showCollectView();
            }
        }
    }

    /**
     * Registers the two button clicks for processClick, plus a kick-out channel keyed by this
     * room's live UUID. Any post on that channel, whatever its Boolean value, shows "you have been
     * kicked out of the room", sets isKickout and closes the screen.
     */
    protected void bindEvent() {
        super.bindEvent();
        btnAnimLive.setOnClickListener(this);
        btnVideoLive.setOnClickListener(this);
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + liveRoomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                showToastMsgShort("您已被踢出房间");
                isKickout = true;
                finish();
            }
        });
        ivHostLogo.setOnClickListener(v -> {

        });
        // Opens the team detail route for the host. Integer.parseInt throws if hostTeamId is not a
        // decimal integer string.
        ivHostLogo.setOnClickListener(v -> {
            if (matchItemBean != null) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 1)
                        .withSerializable("teamId", Integer.parseInt(matchItemBean.hostTeamId))
                        .navigation(mContext);
            }
        });
        // Same route for the guest team, with the same numeric requirement on guestTeamId.
        ivGuestLogo.setOnClickListener(v -> {
            if (matchItemBean != null) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 1)
                        .withSerializable("teamId", Integer.parseInt(matchItemBean.guestTeamId))
                        .navigation(mContext);
            }
        });
    }

    /**
     * Both buttons first pass checkTextStatus. The video button then needs a video flag and
     * checkLiveStatus. With more than one source it shows a source switch. With exactly one,
     * whichOneVideoSource picks the line: 0 plays directly, and 1 first fetches a play URL for the
     * vid. An empty vid or any other index shows a "still looking" toast.
     */
    @Override
    protected void processClick(View v) {
        super.processClick(v);
        if (v.getId() == R.id.btnAnimLive) {
            if (checkTextStatus()) {
                // When at least one animation URL is empty, the non-empty animation URL is
                // preferred, otherwise the oblique one is used. For example, anim "" and oblique
                // "b" start "b". When both URLs are non-empty, the dialog lets the user choose.
                if (StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") || StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("")) {
                    startAnimLive(StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") ? matchItemBean.getObliqueAnimUrl() : matchItemBean.getAnimUrl(), matchItemBean.is45AnimUrl());
                } else {
                    showAnimDialog();
                }
                // Bandwidth reporting starts whether playback began directly or through the
                // dialog.
                initBandwidthReport(true);
            }
        } else if (v.getId() == R.id.btnVideoLive) {
            if (checkTextStatus()) {
                if (!matchItemBean.isHasVideoLive()) {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.score_no_match_live));
                } else {
                    if (checkLiveStatus(matchItemBean)) {
                        if (matchItemBean.getVideoSources() > 1) {
                            videoChange(false);
                        } else {
                            int index = matchItemBean.whichOneVideoSource();
                            switch (index) {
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
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gates the buttons on the text currently displayed, not on the bean. "完场"/"完" (finished) and
     * "未开"/"未" (not started) each show their own toast and return false, and any other text
     * returns true. A status forced to "完场" by handlerMatchEnd therefore blocks both buttons.
     */
    protected boolean checkTextStatus() {
        int msg = R.string.match_no_finished;
        if ("完场".equals(matchStatusTv.getText().toString()) || "完".equals(matchStatusTv.getText().toString())) {
            msg = R.string.match_no_finished;
        } else if ("未开".equals(matchStatusTv.getText().toString()) || "未".equals(matchStatusTv.getText().toString())) {
            msg = R.string.match_un_started;
        } else {
            return true;
        }
        showToastMsgShort(getString(msg));
        return false;
    }

    @Override
    protected void exitPlayerModel() {
        super.exitPlayerModel();
        matchInfoContainer.setVisibility(View.VISIBLE);
        liveOrAnimBtnLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setPlayerModel() {
        // Hides the match info block and the button row while the player takes over the header.
        super.setPlayerModel();
        matchInfoContainer.setVisibility(View.GONE);
        liveOrAnimBtnLayout.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        MatchManager.getInstance().setMatchId(0L);
        if (MatchManager.getInstance().getCallback() != null) {
            MatchManager.getInstance().getCallback().clearMatch(matchId);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initView() {
        super.initView();
        if (MatchManager.getInstance().getCallback() != null)
            penalty = MatchManager.getInstance().getCallback().getPenaltyScore(matchId);
        initVoteView();
        tvMatchScoreLayout = (LinearLayout) F(R.id.tvMatchScoreLayout);
        videoContainer = (FrameLayout) F(R.id.fl_match_video_container);
        animationContainer = (FrameLayout) F(R.id.fl_match_animation_container);
        tvMatchHostScore = (TextView) F(R.id.tvMatchHostScore);
        tvMatchGuestScore = (TextView) F(R.id.tvMatchGuestScore);
        tvMatchHalfScore = (TextView) F(R.id.tvMatchHalfScore);
        tvMatchDQScore = (TextView) F(R.id.tvMatchDQScore);
        matchStatusTv = (TextView) F(R.id.matchStatusTv);
        ivHostLogo = (ImageView) F(R.id.ivHostLogo);
        ivGuestLogo = (ImageView) F(R.id.ivGuestLogo);
        matchInfoContainer = (ConstraintLayout) F(R.id.matchInfoContainer);
        tvHostName = (TextView) F(R.id.tvHostName);
        tvGuestName = (TextView) F(R.id.tvGuestName);
        liveOrAnimBtnLayout = (LinearLayout) F(R.id.liveOrAnimBtnLayout);
        btnAnimLive = (FrameLayout) F(R.id.btnAnimLive);
        btnVideoLive = (FrameLayout) F(R.id.btnVideoLive);
        tvSepLine02 = (TextView) F(R.id.tvSepLine02);
        matchDateTv = (TextView) F(R.id.matchDateTv);
        tvScoreTag = (FlickerClock) F(R.id.tvScoreTag);
        footBallEventView = (FootBallEventView) F(R.id.footBallEventView);
        footBallEventView.setVisibility(View.VISIBLE);
        rlMatchVoteContainer = (RelativeLayout) F(R.id.voteView);
        initVideoController();
        if (params != null && params.isOpenFullScreen()) {
            startVideoLive();
        }
    }

    @Override
    protected boolean isShowTimeTag() {
        // The base class reads the clock's visibility, which isTime set on the last render.
        return tvScoreTag.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void loadData() {
        int preloaderId = getIntent().getIntExtra("preloader_id", 0);

        if (preloaderId > 0) {
            PreloadManager.load(preloaderId, new PreloadCallback<PreloadResult<Integer>>() {
                @Override
                public void onResult(PreloadResult<Integer> result) {
                    if (result != null && result.isSuccess()) {
                        onMatchTipSuccess(result.getData());
                        matchDetailVM.loadMatchInfo(matchId);
                    } else {
                        matchDetailVM.getMatchItemWithTip(matchId);
                    }
                }
            });
        } else {
            matchDetailVM.getMatchItemWithTip(matchId);
        }

        footBallEventView.observeEvents(this, matchId);
    }

    @Override
    protected void loadDataFinish() {
        super.loadDataFinish();
        setMatchEnd(matchItemBean.getMatchStatus());
        try {
            handlerSuccess(matchItemBean);
            handlerSuccessEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean success) {
                matchItemBean = success;
                loadDataFinish();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                Logan.d(TAG, "errCode:, errMsg:" + errMsg);
                showMatchInfoFail(errCode, errMsg);
            }
        });


        matchDetailVM.getDataRefresh().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean success) {
                matchItemBean = success;
                try {
                    handlerSuccess(matchItemBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                Logan.d(TAG, "errCode:, errMsg:" + errMsg);
            }
        });
    }

    @Override
    protected void initTabPages() {
        titles.clear();
        fragments.clear();
        Logan.e("===>>>>  initTabPages");
        if (AnchorSwitchUtils.isMatchInfoOpen()) {
            titles.add(ResourceUtils.getString(R.string.score_match_info));
            fragments.add(FootballMatchOutsFragment.newInstance(matchItemBean));
        }

        if (AnchorSwitchUtils.isChatOpen()) {
            titles.add(ResourceUtils.getString(R.string.score_talk_ball));
            fragments.add(MatchLiveChatFragment.newInstance(String.valueOf(getMatchId()), liveRoomParams));
        }

        if (AnchorSwitchUtils.isAnchorOpen()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), ""));
        }


        if (AnchorSwitchUtils.isLineupOpen() && ("1".equals(matchItemBean.getHasLineup()) || "2".equals(matchItemBean.getHasLineup()))) {
            titles.add(ResourceUtils.getString(R.string.score_battle_array));
            fragments.add(FootballMatchBattleArrayFragment.newInstance(matchItemBean, 1));
        }
        if (AnchorSwitchUtils.isIndexOpen()) {
            titles.add(StringChartEncrypt.zhi_shu);
            // Index params carry the match id as a string, type 1 and, when the bean is loaded,
            // its kick-off time.
            IndexParams params = new IndexParams();
            params.setMatchId("" + matchId);
            params.setMatchType(1);
            if (matchItemBean != null) {
                params.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(params, matchItemBean));
        }
        if (AnchorSwitchUtils.isAnalysisOpen()) {
            titles.add(ResourceUtils.getString(R.string.score_think));
            fragments.add(FootballAnalysisFragment.newInstance(matchItemBean));
        }
        if (AnchorSwitchUtils.isMatchTipOpen() && hasMatchTip()) {
            titles.add(ResourceUtils.getString(R.string.score_about_match_info));
            fragments.add(MatchTipsFragment.newInstance(getMatchId(), matchItemBean.getHostTeamName(), matchItemBean.getGuestTeamName()));
        }

        if (AnchorSwitchUtils.isMaterialOpen()) {
            titles.add("有料");
            MaterialParams params = new MaterialParams();
            params.setMatchId(getMatchId() + "");
            params.setSportType("1");
            params.setMatchTime("" + matchItemBean.getMatchTime());
            // The material tab fragment comes from the router and is cast to BaseFragment.
            fragments.add((BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", params).navigation());
        }
    }

    @Override
    protected int getDefaultPage() {
        // A tabName extra that matches an existing title wins. Otherwise status codes 0 and 40 to
        // 43 open the analysis tab if it exists, so code 41 with analysis at index 4 returns 4.
        // Every other case opens tab 0.
        String passTabName = getIntent().getStringExtra("tabName");
        if (!TextUtils.isEmpty(passTabName) && titles.contains(passTabName)) {
            return titles.indexOf(passTabName);
        } else if (matchItemBean != null && (matchItemBean.getMatchStatusCode() == 0
                || matchItemBean.getMatchStatusCode() == 40 ||
                matchItemBean.getMatchStatusCode() == 41 ||
                matchItemBean.getMatchStatusCode() == 43 ||
                matchItemBean.getMatchStatusCode() == 42)) {
            if (titles.contains(ResourceUtils.getString(R.string.score_think))) {
                return titles.indexOf(ResourceUtils.getString(R.string.score_think));
            }
        }
        return 0;
    }

    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    protected int getMatchBackGround() {
        return R.mipmap.bg_football_01;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.activity_football_match_live;
    }

    @Override
    protected String getHostScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return tvMatchHostScore.getText().toString();
        }
        return super.getHostScore();
    }

    @Override
    protected String getGuestScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return tvMatchGuestScore.getText().toString();
        }
        return super.getGuestScore();
    }

    @Override
    protected String getLeftTeamName() {
        if (matchItemBean != null) {
            return matchItemBean.getHostTeamFullName();
        }
        return super.getLeftTeamName();
    }

    @Override
    protected String getRightTeamName() {
        if (matchItemBean != null) {
            return matchItemBean.getGuestTeamFullName();
        }
        return super.getRightTeamName();
    }


    @Override
    protected String getCenterMatchScore() {
        // Formats the bean's totals as host, " - ", guest, for example "2 - 1". Before kick-off
        // the base text is used.
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            StringBuffer stringBuffer = new StringBuffer(String.valueOf(matchItemBean.getHostTeamScore()))
                    .append(" - ")
                    .append(String.valueOf(matchItemBean.getGuestTeamScore()));
            return stringBuffer.toString();
        }
        return super.getCenterMatchScore();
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
    protected MatchWebView getMatchWebView() {
        return matchWebView;
    }

    @Override
    protected String getMatchStatus() {
        // Returns whatever the status view shows, including text forced by handlerMatchEnd or
        // setMatchEnd.
        return matchStatusTv.getText().toString();
    }

    @Override
    protected RelativeLayout getMatchTopLayout() {
        return findViewById(R.id.rl_top_layout);
    }

    /**
     * Once the status is above 2, the video button is hidden regardless of isShowAnime. The
     * divider appears only when both flags are true, and the row appears when either is true.
     */
    protected void showLiveAndAnim(boolean isShowLive, boolean isShowAnime) {
        setVisibility(btnAnimLive, isShowLive);
        setVisibility(btnVideoLive, matchItemBean != null && matchItemBean.getMatchStatus() > 2 ? false : isShowAnime);
        setVisibility(F(R.id.lineLiveOrAnim), isShowLive && isShowAnime);
        setVisibility(liveOrAnimBtnLayout, isShowLive || isShowAnime);
        initBandwidthReport(isShowLive);
    }

    protected void manualUpdateMatchState() {
        super.manualUpdateMatchState();
    }

    @Override
    protected DKVideoView getDKPlayer() {
        return dkVideoView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Status 3 shows "完场" (finished) and status 4 shows "比赛取消" (match cancelled). Any other status
     * leaves the text unchanged.
     */
    void setMatchEnd(int matchStatus) {
        if (matchStatus == 3 || matchStatus == 4) {
            matchStatusTv.setText(matchStatus == 3 ? "完场" : "比赛取消");
        }
    }

    /**
     * The stored time goes through getNormalTimePlayed, while the status text is built from the
     * event's raw time. When the match-outs fragment and its adapter exist, the new code and
     * status are also pushed to that adapter.
     */
    private void updateStatus(MatchStatusBean event) {
        if (matchItemBean != null) {
            long value = matchItemBean.getTimePlayed();
            // Only football (sport 1) events for this match are accepted. An event passes if its time has not
            // gone back, or if its status code differs from the current one. A status change with
            // an older time therefore still applies.
            if (event.getSportId() == 1 && event.getMatchId() == matchId && (event.getTimePlayed() >= value || (event.getMatchStatusCode() != matchItemBean.getMatchStatusCode()))) {
                matchItemBean.setTimePlayed(getNormalTimePlayed(value, event.getTimePlayed()));
                matchItemBean.setMatchStatus(event.getMatchStatus());
                matchItemBean.setMatchStatusCode(event.getMatchStatusCode());
                String matchStatusDesc = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), event.getMatchStatus(), event.getMatchStatusCode(),
                        event.getTimePlayed(), 1);
                isCanPlay = ConstantStatusCode.isCanPlayVideo(matchStatusDesc);
                updateMatchStatusView(event.getMatchStatus(), matchStatusDesc);
                if (FootballMatchOutsFragment.matchOutsFragment != null && FootballMatchOutsFragment.matchOutsFragment.mMatchEventAdapter != null) {
                    FootballMatchOutsFragment.matchOutsFragment.mMatchEventAdapter.upDateMatchStatusValue(matchItemBean.matchStatusCode, matchItemBean.matchStatus);
                }
            }

        }
    }

    /**
     * Drops events whose updateTimestamp is older than the bean's. The rest pass the same
     * time-or-code filter as updateStatus, with no sport check. Passing events overwrite the
     * status, half scores and totals. Afterwards the countdown-or-scores rendering of
     * handlerSuccess runs again, this time with the totals, followed by the follow view and the
     * penalty prompt.
     */
    private void updateDispatchMatch(DispatchMatchBean event) {
        if (matchItemBean != null) {
            if (event != null && event.updateTimestamp < matchItemBean.getUpdateTimestamp()) {
                return;
            }
            long value = matchItemBean.getTimePlayed();
            if (event.getMatchId() == matchId && (event.getTimePlayed() >= value || (event.getMatchStatusCode() != matchItemBean.getMatchStatusCode()))) {
                matchItemBean.setTimePlayed(getNormalTimePlayed(value, event.getTimePlayed()));
                matchItemBean.setMatchStatus(event.getMatchStatus());
                matchItemBean.setMatchStatusCode(event.getMatchStatusCode());
                matchItemBean.setHostHalfScore(event.getHostHalfScore());
                matchItemBean.setGuestHalfScore(event.getGuestHalfScore());
                matchItemBean.setGuestTeamScore(event.getGuestTeamScore());
                matchItemBean.setHostTeamScore(event.getHostTeamScore());
                if (DebugLog.isDebug) {
                    DebugLog.log("updateDispatchMatch:" + new Gson().toJson(event));
                }
                String matchStatusDesc = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode(),
                        (int) event.getTimePlayed(), 1);
                isCanPlay = ConstantStatusCode.isCanPlayVideo(matchStatusDesc);
                if (DebugLog.isDebug) {
                    DebugLog.log("updateDispatchMatch, scString:" + matchStatusDesc);
                }
                matchItemBean.setMatchStatusDesc(matchStatusDesc);
                matchItemBean.getMatchStatusDesc();
                // Called after the description is stored, matching the order in handlerSuccess.
                setStatusValue();
                if (matchItemBean.getMatchStatus() == 1 || matchItemBean.getMatchStatus() == 4) {
                    long timeDiff = matchItemBean.getMatchTime() - new Date().getTime();
                    if (matchItemBean.getMatchStatus() == 1 && timeDiff > 0 && timeDiff < 24 * 60 * 60 * 1000) {
                        showCountDown(matchItemBean.getMatchTime());
                    } else {
                        updateMatchScoreText(0, 0, false);
                        updateMatchHalfScoreText(0, 0, false);
                    }
                } else {
                    boolean isTime = isTime(matchItemBean.getMatchStatusDesc());
                    setVisibility(tvScoreTag, isTime);
                    tvScoreTag.show(isTime);
                    updateMatchScoreText(matchItemBean.getHostTeamScore(), matchItemBean.getGuestTeamScore(), true);
                    if (canShowMid(matchItemBean.getMatchStatus(), matchItemBean.matchStatusCode)) {
                        updateMatchHalfScoreText(matchItemBean.getHostHalfScore(), matchItemBean.getGuestHalfScore(), true);
                    }

                }
                isShowFollowed();
                // The event's corner-kick counts are compared against the stored penalty baseline.
                promptPop(penalty, event.getCornerKicks());
            }
        }
    }

    /**
     * Ignored while the countdown runs or when the match id differs. Each count only rises.
     * Example: a bean half score of 1-0 and an event of 0-1 give 1-1.
     */
    protected void updateBallScore(BallScoreEvent event) {
        boolean isChange = false;
        if (matchItemBean != null && !isStartCountDown && matchItemBean.getMatchId() == event.getMatchId()) {

            if (event.getHalfScore() != null) {
                if (event.getHalfScore().getHost() > matchItemBean.getHostHalfScore()) {
                    isChange = true;
                    matchItemBean.setHostHalfScore(event.getHalfScore().getHost());
                }
                if (event.getHalfScore().getGuest() > matchItemBean.getGuestHalfScore()) {
                    isChange = true;
                    matchItemBean.setGuestHalfScore(event.getHalfScore().getGuest());
                }
                if (isChange) updateMatchHalfScoreText(matchItemBean.getHostHalfScore(), matchItemBean.getGuestHalfScore(),
                        canShowMid(matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode()));
            }
            if (event.getFullScore() != null) {
                // The flag is reset here, so the full-score redraw depends only on the full-score
                // comparison.
                isChange = false;
                if (event.getFullScore().getHost() > matchItemBean.getHostTeamScore()) {
                    isChange = true;
                    matchItemBean.setHostTeamScore(event.getFullScore().getHost());
                }
                if (event.getFullScore().getGuest() > matchItemBean.getGuestTeamScore()) {
                    isChange = true;
                    matchItemBean.setGuestTeamScore(event.getFullScore().getGuest());
                }
                if (isChange)
                    updateMatchScoreText(matchItemBean.getHostTeamScore(), matchItemBean.getGuestTeamScore(), true);
            }
            // Runs for every matching event, even when no score changed.
            promptPop(penalty, event.getCornerKicks());
        }
    }

    /**
     * penaltyScore must be non-null, and a time of 0 or less falls back to timePlayed. Against a
     * baseline, a host rise gives 1, otherwise a guest rise gives 2, and a new host count of 0
     * forces 2. Examples: 2-1 to 3-1 gives 1 and a popup. 1-1 to 0-0 gives 2 and a popup. 0-0 to
     * 0-0 gives 2 but only stores the new value. 1-1 to 1-1 gives 0 and does nothing.
     */
    private void promptPop(TeamScore lastPenaltyScore, TeamScore penaltyScore) {
        long time = penaltyScore.getTime();
        if (time <= 0) {
            time = matchItemBean.getTimePlayed();
        }
        if (lastPenaltyScore != null) {
            int updateResult;
            updateResult = 0;
            if (lastPenaltyScore.getHost() < penaltyScore.getHost()) {
                updateResult = 1;
            } else if (lastPenaltyScore.getGuest() < penaltyScore.getGuest()) {
                updateResult = 2;
            }

            updateResult = penaltyScore.getHost() == 0 ? 2 : updateResult;

            if (updateResult > 0) {
                if (lastPenaltyScore.getHost() == penaltyScore.getHost() && lastPenaltyScore.getGuest() == penaltyScore.getGuest()) {
                    penalty = penaltyScore;
                } else {
                    penalty = penaltyScore;
                    if (matchItemBean != null) {
                        PenaltyPopInfo info = new PenaltyPopInfo(matchId, updateResult, matchItemBean.getHostTeamName(),
                                matchItemBean.getTcHostTeamName(), matchItemBean.getEnHostTeamName(), matchItemBean.getGuestTeamName(),
                                matchItemBean.getTcGuestTeamName(), matchItemBean.getEnGuestTeamName(),
                                penaltyScore.getHost(), penaltyScore.getGuest(), time, matchItemBean.getMatchTime());
                        info.setDuration(30);
                        if (MatchManager.getInstance().getCallback() != null) {
                            MatchManager.getInstance().getCallback().showPenaltyPop(info, true);
                        }
                    }
                }
            }
        } else {
            // With no baseline, the counts are stored and the popup is shown with side 0 and the
            // second argument false. matchItemBean must be loaded here.
            penalty = penaltyScore;
            PenaltyPopInfo info = new PenaltyPopInfo(matchId, 0, matchItemBean.getHostTeamName(),
                    matchItemBean.getTcHostTeamName(), matchItemBean.getEnHostTeamName(), matchItemBean.getGuestTeamName(),
                    matchItemBean.getTcGuestTeamName(), matchItemBean.getEnGuestTeamName(), penaltyScore.getHost(), penaltyScore.getGuest(), time, matchItemBean.getMatchTime());
            info.setDuration(30);
            if (MatchManager.getInstance().getCallback() != null) {
                MatchManager.getInstance().getCallback().showPenaltyPop(info, false);
            }
        }
    }

    /**
     * Only type 1 events for this match apply. Unlike updateBallScore, the totals are overwritten
     * even when lower.
     */
    private void updateScore(ScoreEvent event) {
        if (event.getType() == 1 && event.getMatchId() == matchId) {
            if (matchItemBean != null) {
                matchItemBean.setHostTeamScore(event.getHostScore());
                matchItemBean.setGuestTeamScore(event.getGuestScore());
                updateMatchScoreText(event.getHostScore(), event.getGuestScore(), true);
                updateTitleValue();
            }
        }
    }


    private void updateOtherMatchRedcard(PenaltyPopInfo info) {
        // Delegates to scoreAnimationHelper with false as the last argument.
        scoreAnimationHelper.showRedCard(info, false);
    }

    private void updateOtherMatchScore(ScoreEvent event) {
        // Only type 1 events play the goal animation, for the side the event reports.
        if (event.getType() == 1) {
            scoreAnimationHelper.showGoal(event, event.getScoringSide(), false);
        }
    }

    /**
     * Levels 1 and 4 hide both score lines. Other levels redraw only the half-time line, and only
     * when canShowMid allows it, leaving the totals as they are. The status value and clock are
     * updated afterwards in every case.
     */
    private void updateMatchStatusView(int level, String status) {
        if (level == 1 || level == 4) {
            updateMatchScoreText(0, 0, false);
            updateMatchHalfScoreText(0, 0, false);
        } else {
            if (canShowMid(matchItemBean.getMatchStatus(), matchItemBean.matchStatusCode))
                updateMatchHalfScoreText(matchItemBean.getHostHalfScore(), matchItemBean.getGuestHalfScore(), true);
        }
        setStatusValue();
        boolean isTime = isTime(status);
        setVisibility(tvScoreTag, isTime);
        tvScoreTag.show(isTime);
    }

    /**
     * Shows "半场h-g" (half time). Extra time is the overtime total minus the full score, so an
     * overtime of 3 with a score of 2 adds 1. With penalties, a comma joins the two, as in
     * "加时1-0,点球4-3". When neither applies, the extra line is hidden. matchItemBean must be
     * non-null when isShow is true.
     */
    private void updateMatchHalfScoreText(Integer hostHalfScore, Integer guestHalfScore, boolean isShow) {
        if (isShow) {
            String result = "半场" + hostHalfScore + "-" + guestHalfScore;
            setText(tvMatchHalfScore, result);
            tvMatchHalfScore.setVisibility(View.VISIBLE);

            String ddScore = "";

            if (matchItemBean.getFootballOvertime()) {
                int addHostScore = matchItemBean.getHostOvertime() - matchItemBean.getHostTeamScore();
                int addGuestScore = matchItemBean.getGuestOvertime() - matchItemBean.getGuestTeamScore();
                ddScore += "加时" + addHostScore + "-" + addGuestScore;
            }

            if (matchItemBean.getFootballPenalties()) {
                if (!ddScore.equals("")) {
                    ddScore += ",";
                }
                ddScore += "点球" + matchItemBean.getHostPenalty() + "-" + matchItemBean.getGuestPenalty();
            }

            if (!ddScore.equals("")) {
                tvMatchDQScore.setText(ddScore);
                tvMatchDQScore.setVisibility(View.VISIBLE);
            } else {
                tvMatchDQScore.setVisibility(View.GONE);
            }
        } else {
            tvMatchHalfScore.setVisibility(View.GONE);
            tvMatchDQScore.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while isStartCountDown is set, so neither the score nor the vs view changes
     * during the countdown. Null counts become 0. When isShowScore refuses, for example a
     * cancelled 0-0, the views stay as they were. Hiding uses INVISIBLE, so the layout keeps its
     * space while the vs view returns.
     */
    private void updateMatchScoreText(Integer hostScore, Integer guestScore, boolean isShow) {
        if (isStartCountDown) {
            return;
        }
        if (isShow) {
            int hShow = 0;
            int gShow = 0;
            if (hostScore != null) {
                hShow = hostScore;
            }
            if (guestScore != null) {
                gShow = guestScore;
            }

            if (isShowScore(hShow + gShow > 0)) {
                setText(tvMatchHostScore, String.valueOf(hShow));
                setText(tvMatchGuestScore, String.valueOf(gShow));
                setVisibility(F(R.id.vsMatch), false);

                tvMatchScoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(F(R.id.vsMatch), true);
            tvMatchScoreLayout.setVisibility(View.INVISIBLE);
        }
    }
}

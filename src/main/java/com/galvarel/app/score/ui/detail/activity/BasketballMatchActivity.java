/*
 * Shows the header and tab pages for one basketball match, on top of the lifecycle hooks of
 * BaseMatchActivity. initView binds the header views. initData observes the view model: the first
 * load goes through loadDataFinish, and later refreshes go straight to handlerSuccess, which fills
 * in names, logos, scores, league, date and status. handlerSuccess also starts a countdown when
 * the match begins within a day. addLiveEventBusObserve subscribes to four push channels; their
 * observers feed updateScore, updateStatus and updateHalfBallScore, which change the shared
 * matchItemBean or the header and then redraw. A one-second TimerTask posts to a LifecycleHandler
 * to run the countdown, and the isStartCountDown flag stops score updates from covering it until
 * it ends.
 */
package com.galvarel.app.score.ui.detail.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.galvarel.app.base.baselib.data.match.ConstantStatusCode;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.webview.MatchWebView;
import com.galvarel.app.base.score.data.DispatchMatchBean;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.AnchorThisFragment;
import com.galvarel.app.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.galvarel.app.score.ui.detail.fragment.IndexFragment;
import com.galvarel.app.score.ui.detail.fragment.MatchLiveChatFragment;
import com.galvarel.app.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.galvarel.app.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.TimerTask;

import unnamed.AnchorSwitchUtils;
import unnamed.BallScoreBean;
import unnamed.DateUtils;
import unnamed.ChannelCodec;
import unnamed.ImageLoader2;
import unnamed.MatchScoreBean;
import unnamed.MatchStatusBean;
import unnamed.MatchStatusReporter;
import unnamed.MaterialParams;
import unnamed.RedCardBean;
import unnamed.ResourceUtils;
import unnamed.SportTypeChecker;
import unnamed.ViewUtils;

public class BasketballMatchActivity extends BaseMatchActivity {

    private LinearLayout tvMatchScoreLayout;
    private ImageView ivHostLogo;
    private ImageView ivGuestLogo;
    private TextView tvHostRank;
    private TextView tvGuestRank;
    private TextView tvHostName;
    private TextView tvGuestName;
    private TextView tvMatchHostScore;
    private TextView tvMatchGuestScore;
    public TextView tvMatchHalfScore;
    private LinearLayout liveOrAnimBtnLayout;
    private FrameLayout btnAnimLive;
    private FrameLayout btnVideoLive;
    private TextView tvMatchLeagueName;
    /**
     * Replaced by each showCountDown call; the timer task posts tick and finish messages to it, so
     * header changes run in the handler rather than on the timer thread.
     */
    LifecycleHandler handler;
    private TextView matchDateTv;
    /**
     * Its text is read back by getMatchStatus and checkTextStatus, so this label also serves as
     * the status those checks test against.
     */
    private TextView matchStatusTv;
    private ConstraintLayout matchInfoContainer;
    private TextView tvSepLine02;


    /**
     * The base leaves player mode first, then the header and button row come back;
     * isShowLiveOrAnim becomes true so later showLiveAndAnim calls may show the buttons again.
     */
    @Override
    protected void exitPlayerModel() {
        super.exitPlayerModel();
        isShowLiveOrAnim = true;
        matchInfoContainer.setVisibility(View.VISIBLE);
        liveOrAnimBtnLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public int getSportType() {
        // The same sport value 2 is passed as sportId, matchType and status sport elsewhere in
        // this class.
        return 2;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.activity_basketball_match_live;
    }

    @Override
    public View getLiveOrAnimBtnLayout() {
        return liveOrAnimBtnLayout;
    }

    @Override
    public View getMatchInfoContainer() {
        return matchInfoContainer;
    }

    @Override
    protected RelativeLayout getMatchTopLayout() {
        return findViewById(R.id.rl_top_layout);
    }

    /**
     * Mirror of exitPlayerModel: isShowLiveOrAnim becomes false so showLiveAndAnim will not show
     * the button row again while a player covers the header.
     */
    @Override
    protected void setPlayerModel() {
        super.setPlayerModel();
        isShowLiveOrAnim = false;
        matchInfoContainer.setVisibility(View.GONE);
        liveOrAnimBtnLayout.setVisibility(View.GONE);

    }

    @Override
    protected MatchWebView getMatchWebView() {
        return matchWebView;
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        super.initData();
        // First-load result: it goes through loadDataFinish so the base class finishes its setup
        // before handlerSuccess fills the header.
        matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean bean) {
                matchItemBean = bean;
                loadDataFinish();
            }

            @Override
            public void onFailed(int code, String msg) {
                showMatchInfoFail(code, msg);
            }
        });
        // Refresh results only redraw the header through handlerSuccess; refresh failures are
        // ignored, so the last data shown stays on screen.
        matchDetailVM.getDataRefresh().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean bean) {
                matchItemBean = bean;
                // Exceptions from handlerSuccess are printed and swallowed so that one bad refresh
                // does not end the activity.
                try {
                    handlerSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    @Override
    protected void loadDataFinish() {
        // Base setup runs first, then the header is filled and handlerSuccessEnd runs; one catch
        // covers both, so a failure in handlerSuccess also skips handlerSuccessEnd.
        super.loadDataFinish();
        try {
            handlerSuccess(matchItemBean);
            handlerSuccessEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void manualUpdateMatchState() {
        super.manualUpdateMatchState();
    }


    @Override
    protected int getDefaultPage() {
        // A "tabName" extra that matches a built title wins over the status rule below.
        String tabName = getIntent().getStringExtra("tabName");
        if (!TextUtils.isEmpty(tabName) && titles.contains(tabName)) {
            return titles.indexOf(tabName);
        }
        int currentItem = 0;
        // With no matching extra, status codes 0 and 40 through 43 open the tab titled by
        // R.string.score_think when it exists. Example: code 41 and titles [info, chat, think]
        // return 2. Any other case returns the first tab, 0.
        if (matchItemBean != null && (matchItemBean.getMatchStatusCode() == 0
                || matchItemBean.getMatchStatusCode() == 40
                || matchItemBean.getMatchStatusCode() == 41
                || matchItemBean.getMatchStatusCode() == 43
                || matchItemBean.getMatchStatusCode() == 42)
                && titles.contains(ResourceUtils.getString(R.string.score_think))) {
            currentItem = titles.indexOf(ResourceUtils.getString(R.string.score_think));
        }
        return currentItem;
    }

    @Override
    protected void initTabPages() {
        // titles and fragments are parallel lists, so each enabled check adds one title and one
        // fragment together to keep index i matched. Clearing both first lets the tabs be rebuilt
        // without duplicates, and the order of the checks is the tab order.
        titles.clear();
        fragments.clear();
        if (SportTypeChecker.isMatchInfoEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_match_info));
            fragments.add(BasketballMatchOutsLiveFragment.newInstance(matchItemBean));
        }
        if (SportTypeChecker.isChatEnabled()) {
            titles.add("聊球");
            fragments.add(MatchLiveChatFragment.newInstance(String.valueOf(getMatchId()), liveRoomParams));
        }
        if (SportTypeChecker.isAnchorEnabled()) {
            titles.add("直播");
            AnchorThisFragment anchorListFragment = AnchorThisFragment.newInstance(getMatchId(), "");
            fragments.add(anchorListFragment);
        }
        // The data tab also needs hasPlayerStat to equal "1"; any other value, including null,
        // leaves it out.
        if (SportTypeChecker.isMatchDataEnabled() && "1".equals(matchItemBean.getHasPlayerStat())) {
            titles.add(ResourceUtils.getString(R.string.score_match_data));
            fragments.add(BasketballMatchBattleArrayFragment.newInstance(matchItemBean));
        }
        if (SportTypeChecker.isIndexEnabled()) {
            // The title comes from the StringChartEncrypt.zhi_shu constant as it stands; the match
            // time is copied into the params only when the bean is loaded.
            titles.add(StringChartEncrypt.zhi_shu);
            IndexParams params = new IndexParams();
            params.setMatchId(matchId + "");
            params.setMatchType(2);
            if (matchItemBean != null) {
                params.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(params,matchItemBean));
        }
        if (SportTypeChecker.isAnalysisEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_think));
            fragments.add(BasketballAnalysisFragment.newInstance(matchItemBean));
        }

        if (AnchorSwitchUtils.isMaterialEnabled()) {
            titles.add("有料");
            MaterialParams materialParams = new MaterialParams();
            materialParams.setMatchId(getMatchId() + "");
            materialParams.setMatchType("2");
            materialParams.setMatchTime(matchItemBean.getMatchTime() + "");
            // The material page is built by ARouter from its route path with the params as a
            // serializable extra, and the result is cast to BaseFragment before it is added.
            BaseFragment materialMatchFragment = (BaseFragment) ARouter.getInstance()
                    .build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", materialParams).navigation();
            fragments.add(materialMatchFragment);
        }

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Both live buttons pass this activity as listener, so their clicks reach processClick.
        btnAnimLive.setOnClickListener(this);
        btnVideoLive.setOnClickListener(this);
        // Each logo opens the team page with sportId 2; the team id string goes through
        // Integer.parseInt, so it must hold a decimal integer.
        ivHostLogo.setOnClickListener(v -> {
            if (matchItemBean != null) {
                ARouter.getInstance()
                        .build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 2)
                        .withSerializable("teamId", Integer.parseInt(matchItemBean.hostTeamId))
                        .navigation(mContext);
            }
        });
        ivGuestLogo.setOnClickListener(v -> {
            if (matchItemBean != null) {
                ARouter.getInstance()
                        .build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 2)
                        .withSerializable("teamId", Integer.parseInt(matchItemBean.guestTeamId))
                        .navigation(mContext);
            }
        });
    }


    @Override
    protected void initView() {
        // The base views are set up first; videoContainer and animationContainer are inherited
        // fields assigned here, so base player code that uses them needs initView to have run.
        super.initView();

        initVoteView();
        tvMatchScoreLayout = F(R.id.tvMatchScoreLayout);
        videoContainer = F(R.id.fl_match_video_container);
        animationContainer = F(R.id.fl_match_animation_container);
        tvMatchHostScore = F(R.id.tvMatchHostScore);
        tvMatchGuestScore = F(R.id.tvMatchGuestScore);
        tvMatchHalfScore = F(R.id.tvMatchHalfScore);
        matchStatusTv = F(R.id.matchStatusTv);
        ivHostLogo = F(R.id.ivHostLogo);
        ivGuestLogo = F(R.id.ivGuestLogo);
        matchInfoContainer = F(R.id.matchInfoContainer);
        tvHostName = F(R.id.tvHostName);
        tvGuestName = F(R.id.tvGuestName);
        liveOrAnimBtnLayout = F(R.id.liveOrAnimBtnLayout);
        btnAnimLive = F(R.id.btnAnimLive);
        btnVideoLive = F(R.id.btnVideoLive);
        tvSepLine02 = F(R.id.tvSepLine02);
        tvMatchLeagueName = F(R.id.tvMatchLeagueName);
        matchDateTv = F(R.id.matchDateTv);
    }

    @Override
    protected String getMatchStatus() {
        // Returns the status label up to its first space, so "Q3 05:12" gives "Q3", and text
        // without a space comes back whole.
        String textStatus = matchStatusTv.getText().toString();
        try {
            if (!TextUtils.isEmpty(textStatus) && textStatus.contains(" ")) {
                String[] split = textStatus.split(" ");
                textStatus = split[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textStatus;
    }

    @Override
    protected int getMatchBackGround() {
        return R.mipmap.bg_basketball;
    }

    @Override
    protected String getLeftTeamName() {
        // Uses the full names from the loaded bean and falls back to the base class before data
        // arrives.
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
    protected String getHostScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return tvMatchGuestScore.getText().toString();
        }
        return super.getHostScore();
    }

    @Override
    protected String getGuestScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return tvMatchHostScore.getText().toString();
        }
        return super.getGuestScore();
    }

    @Override
    protected String getCenterMatchScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            StringBuffer sb = new StringBuffer();
            sb.append(matchItemBean.getGuestTeamScore()).append(" - ").append(matchItemBean.getHostTeamScore());
            return sb.toString();
        }
        return super.getCenterMatchScore();
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        // Animation: when both the normal and oblique animation URLs are non-empty after
        // checkNull, a dialog lets the user choose. Otherwise the normal URL is used, or the
        // oblique one when the normal URL is empty, and the bandwidth report starts in either
        // case.
        if (v.getId() == R.id.btnAnimLive) {
            if (!checkTextStatus())
                return;
            if (!StringUtils.checkNull(this.matchItemBean.getAnimUrl()).equals("")
                    && !StringUtils.checkNull(this.matchItemBean.getObliqueAnimUrl()).equals("")) {
                showAnimDialog();
            } else {
                startAnimLive(StringUtils.checkNull(this.matchItemBean.getAnimUrl()).equals("") ? this.matchItemBean.getObliqueAnimUrl() : this.matchItemBean.getAnimUrl(), this.matchItemBean.is45AnimUrl());
            }
            initBandwidthReport(true);
        } else if (v.getId() == R.id.btnVideoLive) {
            if (!checkTextStatus())
                return;
            if (checkLiveStatus(matchItemBean)) {
                if (matchItemBean.getVideoSources() > 1) {
                    videoChange(false);
                } else {
                    int status = matchItemBean.whichOneVideoSource();
                    if (status == 0) {
                        mVideoLine = 0;
                        startVideoLive();
                    } else {
                        if (status == 1) {
                            mVideoLine = 1;
                            if (!TextUtils.isEmpty(matchItemBean.getVid())) {
                                matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                                return;
                            }
                        }
                        showToastMsgShort(ResourceUtils.getString(R.string.score_video_dismiss_we_are_finding));
                    }
                }
            }
        }
    }

    /**
     * Returns false and shows a toast when the status label equals the completed or not-started
     * resource strings or their one-character forms "完" and "未"; any other label, or a missing
     * view, lets the click go on.
     */
    protected boolean checkTextStatus() {
        int stringId;
        if (matchStatusTv != null && ResourceUtils.getString(R.string.score_complete_match)
                .equals(matchStatusTv.getText().toString())) {
            stringId = R.string.match_no_finished;
        } else if (matchStatusTv != null && ResourceUtils.getString(R.string.score_un_start)
                .equals(matchStatusTv.getText().toString())) {
            stringId = R.string.match_un_started;
        } else if (matchStatusTv != null && "完".equals(matchStatusTv.getText().toString())) {
            stringId = R.string.match_no_finished;
        } else if (matchStatusTv != null && "未".equals(matchStatusTv.getText().toString())) {
            stringId = R.string.match_un_started;
        } else {
            return true;
        }

        showToastMsgShort(getString(stringId));
        return false;
    }

    /**
     * 显示动画直播和视频直播按钮，比赛状态大于2时不显示视频直播
     */
    protected void showLiveAndAnim(boolean showAnim, boolean showVideo) {
        // isFirst makes only the first call set isShowLiveOrAnim; later calls keep whatever the
        // player-mode methods set. The divider needs both buttons, and the row needs at least one
        // plus isShowLiveOrAnim. Example: a first call with anim true and video false shows the
        // row and the animation button and hides the divider.
        if (isFirst) {
            isFirst = false;
            isShowLiveOrAnim = showAnim || showVideo;
        }
        setVisibility(btnAnimLive, showAnim);
        if (matchItemBean != null && matchItemBean.getMatchStatus() > 2) {
            showVideo = false;
        }
        setVisibility(btnVideoLive, showVideo);
        setVisibility(F(R.id.lineLiveOrAnim), showAnim && showVideo);
        setVisibility(liveOrAnimBtnLayout, (showAnim || showVideo) && isShowLiveOrAnim);
    }

    /**
     * Starts true and is cleared by the first showLiveAndAnim call.
     */
    protected boolean isFirst = true;

    @Override
    protected void loadData() {
        // The result comes back through the getData observer registered in initData.
        matchDetailVM.loadMatchInfo(matchId);
    }

    private boolean checkBack() {
        if (ViewUtils.INSTANCE.isVisible(dkVideoView)) {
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
        if (ViewUtils.INSTANCE.isVisible(matchWebView)) {
            setVisibility(matchWebView, false);
            exitPlayerModel();
            return true;
        }
        return false;
    }


    private void handlerSuccess(MatchItemBean bean) {
        matchItemBean = bean;
        // Resets the separator text on every fill, since the countdown hides it and the finish
        // message shows it again.
        tvSepLine02.setText("-");
        if (matchItemBean != null) {
            if (matchItemBean.isMatchUnStarted()) {
                // Before a match starts, timePlayed is seeded with 715 when the league nick is NBA
                // or CBA (any case), otherwise 595; this value feeds the status string built
                // below.
                if ("NBA".equalsIgnoreCase(matchItemBean.getLeagueNick())
                        || "CBA".equalsIgnoreCase((matchItemBean.getLeagueNick()))) {
                    matchItemBean.setTimePlayed(715);
                } else {
                    matchItemBean.setTimePlayed(595);
                }
            }
            focus = matchItemBean.getFocus();
            setFollowed(focus);
            if (TextUtils.isEmpty(matchItemBean.getLeagueNick())) {
                tvMatchLeagueName.setText(getString(R.string.match_no_league_name));
            } else {
                // The group name, empty after checkNull when absent, is appended straight after
                // the league nick.
                String leagueName = matchItemBean.getLeagueNick() + StringUtils.checkNull(matchItemBean.getGroupName());
                tvMatchLeagueName.setText(leagueName);
            }
            // The status text comes from the match time, status, code, played time and sport 2; it
            // decides isCanPlay and is stored back on the bean.
            String matchStatusDesc = ConstantStatusCode.Companion.getSCString(matchItemBean.getMatchTime(),
                    matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode(), (int) matchItemBean.getTimePlayed(), 2);
            isCanPlay = ConstantStatusCode.Companion.isCanPlayVideo(matchStatusDesc);
            matchItemBean.setMatchStatusDesc(matchStatusDesc);
            // The start time is formatted as "yyyy-MM-dd HH:mm" and passed through
            // ChannelCodec.decode before display.
            String matchDateString = DateUtils.formatDate(bean.getMatchTime(), "yyyy-MM-dd HH:mm");
            matchDateTv.setText(ChannelCodec.decode(matchDateString));
            setText(tvHostName, matchItemBean.getHostTeamFullName());
            setText(tvGuestName, matchItemBean.getGuestTeamFullName());
            if (TextUtils.isEmpty(matchItemBean.getHostRank())) {
                TextUtils.isEmpty(matchItemBean.getGuestRank());
            }

            ImageLoader2.loadImage(this, matchItemBean.getHostTeamLogo(), ivHostLogo);
            ImageLoader2.loadImage(this, matchItemBean.getGuestTeamLogo(), ivGuestLogo);
            Integer hostScore;
            Integer guestScore;
            // Total scores are used only when both are above zero; otherwise the normal scores are
            // shown. Example: host 0 and guest 12 falls back to the normal scores.
            if (matchItemBean.getHostTeamScore() > 0 && matchItemBean.getGuestTeamScore() > 0) {
                hostScore = matchItemBean.getHostTeamScore();
                guestScore = matchItemBean.getGuestTeamScore();
            } else {
                hostScore = matchItemBean.getHostTeamNormalScore();
                guestScore = matchItemBean.getGuestTeamNormalScore();
            }
            updateMatchScoreText(hostScore, guestScore, true);
            updateMatchHalfScoreText(matchItemBean.getHostHalfScore(), matchItemBean.getGuestHalfScore(), true);

            // Each button needs its global switch plus the bean's flag; video is also switched per
            // league id.
            showLiveAndAnim(SportTypeChecker.isAnimLiveEnabled() && matchItemBean.isHasAnimLive(),
                    SportTypeChecker.isVideoLiveEnabled(matchItemBean.leagueId) && matchItemBean.isHasVideoLive());
            Logan.d("直播地址:", "flv格式:"+bean.getLiveFlvUrl() + "===\n" +
                    "  M3u8格式:"+bean.getLiveM3u8Url()+"");
            setStatusValue();
            // The countdown starts only for unstarted matches beginning within the next 86,400,000
            // ms (24 hours). Example: a start three hours away counts down, while one two days
            // away shows the status view.
            if (matchItemBean.isMatchUnStarted()) {
                long now = new Date().getTime();
                long time = this.matchItemBean.getMatchTime() - now;
                if (time > 0 && time < 86400000L) {
                    showCountDown(this.matchItemBean.getMatchTime());
                } else {
                    updateMatchStatusView(this.matchItemBean.getMatchStatus(), matchStatusDesc);
                }
            }
            // For any sport id other than 1, status code 31 replaces the label with the
            // basketball_midfield string.
            if (bean.getSportId() != 1 && bean.getMatchStatusCode() == 31) {
                setText(matchStatusTv, getString(R.string.basketball_midfield));
            }

        }
    }

    protected void updateHalfBallScore(BallScoreBean ballBean) {
        // Pushes for other matches are ignored. The first and second period scores are summed per
        // team, and a missing period counts as zero. Example: 25-22 and 30-28 show "55-50".
        if (ballBean.getMatchId() == matchId) {
            MatchScheduleTodayPeriodItemBean itemBeanFirst = ballBean.getFirstPeriod();
            MatchScheduleTodayPeriodItemBean itemBeanSecond = ballBean.getSecondPeriod();
            int hostScore = 0;
            int guestScore = 0;
            if (itemBeanFirst != null) {
                hostScore = itemBeanFirst.getTeam1();
                guestScore = itemBeanFirst.getTeam2();
            }
            if (itemBeanSecond != null) {
                hostScore = hostScore + itemBeanSecond.getTeam1();
                guestScore = guestScore + itemBeanSecond.getTeam2();
            }
            updateMatchHalfScoreText(hostScore, guestScore, true);
        }

    }


    /**
     * All four push observers follow one pattern: skip null, apply the change, then call
     * updateMatchDataCallback and updateTitleValue so the base views and title reflect it.
     */
    private Observer<BallScoreBean> ballScoreObserver = (Observer<BallScoreBean>) ballScoreBean -> {
        if (ballScoreBean != null) {
            updateHalfBallScore(ballScoreBean);
            updateMatchDataCallback();
            updateTitleValue();
        }
    };

    private void updateDispatchMatch(DispatchMatchBean bean) {
        // Only this match is handled, and pushes whose match time is still in the future are
        // dropped. Each push is split into a status bean and a score bean with the same update
        // timestamp. Status goes first, so the score redraw runs after the bean's status fields
        // change.
        if (bean.getMatchId() == matchId) {
            if (bean.getMatchTime() > new Date().getTime()) {
                return;
            }
            MatchStatusBean matchStatusBean = new MatchStatusBean(bean.getMatchId(), bean.getSportId(), bean.getMatchStatus(), bean.getMatchStatusCode(), bean.getMatchStatusDesc(), bean.getTimePlayed());
            matchStatusBean.setUpdateTimestamp(bean.getUpdateTimestamp());
            updateStatus(matchStatusBean);
            MatchScoreBean scoreBean = new MatchScoreBean(bean.getGuestTeamScore(), bean.getHostTeamScore(), bean.getMatchId(), bean.getSportId(), bean.getTimePlayed(), bean.getMatchTime());
            scoreBean.setUpdateTimestamp(bean.getUpdateTimestamp());
            updateScore(scoreBean);
        }
    }

    private Observer<MatchScoreBean> scoreObserver = (Observer<MatchScoreBean>) scoreBean -> {
        if (scoreBean != null) {
            updateScore(scoreBean);
            updateMatchDataCallback();
            updateTitleValue();
        }

    };
    private Observer<MatchStatusBean> statusObserver = (Observer<MatchStatusBean>) statusBean -> {
        if (statusBean != null) {
            updateStatus(statusBean);
            updateMatchDataCallback();
            updateTitleValue();
        }

    };

    private Observer<DispatchMatchBean> dispatchMatchObserver = (Observer<DispatchMatchBean>) bean -> {
        if (bean != null) {
            updateDispatchMatch(bean);
            updateMatchDataCallback();
            updateTitleValue();
        }
    };

    private void updateMatchHalfScoreText(Integer hostScore, Integer guestScore, boolean isMatchScoreShow) {
        // Shows "host-guest", such as "48-51", when isMatchScoreShow is true; false hides the half
        // score entirely.
        if (isMatchScoreShow) {
            String half_score_text = hostScore + "-" + guestScore;
            setText(tvMatchHalfScore, half_score_text);
            tvMatchHalfScore.setVisibility(View.VISIBLE);
        } else {
            tvMatchHalfScore.setVisibility(View.GONE);
        }
    }

    private void updateMatchScoreText(Integer hostScore, Integer guestScore, boolean isMatchScoreShow) {
        // Does nothing while the countdown runs, so pushed scores cannot replace the timer.
        if (isStartCountDown) return;
        if (isMatchScoreShow) {
            // Null scores count as zero. Numbers are shown only when isShowScore allows; for a
            // cancelled match at 0-0 the sum is 0, so nothing changes. The hide branch shows the
            // vs mark and makes the score INVISIBLE, which keeps its layout space.
            int hostScoreNum = hostScore == null ? 0 : hostScore;
            int guestScoreNum = guestScore == null ? 0 : guestScore;
            int sum = hostScoreNum + guestScoreNum;
            if (isShowScore(sum > 0)) {
                setText(tvMatchHostScore, String.valueOf(hostScoreNum));
                setText(tvMatchGuestScore, String.valueOf(guestScoreNum));
                setVisibility(F(R.id.vsMatch), false);
                tvMatchScoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(F(R.id.vsMatch), true);
            tvMatchScoreLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 秒计算
     *
     * @param endTime 出赛时间
     */
    @Override
    public void showCountDown(long endTime) {

        // The flag makes repeat calls no-ops until the countdown ends; the vs mark, half score and
        // separator stay hidden while the countdown layout shows.
        if (isStartCountDown) return;
        isStartCountDown = true;
        F(R.id.vsMatch).setVisibility(View.INVISIBLE);
        F(R.id.tvMatchHalfScore).setVisibility(View.INVISIBLE);
        F(R.id.coutDownLayout).setVisibility(View.VISIBLE);
        if (F(R.id.tvSepLine02) != null) {
            F(R.id.tvSepLine02).setVisibility(View.INVISIBLE);
        }
        handler = new LifecycleHandler(this){
            @Override
            public void handleMessage(Message msg) {
                // If the time view is gone, the timer is cancelled and the flag cleared so no
                // further ticks are posted.
                if (F(R.id.txtTime) == null) {
                    timer.cancel();
                    isStartCountDown = false;
                    return;
                }
                // Message 1 carries the "HH:MM:SS" text; message 2 hides the countdown and
                // restores the vs mark, half score and separator.
                if (msg.what == 1) {
                    ((TextView) F(R.id.txtTime)).setText(msg.obj.toString());
                } else if (msg.what == 2) {
                    F(R.id.coutDownLayout).setVisibility(View.INVISIBLE);
                    F(R.id.tvMatchHalfScore).setVisibility(View.VISIBLE);
                    F(R.id.vsMatch).setVisibility(View.VISIBLE);
                    if (F(R.id.tvSepLine02) != null) {
                        F(R.id.tvSepLine02).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // Runs at once and then every 1000 ms on the inherited timer's thread, which is why the
        // text goes through the handler.
        timer.schedule(new TimerTask() {
            public void run() {
                long now = new Date().getTime();
                // Remaining seconds are split into zero-padded parts. Example: 3,725,000 ms gives
                // 3725 s, hour 1 as "01", 125 s left, minute 2 as "02", second 5 as "05", so
                // "01:02:05".
                long time = (endTime - now) / 1000;
                if (time >= 0) {
                    long hour = time / 3600;
                    String hourShowStr = hour < 10 ? "0" + hour : String.valueOf(hour);
                    time = time - hour * 60 * 60;
                    long minute = time / 60;
                    String minuteShowStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                    long second = time - minute * 60;
                    String secondShowStr = second < 10 ? "0" + second : String.valueOf(second);
                    handler.sendMessage(handler.obtainMessage(1, hourShowStr + ":" + minuteShowStr + ":" + secondShowStr));
                } else {
                    // Once the start time passes, the timer is cancelled and the flag cleared
                    // before the finish message, so score updates can draw again.
                    timer.cancel();
                    isStartCountDown = false;
                    handler.sendMessage(handler.obtainMessage(2, null));
                }
            }
        }, 0, 1000);
    }

    /**
     * 更新状态
     *
     * @param checkMatchStatus 比赛状态
     * @param matchStatusDesc  比赛状态描述
     */
    private void updateMatchStatusView(int checkMatchStatus, String matchStatusDesc) {
        // Status 1 hides both score displays; setStatusValue then redraws the status label in
        // every case.
        if (checkMatchStatus == 1) {
            updateMatchScoreText(0, 0, false);
            updateMatchHalfScoreText(0, 0, false);
        }
        setStatusValue();
    }

    private void updateOtherMatchRedcard(RedCardBean redCardBean) {
        scoreAnimationHelper.showRedCard(redCardBean, false);
    }

    private void updateOtherMatchScore(MatchScoreBean scoreBean) {
        if (scoreBean.getSportId() == 2) {
            scoreAnimationHelper.showScore(scoreBean, scoreBean.getTitle(), false);
        }
    }

    private void updateScore(MatchScoreBean scoreBean) {
        // Pushes for a match still in the future, for another match, or before the bean loads are
        // ignored; otherwise both scores go into the bean and then onto the screen.
        long now = new Date().getTime();
        if (scoreBean.getMatchTime() > now) return;
        if (scoreBean.getMatchId() == matchId) {
            if (matchItemBean != null) {
                matchItemBean.setHostTeamScore(scoreBean.getHostTeamScore());
                matchItemBean.setGuestTeamScore(scoreBean.getGuestTeamScore());
                updateMatchScoreText(scoreBean.getHostTeamScore(), scoreBean.getGuestTeamScore(), true);
            }
        }
    }

    private boolean canUpdateStatus(int oldStatus, int newStatus, long oldTime, long newTime) {
        boolean canUpdate = false;
        // Code 10 is treated as 0 on both sides. A higher new code is accepted, and an equal code
        // only when the new played time is smaller. Example: old 10 at 300 and new 0 at 280 both
        // become 0, and 280 < 300 accepts it.
        if (oldStatus == 10) {
            oldStatus = 0;
        }

        if (newStatus == 10) {
            newStatus = 0;
        }

        if (oldStatus == newStatus) {
            if (newTime < oldTime) {
                canUpdate = true;
            }
        } else if (newStatus > oldStatus) {
            canUpdate = true;
        }
        return canUpdate;
    }

    private boolean isShowScore(boolean hasScore) {
        // Living or finished matches always show scores; cancelled matches show them only when the
        // sum is above zero.
        return matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished() || (matchItemBean.isMatchCanceled() && hasScore));
    }

    private void updateStatus(MatchStatusBean statusBean) {
        if (matchItemBean == null) return;
        // Played times are compared as absolute values. An accepted push updates time, status and
        // code on the bean, then builds the description from the push's own status and played time
        // before redrawing.
        long oldTime = matchItemBean.getTimePlayed();
        if (statusBean.getMatchId() == matchId) {
            if (canUpdateStatus(matchItemBean.getMatchStatusCode(), statusBean.getMatchStatusCode(), Math.abs(oldTime), Math.abs(statusBean.getTimePlayed()))) {
                matchItemBean.setTimePlayed(Math.abs(statusBean.getTimePlayed()));
                matchItemBean.setMatchStatus(ConstantStatusCode.Companion.getMatchStatus(statusBean.getMatchStatusCode()));
                matchItemBean.setMatchStatusCode(statusBean.getMatchStatusCode());
                String matchStatusDesc = ConstantStatusCode.Companion.getSCString(matchItemBean.getMatchTime(), statusBean.getMatchStatus(), statusBean.getMatchStatusCode(), statusBean.getTimePlayed(), 2);
                isCanPlay = ConstantStatusCode.Companion.isCanPlayVideo(matchStatusDesc);
                updateMatchStatusView(statusBean.getMatchStatus(), matchStatusDesc);
            }
        }
    }

    @Override
    protected void addLiveEventBusObserve() {
        // The status report with sport 2 runs after the base observers are added. The four keys
        // are bound to this activity as lifecycle owner, so their observers stop with it.
        super.addLiveEventBusObserve();
        MatchStatusReporter.report(2, matchId);
        LiveEventBus.get("status_basketball_single", MatchStatusBean.class)
                .observe(this, statusObserver);
        LiveEventBus.get("score_basketball_single", MatchScoreBean.class)
                .observe(this, scoreObserver);
        LiveEventBus.get("matchScoreBasketball_single", BallScoreBean.class)
                .observe(this, ballScoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }
}

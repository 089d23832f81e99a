/*
 * Shows a baseball match detail header and keeps it current: the match is loaded through the
 * detail view model, then the team names, ranks, logos, league, date, score, current-round counts
 * and batting-side indicator are filled in from the shared matchItemBean. Three LiveEventBus
 * streams (status, ball score and dispatched full updates) then change that same bean and the
 * views in place. Pushes for another match, or pushes that arrive before the bean has loaded, are
 * dropped, and score pushes are also dropped while a pre-match countdown runs. The class also
 * builds the tab pages from feature flags, routes the animation and video buttons, and makes back
 * press close an open player before it leaves the screen.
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

import com.galvarel.app.base.baselib.data.match.ConstantStatusCode;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.DispatchMatchBean;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.AnchorThisFragment;
import com.galvarel.app.score.ui.detail.fragment.BaseballMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.IndexFragment;
import com.galvarel.app.score.ui.detail.fragment.MatchLiveChatFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BallScoreBean;
import unnamed.ChannelCodec;
import unnamed.DateUtils;
import unnamed.ImageLoader2;
import unnamed.LeagueNameUtils;
import unnamed.LiveCheckUtils;
import unnamed.MatchStatusBean;
import unnamed.MatchStatusReporter;
import unnamed.ScoreEvent;
import unnamed.ScorePushBean;
import unnamed.ViewUtils;

public class BaseballMatchActivity extends BaseMatchActivity {
    private ConstraintLayout matchInfoContainer;
    private TextView matchStatusTv;
    private TextView tvHostName1;
    private TextView tvGuestName1;
    private TextView tvHostRank;
    private TextView tvGuestRank;
    private ImageView ivHostLogo1;
    private ImageView ivGuestLogo1;
    private LinearLayout tvMatchGameLayout;
    private LinearLayout currentRoundLayout;
    private LinearLayout liveOrAnimBtnLayout;
    private FrameLayout btnAnimLive, btnVideoLive;
    private TextView tvMatchLeagueName;
    private TextView matchDateTv;
    private TextView tvMatchGameHostScore;
    private TextView tvMatchGameGuestScore;
    private TextView currentRoundLine;
    private TextView currentRoundHostPoint;
    private TextView currentRoundGuestPoint;
    private ImageView currentRoundHostIndicator;
    private ImageView currentRoundGuestIndicator;
    private TextView vsMatch;
    /**
     * Status codes that isUnComing treats as upcoming, alongside match status 1; filled in
     * initData.
     */
    private List<Integer> list = new ArrayList<>();

    @Override
    protected void addLiveEventBusObserve() {
        // Reports this sport (3, the same value getSportType returns) with the match id, then
        // subscribes to the three push streams. Each subscription is bound to this activity as
        // lifecycle owner, so updates only reach it while the activity lives.
        super.addLiveEventBusObserve();
        MatchStatusReporter.report(3, matchId);
        LiveEventBus.get("status_baseball_single", MatchStatusBean.class).observe(this, statusObserver);
        LiveEventBus.get("score_baseball_single", BallScoreBean.class).observe(this, ballScoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    @Override
    protected void initView() {
        super.initView();
        initVoteView();
        // Video and animation containers are fields of the base class; they are looked up here so
        // the base player logic can use this layout's frames.
        videoContainer = F(R.id.fl_match_video_container);
        animationContainer = F(R.id.fl_match_animation_container);

        vsMatch = F(R.id.vsMatch);
        matchInfoContainer = F(R.id.matchInfoContainer);
        matchStatusTv = F(R.id.matchStatusTv);
        tvHostName1 = F(R.id.tvHostName);
        tvGuestName1 = F(R.id.tvGuestName);
        tvHostRank = F(R.id.tvHostRank);
        tvGuestRank = F(R.id.tvGuestRank);
        ivHostLogo1 = F(R.id.ivHostLogo);
        ivGuestLogo1 = F(R.id.ivGuestLogo);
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

        // Both sides show the same baseball icon; handlerSuccess and updateBallScore later switch
        // only their visibility to mark the side at bat.
        currentRoundHostIndicator.setImageResource(R.mipmap.ic_baseball);
        currentRoundGuestIndicator.setImageResource(R.mipmap.ic_baseball);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Clicks arrive in processClick, which tells the two buttons apart by view id.
        btnAnimLive.setOnClickListener(this);
        btnVideoLive.setOnClickListener(this);
    }

    @Override
    public int getSportType() {
        // sport type code for baseball
        return 3;
    }

    @Override
    protected String getLeftTeamName() {
        // The bean is null until the first successful load, so the base name is used until then.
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
    protected int getHeaderLayoutId() {
        return R.layout.activity_baseball_match_live;
    }

    @Override
    protected int getMatchBackGround() {
        return R.mipmap.bg_baseball_01;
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
    protected void initData() {
        super.initData();

        // The list is appended to on each call; duplicates would not change the result of contains
        // in isUnComing.
        list.add(0);
        list.add(404);
        list.add(42);
        list.add(41);
        list.add(40);
        // A successful load replaces the shared bean and redraws the header through
        // loadDataFinish. A failed load goes to the base error display and leaves the old bean in
        // place.
        matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean data) {
                matchItemBean = data;
                loadDataFinish();
            }

            @Override
            public void onFailed(int code, String msg) {
                showMatchInfoFail(code, msg);
            }
        });
    }

    @Override
    protected void showCollectView() {
        // Acts only while the match is live or not yet finished, and stops early when the web view
        // is visible.
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || !matchItemBean.isMatchFinished())) {
            if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
                return;
            }
            if (getDKPlayer() != null) {
                getDKPlayer().getVisibility();
            }
        }
    }

    @Override
    protected void loadData() {
        // The result arrives through the observer registered in initData, not as a return value.
        matchDetailVM.loadMatchInfo(matchId);
    }

    @Override
    protected void loadDataFinish() {
        super.loadDataFinish();
        // Any exception while filling the header is printed rather than thrown, so a malformed
        // bean leaves a partly filled header instead of closing the screen.
        try {
            handlerSuccess(matchItemBean);
            handlerSuccessEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the whole header from a freshly loaded bean. Later steps override earlier ones, so the
     * live/not-live block near the end decides the final state of the current-round views even
     * after the complete/upcoming check hid them.
     */
    private void handlerSuccess(MatchItemBean data) {
        matchItemBean = data;
        if (matchItemBean != null) {
            focus = matchItemBean.getFocus();
            setFollowed(focus);
            if (TextUtils.isEmpty(matchItemBean.getLeagueNick())) {
                tvMatchLeagueName.setText(getString(R.string.match_no_league_name));
            } else {
                setText(tvMatchLeagueName, matchItemBean.getLeagueNick());
            }
            // The played time is cast to int before it is passed to the status text builder. The
            // last argument, 3, is the same sport value as getSportType.
            long enMillisTimestamp = matchItemBean.getTimePlayed();
            String matchStatus = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode(), (int) enMillisTimestamp, 3);
            isCanPlay = ConstantStatusCode.isCanPlayVideo(matchStatus);
            matchItemBean.setMatchStatusDesc(matchStatus);
            String time = DateUtils.formatDate(matchItemBean.getMatchTime(), "yyyy-MM-dd HH:mm");
            // The formatted date goes through ChannelCodec.convert before it is shown.
            time = ChannelCodec.convert(time);
            matchDateTv.setText(time);

            setText(tvHostName1, matchItemBean.getHostTeamFullName());
            setText(tvGuestName1, matchItemBean.getGuestTeamFullName());
            // The host rank name is passed after the rank number and the guest rank name before
            // it, so the two labels are formatted from mirrored argument positions.
            String hostRank = LeagueNameUtils.formatRank("", String.valueOf(matchItemBean.getHostRank()), matchItemBean.getHostRankName());
            setText(tvHostRank, hostRank);
            setVisibility(tvHostRank, true);
            ImageLoader2.loadImage(this, matchItemBean.getHostTeamLogo(), ivHostLogo1);
            String guestRank = LeagueNameUtils.formatRank(matchItemBean.getGuestRankName(), String.valueOf(matchItemBean.getGuestRank()), "");
            setText(tvGuestRank, guestRank);
            setVisibility(tvGuestRank, true);
            ImageLoader2.loadImage(this, matchItemBean.getGuestTeamLogo(), ivGuestLogo1);

            // A status code of 0 or below leaves the score row as it was; updateMatchScoreText
            // below may still show or hide it.
            if (matchItemBean.getMatchStatusCode() > 0) {
                tvMatchGameLayout.setVisibility(View.VISIBLE);
                setText(tvMatchGameHostScore, String.valueOf(matchItemBean.getHostTeamScore()));
                setText(tvMatchGameGuestScore, String.valueOf(matchItemBean.getGuestTeamScore()));
            }

            // Complete or upcoming matches hide the current-round counts and both indicators; a
            // live match re-shows them a few lines further down.
            if (isComplete(matchItemBean.getMatchStatusCode(), matchItemBean.getMatchStatus()) || isUnComing(matchItemBean.getMatchStatusCode(), matchItemBean.getMatchStatus())) {
                setVisibility(currentRoundLayout, false);
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
            }
            if (!isComplete(matchItemBean.getMatchStatusCode(), matchItemBean.getMatchStatus())) {
                showCollectView();
            }

            setText(currentRoundGuestPoint, matchItemBean.getGuestCurrentDisk());
            setText(currentRoundHostPoint, matchItemBean.getHostCurrentDisk());

            updateMatchScoreText(true);
            if (matchItemBean.isMatchLiving()) {
                setVisibility(currentRoundLine, View.VISIBLE);
                setVisibility(currentRoundLayout, View.VISIBLE);
                // Side 1 marks the host at bat; any other value, including 0, marks the guest.
                if (matchItemBean.getSide() != 1) {
                    setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                    setVisibility(currentRoundGuestIndicator, View.VISIBLE);
                } else {
                    setVisibility(currentRoundHostIndicator, View.VISIBLE);
                    setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
                }
            } else {
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
                setVisibility(currentRoundLine, View.INVISIBLE);
                setVisibility(currentRoundLayout, View.INVISIBLE);
            }

            // The animation button needs both the global animation flag and the match's own
            // animation feed. The video button needs the league to be on the video list and the
            // match to have a video feed. showLiveAndAnim can still hide video by status.
            showLiveAndAnim(LiveCheckUtils.isAnimEnabled() && matchItemBean.isHasAnimLive(), LiveCheckUtils.isVideoLeague(matchItemBean.leagueId) && matchItemBean.isHasVideoLive());
            Logan.e("直播地址:", "flv格式:" + matchItemBean.getLiveFlvUrl() + "===\n  M3u8格式:" + matchItemBean.getLiveM3u8Url());
            setStatusValue();

            if (matchItemBean.isMatchUnStarted()) {
                // The countdown is shown only when kick-off is in the future and less than 24
                // hours away (86,400,000 ms). For example, a start two hours ahead gives 7,200,000
                // ms and starts the countdown, while a start two days ahead fails the check and
                // shows the "vs" state through updateMatchScoreText(false).
                long time1 = matchItemBean.getMatchTime() - new Date().getTime();
                if (time1 > 0 && time1 < (24 * 60 * 60 * 1000)) {
                    showCountDown(matchItemBean.getMatchTime());
                } else {
                    updateMatchScoreText(false);
                }
            }

            // For live matches, the status text is set again from the description computed above,
            // after the parameterless setStatusValue call.
            if (matchItemBean.isMatchLiving() && !TextUtils.isEmpty(matchItemBean.getMatchStatusDesc())) {
                setStatusValue(matchItemBean.getMatchStatusDesc());
            }
        }
    }

    private boolean isComplete(int matchStatusCode, int matchStatus) {
        // Complete means code 100, code 43 or match status 3; updateBallScore and showLiveAndAnim
        // test status 3 and code 100 separately.
        return matchStatusCode == 100 || matchStatus == 3 || matchStatusCode == 43;
    }

    private boolean isUnComing(int matchStatusCode, int matchStatus) {
        // Upcoming means match status 1, or a code found in the list filled in initData.
        return matchStatus == 1 || list.contains(matchStatusCode);
    }

    @Override
    protected String getHostScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            // Reads the displayed text, which updateBallScore sets from each push, so this follows
            // the latest pushed score rather than the bean.
            return tvMatchGameHostScore.getText().toString();
        }
        return super.getHostScore();
    }

    @Override
    protected String getGuestScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return tvMatchGameGuestScore.getText().toString();
        }
        return super.getGuestScore();
    }

    @Override
    protected String getCenterMatchScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            // Builds the header score from the bean, e.g. host 3 and guest 2 give "3 - 2".
            return new StringBuffer(String.valueOf(matchItemBean.getHostTeamScore())).append(" - ").append(String.valueOf(matchItemBean.getGuestTeamScore())).toString();
        }
        return super.getCenterMatchScore();
    }

    private Observer<MatchStatusBean> statusObserver = new Observer<MatchStatusBean>() {
        @Override
        public void onChanged(MatchStatusBean pushStatus) {
            Logan.d("pushStatus:" + pushStatus);
            // Null pushes are ignored. Exceptions are printed so one bad push does not stop later
            // ones, and the data callback and title refresh run only when updateStatus did not
            // throw.
            if (pushStatus == null) {
                return;
            }
            try {
                updateStatus(pushStatus);
                updateMatchDataCallback();
                updateTitleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Observer<BallScoreBean> ballScoreObserver = new Observer<BallScoreBean>() {
        @Override
        public void onChanged(BallScoreBean pushBallScore) {
            if (pushBallScore == null) {
                return;
            }
            try {
                updateBallScore(pushBallScore);
                updateMatchDataCallback();
                updateTitleValue();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The last scoring animation shown. canShow compares new totals against it so that the same
     * total is not animated twice.
     */
    private ScorePushBean tempPushScore = null;

    /**
     * Applies one score push for this match. The drop checks come first and run in order: no bean
     * yet, countdown running, then another match id. After them the stored game points are
     * compared with the pushed ones to decide whether a scoring animation plays, and the score
     * texts, round counts, side indicator and status text are then refreshed from the push.
     */
    private void updateBallScore(BallScoreBean pushBallScore) {
        if (matchItemBean == null) {
            return;
        }
        if (isStartCountDown) {
            return;
        }
        if (!(matchItemBean.getMatchId() == pushBallScore.getMatchId())) {
            return;
        }

        // Game points come in as text; getTennisGameCore turns them into comparable ints, with any
        // value containing "A" ranked above all numbers.
        int hostGamePoint = getTennisGameCore(matchItemBean.getHostGameScore());
        int pushHostGamePoint = getTennisGameCore(pushBallScore.getHostGame());

        int guestGamePoint = getTennisGameCore(matchItemBean.getGuestGameScore());
        int pushGuestGamePoint = getTennisGameCore(pushBallScore.getGuestGame());

        List<Integer> whoScore = computeWhoScore(hostGamePoint, pushHostGamePoint, guestGamePoint, pushGuestGamePoint);
        // Index 2 of the result is the scorer code: 1 for host, 2 for guest, 0 for no scorer.
        int code = whoScore.get(2);
        if (code > 0) {
            // The derived point values are written into the bean's host and guest team score
            // fields before any animation is considered.
            matchItemBean.setHostTeamScore(whoScore.get(0));
            matchItemBean.setGuestTeamScore(whoScore.get(1));
            // No animation is shown once the match has status 3 or code 100.
            if (matchItemBean.getMatchStatus() != 3
                    && matchItemBean.getMatchStatusCode() != 100) {
                if (canShow(whoScore.get(0) + whoScore.get(1))) {
                    // The animation bean is built from the derived guest value, the derived host
                    // value, the match id, whether the host scored, and the sum of both values.
                    // Replacing tempPushScore makes this sum the new floor for canShow.
                    tempPushScore = new ScorePushBean(whoScore.get(1), whoScore.get(0), matchItemBean.getMatchId(), code == 1 ? true : false, whoScore.get(0) + whoScore.get(1));
                    scoreAnimationHelper.show(tempPushScore, false);
                }
            }
        }
        // updateScore ignores its argument and only re-runs updateMatchScoreText(true).
        updateScore(pushBallScore);
        matchItemBean.setSide(pushBallScore.getSide());

        matchItemBean.setGuestCurrentDisk(String.valueOf(pushBallScore.getGuestCurrentDisk()));
        matchItemBean.setHostCurrentDisk(String.valueOf(pushBallScore.getHostCurrentDisk()));

        setText(currentRoundGuestPoint, String.valueOf(pushBallScore.getGuestCurrentDisk()));
        setText(currentRoundHostPoint, String.valueOf(pushBallScore.getHostCurrentDisk()));
        long enMillisTimestamp = matchItemBean.getTimePlayed();
        // The status text is rebuilt here because the bean's status may have just been changed by
        // updateStatus on the dispatch path.
        String matchStatus = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode(), (int) enMillisTimestamp, 3);
        isCanPlay = ConstantStatusCode.isCanPlayVideo(matchStatus);
        matchItemBean.setMatchStatusDesc(matchStatus);
        if (matchItemBean.isMatchLiving()) {
            setVisibility(currentRoundLine, View.VISIBLE);
            setVisibility(currentRoundLayout, View.VISIBLE);
            // Uses the pushed side directly; it was also stored in the bean above so that a later
            // handlerSuccess redraw agrees with it.
            if (pushBallScore.getSide() != 1) {
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.VISIBLE);
            } else {
                setVisibility(currentRoundHostIndicator, View.VISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
            }
        } else {
            setVisibility(currentRoundHostIndicator, View.INVISIBLE);
            setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
            setVisibility(currentRoundLine, View.INVISIBLE);
            setVisibility(currentRoundLayout, View.INVISIBLE);
        }

        if (Integer.valueOf(matchItemBean.getHostTeamScore()) != null) {
            tvMatchGameLayout.setVisibility(View.VISIBLE);
            // The score row shows the push's own host and guest scores, not the derived game-point
            // values stored in the bean above.
            setText(tvMatchGameHostScore, "" + pushBallScore.getHostScore());
            setText(tvMatchGameGuestScore, "" + pushBallScore.getGuestScore());
        } else {
            tvMatchGameLayout.setVisibility(View.INVISIBLE);
        }

        // Either a pushed code of 100 or a finished bean hides the current-round counts, even if
        // the live branch above just showed them.
        if (pushBallScore.getMatchStatusCode() == 100 || matchItemBean.isMatchFinished()) {
            setVisibility(currentRoundLayout, View.INVISIBLE);
        }

    }

    /**
     * Allows an animation unless one has already been shown for the same or a higher total. With
     * no earlier animation it allows it. For example, a stored total of 30 and a new total of 45
     * raise the stored total to 45 and allow it, and a second push totalling 45 is refused.
     */
    private boolean canShow(int tempScore) {
        if (tempPushScore != null) {
            if (tempPushScore.getScore() < tempScore) {
                tempPushScore.setScore(tempScore);
            } else {
                return false;
            }
        }
        return true;
    }


    //[left,right,status] 1-left,2-right
    private List<Integer> computeWhoScore(int hostGamePoint, int pushHostGamePoint, int guestGamePoint, int pushGuestGamePoint) {
        int code = 0;
        int left = hostGamePoint;
        int right = guestGamePoint;

        if (pushHostGamePoint < hostGamePoint || pushGuestGamePoint < guestGamePoint) {
            code = 0;
            left = hostGamePoint;
            right = guestGamePoint;
        } else if (pushHostGamePoint > hostGamePoint) {
            code = 1;
            left = pushHostGamePoint;
            right = pushGuestGamePoint;
        } else if (pushGuestGamePoint > guestGamePoint) {
            code = 2;
            left = pushHostGamePoint;
            right = pushGuestGamePoint;
        } else {
            if (pushHostGamePoint > 0) {
                code = 1;
                left = pushHostGamePoint;
                right = pushGuestGamePoint;
            } else if (pushGuestGamePoint > 0) {
                code = 2;
                left = pushHostGamePoint;
                right = pushGuestGamePoint;
            } else {
                code = 0;
                left = pushHostGamePoint;
                right = pushGuestGamePoint;
            }
        }
        List<Integer> scores = new ArrayList<>();
        scores.add(left);
        scores.add(right);
        scores.add(code);
        return scores;
    }

    private void updateScore(ScoreEvent pushBallScore) {
        updateMatchScoreText(true);
    }

    /**
     * A dispatch push carries the full match state; it is split into a status update and a score
     * update.
     */
    private Observer<DispatchMatchBean> dispatchMatchObserver = new Observer<DispatchMatchBean>() {
        @Override
        public void onChanged(DispatchMatchBean dispatchMatchBean) {
            if (dispatchMatchBean != null) {
                try {
                    updateDispatchMatch(dispatchMatchBean);
                    updateMatchDataCallback();
                    updateTitleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void updateDispatchMatch(DispatchMatchBean dispatchMatch) {
        // Only pushes for this screen's match are applied. The status is applied before the score
        // so that updateBallScore sees the new status when it chooses the live or not-live layout.
        if (dispatchMatch.getMatchId() == matchId) {
            MatchStatusBean pushStatus = new MatchStatusBean(dispatchMatch.getMatchId(),
                    dispatchMatch.getSportId(), dispatchMatch.getMatchStatus(), dispatchMatch.getMatchStatusCode(), dispatchMatch.getMatchStatusDesc(), dispatchMatch.getTimePlayed());
            updateStatus(pushStatus);
            BallScoreBean pushBallScore = new BallScoreBean(dispatchMatch.getHostTeamScore(), dispatchMatch.getGuestTeamScore(),
                    dispatchMatch.getHostCurrentDisk(), dispatchMatch.getGuestCurrentDisk(), dispatchMatch.getHostGameScore(), dispatchMatch.getGuestGameScore(), dispatchMatch.getMatchId(), dispatchMatch.getSide(), dispatchMatch.getMatchStatusCode());
            updateBallScore(pushBallScore);
        }

    }

    /**
     * True shows the score row instead of "vs", but only when the match is live or finished. False
     * shows "vs" and hides the score row and the current-round counts. Neither changes anything
     * while the countdown is running.
     */
    private void updateMatchScoreText(boolean isFinish) {
        if (isStartCountDown) {
            return;
        }
        if (isFinish) {
            if (!isShowScore()) {
                return;
            }
            vsMatch.setVisibility(View.GONE);
            tvMatchGameLayout.setVisibility(View.VISIBLE);
        } else {
            vsMatch.setVisibility(View.VISIBLE);
            tvMatchGameLayout.setVisibility(View.INVISIBLE);
            currentRoundLayout.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isShowScore() {
        return (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished()));
    }

    /**
     * An empty or null value counts as 0, and any value containing "A" counts as 50. Any other
     * non-numeric text throws NumberFormatException. On the status, score and dispatch observer
     * paths, that exception is caught and logged.
     */
    private int getTennisGameCore(String gamePoint) {
        int point = 0;
        if (!TextUtils.isEmpty(gamePoint)) {
            if (gamePoint.contains("A")) {
                point = 50;
            } else {
                point = Integer.parseInt(gamePoint);
            }
        }
        return point;
    }

    /**
     * Applies a status push for this match. The bean's status is derived from the pushed code
     * through ConstantStatusCode, and the status text is rebuilt with a played time of 0, unlike
     * handlerSuccess and updateBallScore, which pass the bean's played time.
     */
    private void updateStatus(MatchStatusBean pushStatus) {
        try {
            if (!(pushStatus.getMatchId() == matchId)) {
                return;
            }
            if (matchItemBean == null) {
                return;
            }
            matchItemBean.setMatchStatus(ConstantStatusCode.getMatchStatus(pushStatus.getMatchStatusCode()));
            matchItemBean.setMatchStatusCode(pushStatus.getMatchStatusCode());
            String matchStatus = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode(), 0, 3);
            isCanPlay = ConstantStatusCode.isCanPlayVideo(matchStatus);
            matchItemBean.setMatchStatusDesc(matchStatus);
            setStatusValue();

            // The branch uses the push's own status and code, not the values just stored in the
            // bean. Complete and in-play both show the score and the current-round counts, and
            // upcoming shows "vs".
            if (isComplete(pushStatus.getMatchStatusCode(), pushStatus.getMatchStatus())) {
                updateMatchScoreText(true);
                setVisibility(currentRoundLayout, true);
            } else if (isUnComing(pushStatus.getMatchStatusCode(), pushStatus.getMatchStatus())) {
                updateMatchScoreText(false);
                currentRoundLayout.setVisibility(View.INVISIBLE);
            } else {
                updateMatchScoreText(true);
                setVisibility(currentRoundLayout, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isShowTimeTag() {
        return false;
    }

    /**
     * 设置直播和动画的弹出状态
     */
    protected void showLiveAndAnim(boolean isShowAnim, boolean isShowLive) {
        setVisibility(btnAnimLive, isShowAnim);
        if (matchItemBean != null) {
            // A match status above 2 hides the video button whatever the caller asked for.
            if (matchItemBean.getMatchStatus() > 2) {
                isShowLive = false;
            }
        }
        setVisibility(btnVideoLive, isShowLive);
        // The divider between the buttons shows only when both are visible, and the whole button
        // row only when at least one is visible.
        setVisibility(F(R.id.lineLiveOrAnim), isShowAnim && isShowLive);
        setVisibility(liveOrAnimBtnLayout, isShowAnim || isShowLive);
    }

    @Override
    protected void initTabPages() {
        // Both lists are cleared first so that rebuilding the tabs does not repeat pages. Each
        // page is added only when its feature flag is on, and titles and fragments are added in
        // pairs so their indexes match.
        titles.clear();
        fragments.clear();
        if (LiveCheckUtils.isOutsEnabled()) {
            titles.add(getString(R.string.score_match_info));
            fragments.add(BaseballMatchOutsFragment.newInstance(matchItemBean));
        }
        if (LiveCheckUtils.isChatEnabled()) {
            titles.add(getString(R.string.score_talk_ball));
            fragments.add(MatchLiveChatFragment.newInstance(String.valueOf(getMatchId()), liveRoomParams));
        }
        if (LiveCheckUtils.isAnchorEnabled()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(),""));
        }
        if (LiveCheckUtils.isIndexEnabled()) {
            titles.add(StringChartEncrypt.zhi_shu);
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId("" + matchId);
            // Match type 3 matches the sport value from getSportType. The match time is set only
            // once the bean has loaded.
            indexParams.setMatchType(3);
            if (matchItemBean != null) {
                indexParams.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(indexParams, matchItemBean));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open player or web view and consumes the press; only when neither
        // is shown does the activity go back.
        if (checkBack()) {
            return;
        }
        super.onBackPressed();
    }

    private boolean checkBack() {
        if (ViewUtils.INSTANCE.isShown(dkVideoView)) {
            // A full-screen video only leaves full screen on the first back press; the next press
            // releases the player and restores the header through exitPlayerModel.
            if (isFullScreen()) {
                setFullScreen(false);
                dkVideoView.stopFullScreen();
                return true;
            } else {
                dkVideoView.release();
                setVisibility(dkVideoView, false);
                exitPlayerModel();
                return true;
            }
        }
        if (ViewUtils.INSTANCE.isShown(matchWebView)) {
            setVisibility(matchWebView, false);
            exitPlayerModel();
            return true;
        }
        return false;
    }

    @Override
    protected void processClick(View view) {
        super.processClick(view);
        // Both buttons do nothing until the bean has loaded, and both are blocked by
        // checkTextStatus for not-started and above-3 statuses.
        if (view.getId() == R.id.btnAnimLive) {
            if (matchItemBean == null) {
                return;
            }
            if (!checkTextStatus()) return;
            String animUrl = StringUtils.checkNull(matchItemBean.getAnimUrl());
            String obliqueAnimUrl = StringUtils.checkNull(matchItemBean.getObliqueAnimUrl());
            // When both the straight and the oblique animation URLs exist, the user chooses in a
            // dialog. Otherwise the oblique URL is used when the straight one is empty, and the
            // straight URL in every other case.
            if (!animUrl.equals("") && !obliqueAnimUrl.equals("")) {
                showAnimDialog();
            } else {
                String animationUrl = animUrl.equals("") ? matchItemBean.getObliqueAnimUrl() : matchItemBean.getAnimUrl();
                startAnimLive(animationUrl, matchItemBean.is45AnimUrl());
            }
        } else if (view.getId() == R.id.btnVideoLive) {
            if (matchItemBean == null) {
                return;
            }
            if (!checkTextStatus()) return;
            if (!checkLiveStatus(matchItemBean)) return;
            if (matchItemBean.getVideoSources() > 1) {
                mVideoLine = 0;
                videoChange(false);
            } else {
                int sourceType = matchItemBean.whichOneVideoSource();
                if (sourceType == 0) {
                    mVideoLine = 0;
                    startVideoLive();
                } else if (sourceType == 1) {
                    mVideoLine = 1;
                    if (TextUtils.isEmpty(matchItemBean.getVid())) {
                        showToastMsgShort(getString(R.string.score_video_dismiss_we_are_finding));
                    } else {
                        matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                    }
                } else {
                    showToastMsgShort(getString(R.string.score_video_dismiss_we_are_finding));
                }
            }
        }
    }

    /**
     * The caller must make sure matchItemBean is not null. Status 1 and any status above 3 show a
     * toast and block the action, and statuses 2 and 3 pass.
     */
    protected boolean checkTextStatus() {
        if (matchItemBean.getMatchStatus() > 3) {
            showToastMsgShort(getString(R.string.match_no_finished));
            return false;
        } else if (matchItemBean.getMatchStatus() == 1) {
            showToastMsgShort(getString(R.string.match_un_started));
            return false;
        }
        return true;
    }

    @Override
    protected void setPlayerModel() {
        super.setPlayerModel();
        // Player mode hides the header info and the button row so the player can use the header
        // space; exitPlayerModel restores both.
        matchInfoContainer.setVisibility(View.GONE);
        liveOrAnimBtnLayout.setVisibility(View.GONE);
    }

    @Override
    protected void exitPlayerModel() {
        super.exitPlayerModel();
        matchInfoContainer.setVisibility(View.VISIBLE);
        liveOrAnimBtnLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected RelativeLayout getMatchTopLayout() {
        // Looked up on every call rather than cached in a field.
        return findViewById(R.id.rl_top_layout);
    }
}

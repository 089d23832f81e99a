/*
 * Shows a live tennis match: the team header, per-set scores with a serve marker, paired statistic
 * arcs and bars, and lists of match events grouped under tabs. initData subscribes to LiveEventBus
 * pushes and, unless the match has not started, asks TennisMatchOutsVM for score, stats and
 * events; the observers set up in bindEvent draw each result into the layout when it arrives.
 * Status pushes for the same match id trigger the same three loads again, as do pull-to-refresh
 * and the error-page retry. matchItemBean must be set before initData, the view-model observers or
 * any push handler run, since all of them read it without a null check.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.im.entity.MatchScoreData;
import com.galvarel.app.base.score.data.DispatchMatchBean;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.TennisMatchOutsAdapter;
import com.galvarel.app.score.ui.detail.vm.TennisMatchOutsVM;
import com.galvarel.app.score.ui.detail.widget.FootballMatchArcView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

import unnamed.MatchStatsData;
import unnamed.MatchStatusBean;
import unnamed.MatchStatusReporter;
import unnamed.ImageLoader2;
import unnamed.ResourceUtils;
import unnamed.ColorResolver;

//网球滚球详情
public class TennisMatchOutsFragment extends BaseRefreshFragment {
    /**
     * Attached to rc_pan in initView; the event tabs in bindEvent swap its contents through
     * setNewData.
     */
    TennisMatchOutsAdapter tennisMatchOutsAdapter = new TennisMatchOutsAdapter();
    /**
     * Filled from the "matchItem" argument in initView or by setMatchItemBean; read without null
     * checks throughout.
     */
    MatchItemBean matchItemBean;
    FootballMatchArcView doubleHairMistake;
    FootballMatchArcView serveCatchScore;
    FootballMatchArcView serveScore;
    RecyclerView rc_pan;
    /**
     * Handed to the base class by getSmartRefreshLayout, so it stays null until initView has run.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholderView;
    /**
     * Assigned in initVM; loadMatchData and bindEvent dereference it, so both need initVM to have
     * run first.
     */
    private TennisMatchOutsVM tennisMatchOutsVM;
    /**
     * 比赛状态变化监听器
     */
    private Observer dispatchMatchObserver = (Observer<DispatchMatchBean>) bean -> {
        if (bean != null) {
            // Copies only the status and id into a MatchStatusBean, so general dispatch pushes
            // take the same matchStatusChanged path as the tennis status topic.
            MatchStatusBean matchStatusBean = new MatchStatusBean();
            matchStatusBean.setMatchStatus(bean.getMatchStatus());
            matchStatusBean.setMatchId(bean.getMatchId());
            matchStatusChanged(matchStatusBean);
        }
    };

    /**
     * Receives status pushes from the tennis topic, which already arrive as MatchStatusBean and
     * need no conversion.
     */
    private Observer<MatchStatusBean> statusObserver = status -> {
        if (status != null) {
            matchStatusChanged(status);
        }
    };

    //页面订阅的推送消息
    private void addLiveEventBusObserve() {
        // Reports this match's id to MatchStatusReporter before the topics below are observed.
        MatchStatusReporter.report(5, matchItemBean.getMatchId());

        // Every observer is bound to this fragment as LifecycleOwner, so deliveries follow the
        // fragment's lifecycle and need no manual removal.
        LiveEventBus.get("matchScoreTennis", MatchScoreData.class).observe(this, tennisMatchScoreObserver);
        LiveEventBus.get("tennisStat_single", MatchStatsData.class).observe(this, tennisMatchStatObserver);

        LiveEventBus.get("status_tennisball_single", MatchStatusBean.class).observe(this, statusObserver);
        //注册比赛状态变化监听器
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    /**
     * A score push only hides page loading and enables pull-to-refresh once it passes
     * isInvalidSores; until a valid push or load arrives, the loading state stays.
     */
    private Observer<MatchScoreData> tennisMatchScoreObserver = scoreData -> {
        if (scoreData == null) {
            return;
        }
        // Example: a push whose i() has b() 0 and c() 0 returns here, so the page keeps loading.
        if (isInvalidSores(scoreData)) {
            return;
        }
        hidePageLoading();
        updateMatchSore(scoreData);
        enableRefresh(true);

    };

    /**
     * Same gate as for scores, but judged by isInvalidStat; refresh is enabled before
     * updateMatchContrast runs.
     */
    private Observer<MatchStatsData> tennisMatchStatObserver = stats -> {
        if (stats == null) {
            return;
        }

        if (isInvalidStat(stats)) {
            return;
        }

        hidePageLoading();
        enableRefresh(true);
        updateMatchContrast(stats);
    };

    private void updateMatchContrast(MatchStatsData stats) {
    }

    private void updateMatchSore(MatchScoreData scoreData) {
    }

    // 比赛状态变更时重新加载数据
    private void matchStatusChanged(MatchStatusBean bean) {
        // Reloads only for this match's id when the new status is 2 or 3 and the stored match
        // status is not 0. Example: stored status 2 and a push with status 3 reloads score, stats
        // and events. This method does not change the stored status.
        if (matchItemBean.getMatchId() == bean.getMatchId()) {
            if (bean.getMatchStatus() == 2 || bean.getMatchStatus() == 3) {
                if (matchItemBean.getMatchStatus() != 0) {
                    loadMatchData();
                }
            }
        }
    }


    /**
     * Returns true only when all eight values are zero; one non-zero value is enough to accept the
     * push. Example: everything 0 except getGuestBreakCount() 1 gives false.
     */
    private boolean isInvalidStat(MatchStatsData stats) {
        int shotsCompleteSmash = stats.u();
        int shotsCompleteSmashR = stats.n();
        int shotsFault = stats.r();
        int shotsFaultR = stats.k();
        int firstServeR = stats.q();
        int firstServeRR = stats.j();
        int breakPoint = stats.getHostBreakCount();
        int breakPointR = stats.getGuestBreakCount();
        if (shotsCompleteSmash == 0 && shotsCompleteSmashR == 0
                && shotsFault == 0 && shotsFaultR == 0
                && firstServeR == 0 && firstServeRR == 0
                && breakPoint == 0 && breakPointR == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks only at i(): a null i() or an i() with both b() and c() equal to 0 is invalid.
     * Example: b() 0 and c() 1 is accepted.
     */
    private boolean isInvalidSores(MatchScoreData scoreData) {
        MatchScoreData.SetScore when = scoreData.i();
        if (when == null) {
            return true;
        }

        int sore1 =when.b();
        int sore2 =when.c();
        if (sore1 == 0 && sore2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the fragment and stores the match in its arguments, so a fragment that the system
     * builds again (after a rotation, say) still has it. initView reads it back before initData
     * or any push, all of which read matchItemBean without a null check.
     */
    public static TennisMatchOutsFragment newInstance(MatchItemBean matchItemBean) {
        TennisMatchOutsFragment footballMatchOutsContentFragment = new TennisMatchOutsFragment();
        Bundle args = new Bundle();
        // The key "matchItem" must match the one initView reads back.
        args.putSerializable("matchItem", matchItemBean);
        footballMatchOutsContentFragment.setArguments(args);
        return footballMatchOutsContentFragment;
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        // Subscribes before the status check, so a match with status code 0 still gets pushes; it
        // shows the not-started text in place of any load.
        addLiveEventBusObserve();
        if (matchItemBean.getMatchStatusCode() == 0) {
            showPageEmpty(ResourceUtils.getString(R.string.score_not_start_match));
        } else {
            loadMatchData();
        }

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh repeats the same three requests as the first load.
        loadMatchData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_tennis_outs_new;
    }

    private void initReLoadEvent() {
        // Retry on the error placeholder shows loading again and repeats all three requests.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadMatchData();

        });
    }

    /**
     * Starts three independent requests; each result arrives in its own LiveData observer in
     * bindEvent, with no order among them.
     */
    private void loadMatchData() {

        tennisMatchOutsVM.loadMatchScore(matchItemBean.getMatchId());
        tennisMatchOutsVM.loadMatchContrast(matchItemBean.getMatchId());
        tennisMatchOutsVM.getMatchTennisEvent(matchItemBean.getMatchId());
    }

    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    protected void bindEvent() {
        // Redraws the set table and the serve marker each time a score result is posted.
        tennisMatchOutsVM.getMatchScore().observe(this, result -> {
            // If getData() or its h() is null, the whole update is skipped, including all set scores and
            // the serve marker.
            if (result.getData() == null || result.getData().h() == null) {
                return;
            }
            // While the stored status is 2, the checks run from set 1 to set 5 and each later
            // non-null set overwrites the code, so it ends as the highest set with data. Example:
            // i(), k(), m() non-null and o(), q() null give 3. Any other status leaves 0, which
            // matches no set.
            int MatchStatusCode = 0;
            if (matchItemBean.getMatchStatus() == 2) {
                if (result.getData().i() != null) {
                    MatchStatusCode = 1;

                }
                if (result.getData().k() != null) {
                    MatchStatusCode = 2;

                }
                if (result.getData().m() != null) {
                    MatchStatusCode = 3;

                }
                if (result.getData().o() != null) {
                    MatchStatusCode = 4;

                }
                if (result.getData().q() != null) {
                    MatchStatusCode = 5;

                }
            }

            // Each call passes a set's object plus a second object whose b() and c() fill the
            // second text view of that set's cells; a null second object hides those views.
            setScore(result.getData().i(),result.getData().j(), 1, MatchStatusCode);
            setScore(result.getData().k(),result.getData().l(), 2, MatchStatusCode);
            setScore(result.getData().m(),result.getData().n(), 3, MatchStatusCode);
            setScore(result.getData().o(),result.getData().p(), 4, MatchStatusCode);
            setScore(result.getData().q(),result.getData().r(), 5, MatchStatusCode);
            //是否发球 0-客队 1-主队
            if (result.getData().h() != null && matchItemBean.getMatchStatus() < 3) {
                // With a() equal to 1, guestImg1 is shown and guestImg2 hidden; any other value
                // does the reverse. At status 3 or more both stay hidden.
                if (result.getData().h().a() == 1) {
                    findView(R.id.tennisball_guestImg2).setVisibility(View.INVISIBLE);
                    findView(R.id.tennisball_guestImg1).setVisibility(View.VISIBLE);
                } else {
                    findView(R.id.tennisball_guestImg1).setVisibility(View.INVISIBLE);
                    findView(R.id.tennisball_guestImg2).setVisibility(View.VISIBLE);
                }
            } else {
                findView(R.id.tennisball_guestImg1).setVisibility(View.INVISIBLE);
                findView(R.id.tennisball_guestImg2).setVisibility(View.INVISIBLE);
            }
        });


        // Each arc gets a host value and a guest value: u() with n(), s() with l(), q() with j().
        tennisMatchOutsVM.getMatchContrast().observe(this, result -> {
            MatchStatsData tw = result.getData();
            if (tw == null) {
                return;
            }
            FootballMatchArcView footballShootOnGoal = (FootballMatchArcView) findViewById(R.id.footballShootOnGoal);
            footballShootOnGoal.setValues(tw.u(), tw.n());
            FootballMatchArcView footballGoalKicks = (FootballMatchArcView) findViewById(R.id.footballGoalKicks);
            footballGoalKicks.setValues(tw.s(), tw.l());
            FootballMatchArcView footballPossession = (FootballMatchArcView) findViewById(R.id.footballPossession);
            footballPossession.setValues(tw.q(), tw.j());


            //双方ACE球数
            ((TextView) findView(R.id.tv_host_ace)).setText(tw.getHostAceCount() + "");
            ((TextView) findView(R.id.tv_guest_ace)).setText(tw.getGuestAceCount() + "");
            //主客队第一发球率
            ((TextView) findView(R.id.tv_hostFirstServeRate)).setText(tw.r() + "%");
            ((TextView) findView(R.id.tv_guestFirstServeRate)).setText(tw.k() + "%");
            //第一发球率对比条

            RelativeLayout.LayoutParams layoutParams;
            // The bar width is the tv_aceBarBg width scaled by the larger side's share. Example:
            // width 300, r() 60, k() 40 gives 300 * 60 / 100 = 180, left-aligned and red.
            // Multiplying before dividing keeps integer precision, since 60 / 100 alone would be
            // 0. With equal values neither branch runs and the bar keeps its previous layout.
            if (tw.r() > tw.k()) {
                int allwidth = findView(R.id.tv_aceBarBg).getWidth();
                layoutParams = new RelativeLayout.LayoutParams(allwidth * tw.r() / (tw.r() + tw.k()), findView(R.id.tv_aceBarBgTop).getHeight());
                findView(R.id.tv_aceBarBgTop).setLayoutParams(layoutParams);
                findView(R.id.tv_aceBarBgTop).setBackgroundColor(Color.parseColor("#ff4343"));
            } else if (tw.r() < tw.k()) {
                int allwidth = findView(R.id.tv_aceBarBg).getWidth();
                layoutParams = new RelativeLayout.LayoutParams(allwidth * tw.k() / (tw.r() + tw.k()), findView(R.id.tv_aceBarBgTop).getHeight());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                findView(R.id.tv_aceBarBgTop).setLayoutParams(layoutParams);
                findView(R.id.tv_aceBarBgTop).setBackgroundColor(Color.parseColor("#647aef"));
            }


            //双方总失分

            ((TextView) findView(R.id.tv_host_pf)).setText(tw.o() + "");
            ((TextView) findView(R.id.tv_guest_pf)).setText(tw.h() + "");
            //获得破发的百分率
            ((TextView) findView(R.id.tv_hostBreakCountRate)).setText(tw.getHostBreakCount() + "%");
            ((TextView) findView(R.id.tv_guestBreakCountRate)).setText(tw.getGuestBreakCount() + "%");
            //破发率对比条

            RelativeLayout.LayoutParams layoutParams2;
            // Same proportion for the break counts, with a guard that gives 0 when their sum is 0.
            // The value named height is passed as the width argument, and the height comes from
            // tv_aceBarBgTop, not tv_pfBarBgTop.
            if (tw.getHostBreakCount() > tw.getGuestBreakCount()) {
                int allwidth = findView(R.id.tv_aceBarBg).getWidth();
                int height = tw.getHostBreakCount() + tw.getGuestBreakCount() != 0 ? tw.getHostBreakCount() * allwidth / (tw.getHostBreakCount() + tw.getGuestBreakCount()):0;
                layoutParams2 = new RelativeLayout.LayoutParams(height, findView(R.id.tv_aceBarBgTop).getHeight());
                findView(R.id.tv_pfBarBgTop).setLayoutParams(layoutParams2);
                findView(R.id.tv_pfBarBgTop).setBackgroundColor(Color.parseColor("#ff4343"));
            } else if (tw.getHostBreakCount() < tw.getGuestBreakCount()) {
                int allwidth = findView(R.id.tv_aceBarBg).getWidth();
                int height = tw.getHostBreakCount() + tw.getGuestBreakCount() != 0 ? tw.getGuestBreakCount() * allwidth / (tw.getHostBreakCount() + tw.getGuestBreakCount()):0;
                layoutParams2 = new RelativeLayout.LayoutParams(height, findView(R.id.tv_aceBarBgTop).getHeight());
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                findView(R.id.tv_pfBarBgTop).setLayoutParams(layoutParams2);
                findView(R.id.tv_pfBarBgTop).setBackgroundColor(Color.parseColor("#647aef"));
            }
        });


        // Each child of ll_titleBar is a tab whose tag is a key into the result map. Tabs with no
        // entry are set to GONE, and the first tab that has an entry fills the adapter. An empty
        // map hides the whole bar with INVISIBLE, which keeps its space.
        tennisMatchOutsVM.tennisEvents.observe(this, result -> {
            if (result.getData() != null) {
                findView(R.id.ll_titleBar).setVisibility(View.VISIBLE);
                Map tennisEvents = (Map) result.getData();
                if (tennisEvents.size() == 0) {
                    findView(R.id.ll_titleBar).setVisibility(View.INVISIBLE);
                } else {
                    hidePage();
                    LinearLayout ll = (LinearLayout) findView(R.id.ll_titleBar);
                    boolean isFirst = false;
                    for (int i = 0; i < ll.getChildCount(); i++) {
                        // Every tab child must carry a tag, since toString is called on it
                        // directly.
                        String Key = ll.getChildAt(i).getTag().toString();
                        if (tennisEvents.get(Key) == null) {
                            ll.getChildAt(i).setVisibility(View.GONE);
                        } else {
                            ll.getChildAt(i).setVisibility(View.VISIBLE);
                            // Key is declared inside the loop, so each listener keeps its own
                            // tab's key.
                            ll.getChildAt(i).setOnClickListener(v -> {
                                for (int j = 0; j < ll.getChildCount(); j++) {
                                    // Resets every tab to the unselected background and text style
                                    // before the clicked one is highlighted; each child is taken
                                    // to be a LinearLayout whose first child is a TextView.
                                    TextView text = (TextView) ((LinearLayout) ll.getChildAt(j)).getChildAt(0);
                                    LinearLayout viewGroup = (LinearLayout) text.getParent();
                                    viewGroup.setBackgroundResource(R.color.skin_f8faff_transparent);
                                    ColorResolver.setTextStyle(text, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                                }
                                TextView textView = (TextView) ((LinearLayout) v).getChildAt(0);
                                LinearLayout viewGroup = (LinearLayout) textView.getParent();
                                viewGroup.setBackgroundResource(R.color.skin_ffffff_1effffff);
                                textView.setTextColor(ResourceUtils.getColor((R.color.color_theme_text_color)));
                                tennisMatchOutsAdapter.setNewData((List) tennisEvents.get(Key));
                            });
                            // The first tab with data loads its list without any tab's style being
                            // changed here.
                            if (!isFirst) {
                                tennisMatchOutsAdapter.setNewData((List) tennisEvents.get(Key));
                                isFirst = true;
                            }
                        }
                    }
                }
            }

        });

    }

    @Override
    protected void initVM() {
        super.initVM();
        // Must run before bindEvent and loadMatchData, which both use the view model.
        tennisMatchOutsVM = getViewModel(TennisMatchOutsVM.class);
    }


    @Override
    protected void initView() {
        // Must be read before anything below uses matchItemBean.
        matchItemBean = (MatchItemBean) getArguments().getSerializable("matchItem");
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        initReLoadEvent();
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        rc_pan = (RecyclerView) findView(R.id.rc_pan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_pan.setLayoutManager(linearLayoutManager);
        rc_pan.setAdapter(tennisMatchOutsAdapter);

        // An empty name leaves the host logo and name as the layout has them.
        if (!TextUtils.isEmpty(matchItemBean.getHostTeamName())) {
            ImageLoader2.load(getContext(), matchItemBean.getHostTeamLogo(), (ImageView) findView(R.id.v_hostTeamLogo));
            ((TextView) findView(R.id.tv_host_name)).setText(matchItemBean.getHostTeamName());
        }
        // Without a second host name, the parent row of v_hostTeamLogo2 is hidden; the guest side
        // below hides the parent of tv_guest_name2 instead.
        if (!TextUtils.isEmpty(matchItemBean.getHostTeamName2())) {
            ImageLoader2.load(getContext(), matchItemBean.getHostTeamLogo2(), (ImageView) findView(R.id.v_hostTeamLogo2));
            ((TextView) findView(R.id.tv_host_name2)).setText(matchItemBean.getHostTeamName2());
        } else {
            ((LinearLayout) findView(R.id.v_hostTeamLogo2).getParent()).setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(matchItemBean.getGuestTeamName())) {
            ImageLoader2.load(getContext(), matchItemBean.getGuestTeamLogo(), (ImageView) findView(R.id.v_guestTeamLogo));
            ((TextView) findView(R.id.tv_guest_name)).setText(matchItemBean.getGuestTeamName());
        }
        if (!TextUtils.isEmpty(matchItemBean.getGuestTeamName2())) {
            ImageLoader2.load(getContext(), matchItemBean.getGuestTeamLogo2(), (ImageView) findView(R.id.v_guestTeamLogo2));
            ((TextView) findView(R.id.tv_guest_name2)).setText(matchItemBean.getGuestTeamName2());
        } else {
            ((LinearLayout) findView(R.id.tv_guest_name2).getParent()).setVisibility(View.GONE);
        }
        // Period type 3 shows BO3; any other value shows BO5 and reveals the titles for sets 4 and
        // 5, which setScore hides again if those sets have no score.
        if (matchItemBean.getPeriodType() == 3) {
            ((TextView) findView(R.id.tv_bo)).setText("BO3");
        } else {
            ((TextView) findView(R.id.tv_bo)).setText("BO5");
            findView(R.id.tv_score_title_4).setVisibility(View.VISIBLE);
            findView(R.id.tv_score_title_5).setVisibility(View.VISIBLE);
        }

    }




    /**
     * initView reassigns the field from the arguments, so a value set here before initView is
     * replaced.
     */
    public void setMatchItemBean(MatchItemBean matchItemBean) {
        this.matchItemBean = matchItemBean;
    }

    /**
     * setID is used as the child index in ll_host_score and ll_guest_score, so index 0 is never
     * touched here. b() goes to the host cell and c() to the guest cell.
     */
    void setScore(MatchScoreData.SetScore setInfo,MatchScoreData.SetScore guestSetInfo, int setID, int MatchStatusCode){

        // While the stored status is 2, a missing set whose number matches the status code minus
        // 500 gets a fresh SetScore with d(0) and e(0) applied, so it takes the drawing branch
        // instead of staying blank. Example: code 503 with a null third set.
        if (setInfo == null && matchItemBean.getMatchStatus() == 2) {
            if (setID == 1 && matchItemBean.getMatchStatusCode() == 501) {
                setInfo = new MatchScoreData.SetScore();
                setInfo.d(0);
                setInfo.e(0);
            }
            if (setID == 2 && matchItemBean.getMatchStatusCode() == 502) {
                setInfo = new MatchScoreData.SetScore();
                setInfo.d(0);
                setInfo.e(0);
            }
            if (setID == 3 && matchItemBean.getMatchStatusCode() == 503) {
                setInfo = new MatchScoreData.SetScore();
                setInfo.d(0);
                setInfo.e(0);
            }
            if (setID == 4 && matchItemBean.getMatchStatusCode() == 504) {
                setInfo = new MatchScoreData.SetScore();
                setInfo.d(0);
                setInfo.e(0);
            }
            if (setID == 5 && matchItemBean.getMatchStatusCode() == 505) {
                setInfo = new MatchScoreData.SetScore();
                setInfo.d(0);
                setInfo.e(0);
            }
        }
        //设置主队的比分
        if (setInfo != null) {
            RelativeLayout rl_host = (RelativeLayout) ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(setID);
            ((TextView) rl_host.getChildAt(0)).setText(setInfo.b() + "");
            //设置客队的比分
            RelativeLayout rl_guest = (RelativeLayout) ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(setID);
            ((TextView) rl_guest.getChildAt(0)).setText(setInfo.c() + "");

            // The set whose number equals MatchStatusCode is drawn red on both sides. Otherwise a
            // tie gets the dark style on both, and the lower side gets the grey style. Example:
            // b() 6 and c() 4 gives a dark host and a grey guest.
            if (setID==MatchStatusCode) {
                ((TextView) rl_host.getChildAt(0)).setTextColor(Color.parseColor("#ff4343"));
                ((TextView) rl_guest.getChildAt(0)).setTextColor(Color.parseColor("#ff4343"));
            }else {
                if((setInfo).b() == (setInfo).c())
                {
                    ColorResolver.setTextStyle(((TextView) rl_host.getChildAt(0)), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                    ColorResolver.setTextStyle(((TextView) rl_guest.getChildAt(0)), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                }else {
                    if((setInfo).b() > (setInfo).c())
                    {
                        ColorResolver.setTextStyle(((TextView) rl_host.getChildAt(0)), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                        ColorResolver.setTextStyle(((TextView) rl_guest.getChildAt(0)), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                    }else {
                        ColorResolver.setTextStyle(((TextView) rl_host.getChildAt(0)), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                        ColorResolver.setTextStyle(((TextView) rl_guest.getChildAt(0)), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                    }
                }

            }
            // These second text views are hidden when the second object is null, so stale values
            // from an earlier call do not stay visible.
            if (guestSetInfo == null) {
                rl_host.getChildAt(1).setVisibility(View.INVISIBLE);
                rl_guest.getChildAt(1).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) rl_host.getChildAt(1)).setText((guestSetInfo).b() + "");
                ((TextView) rl_guest.getChildAt(1)).setText((guestSetInfo).c() + "");
                rl_host.getChildAt(1).setVisibility(View.VISIBLE);
                rl_guest.getChildAt(1).setVisibility(View.VISIBLE);
            }
            ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(setID).setVisibility(View.VISIBLE);
            ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(setID).setVisibility(View.VISIBLE);
        } else {
            //没有比分的第4、5盘隐藏
            if (setID == 4) {
                findView(R.id.tv_score_title_4).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(setID).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(setID).setVisibility(View.GONE);
            }
            if (setID == 5) {
                findView(R.id.tv_score_title_5).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(setID).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(setID).setVisibility(View.GONE);
            }
        }
    }
}

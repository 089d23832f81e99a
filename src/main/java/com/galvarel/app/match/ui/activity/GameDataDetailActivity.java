/*
 * Shows a league or tournament detail page. It reads the league id, sport id, follow flag and
 * followed-schedule list from the Intent, sets a header background for the sport, and asks
 * MatchDataVM for the league details, which the bindVM observer writes into the header. initView
 * builds the tab pager from sportId and leagueId, so those must already be read. The add button
 * runs followAction: it edits matchLibs on a worker thread and then saves the whole list through
 * MatchLibVM. The saveLibData observer flips dataItem.isFollow on success, redraws the button,
 * caches the list and posts a change event carrying the league id.
 */
package com.galvarel.app.match.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.api.HotScheduleManager;
import com.galvarel.app.base.baselib.api.MatchLibVM;
import com.galvarel.app.base.baselib.data.MatchDataItem;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.drag.MatchLib;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsActivity;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.match.ui.fragment.CompetitionTeamFragment;
import com.galvarel.app.match.ui.fragment.DataRankingFragment;
import com.galvarel.app.match.ui.fragment.MatchIntegralFragment;
import com.galvarel.app.match.ui.fragment.TournamentMatchListFragment;
import com.galvarel.app.match.vm.MatchDataVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;
import unnamed.TimeUtils;
import unnamed.ToastUtils;

/**
 * 功能 ： 赛程数据详情页
 */
@Route(path = "/E_MATCH/ROUTER_GAME_DETAIL")
public class GameDataDetailActivity extends BaseESportsActivity {

    /**
     * League id from the Intent (0 if absent), used for the detail request and passed to every
     * tab.
     */
    private long leagueId;
    /**
     * Sport id from the Intent, compared with MatchEnum codes to pick the header image and the tab
     * set.
     */
    private int sportId;
    private NoScrollViewPager viewPager;

    // 顶部信息
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvReward;
    private TextView tvLocation;

    private ImageView iv_top_bg;
    private LinearLayout ll_add;
    private ImageView iv_add;
    private TextView tv_add;


    /**
     * Built from dataItem after each successful load; it is the entry added to matchLibs when the
     * user follows.
     */
    private MatchLib matchLib;
    /**
     * Followed-schedule list received through the Intent. It can be null until followAction
     * replaces it with an empty list, is changed in place and is saved whole.
     */
    private List<MatchLib> matchLibs;

    private MatchDataVM detailVM;
    private MatchLibVM matchLibVM;

    /**
     * Null until the first successful detail load; followAction does nothing while it is null.
     */
    private MatchDataItem dataItem;
    /**
     * Follow flag from the Intent; on each load it is copied into dataItem.isFollow as 1 or 0.
     */
    private boolean isFollow;

    private SlidingTabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_data_detail;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void bindVM() {
        detailVM.getGameDataDetailResult.observe(this, new LiveDataObserver<MatchDataItem>() {
            @Override
            public void onSuccess(MatchDataItem data) {
                // A null payload is ignored, so the header keeps its previous content.
                if (data != null) {
                    dataItem = data;
                    // The shown follow state comes from the Intent flag, replacing whatever the
                    // loaded item carried.
                    dataItem.isFollow = isFollow ? 1 : 0;
                    matchLib = MatchLib.getMatchLib(dataItem);
                    setViewData();
                }
            }

            @Override
            public void onFailed(int code, @Nullable String errorMsg) {
                super.onFailed(code, errorMsg);
                ToastUtils.show(errorMsg);
            }
        });

        matchLibVM.saveLibData.observe(this, result -> {
            // Hides the dialog opened in followAction, on success and on failure alike.
            hideDialogLoading();
            if (result.isSuccess()) {
                // Toggles between 0 and 1: with isFollow 1, abs(1-1)=0; with 0, abs(1-0)=1.
                dataItem.isFollow = Math.abs(1 - dataItem.isFollow);
                ToastUtils.show(dataItem.isFollow == 1 ? "关注成功" : "取消关注成功");
                setCollectionStatus();
                // Caches the edited list with HotScheduleManager; the next statement posts
                // SCORE_HOT_SCHEDULE_CHANGE with the league id parsed as a long.
                HotScheduleManager.saveSelectCache(matchLibs);
                //通知UI更新状态
                LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long.class).post(NumberUtils.toLong(dataItem.id));
            } else {
                // On failure isFollow and the button are left unchanged.
                showToastMsgLong("操作失败");
            }
        });
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        // Missing extras fall back to 0, 0 and false; matchLibs may come back null.
        leagueId = intent.getLongExtra("leagueId", 0);
        sportId = intent.getIntExtra("sportId", 0);
        isFollow = intent.getBooleanExtra("isFollow", false);
        matchLibs = intent.getParcelableArrayListExtra("matchLibs");
    }

    @Override
    protected void initData() {
        // Sport ids matching none of these four codes keep the layout's default background.
        if (sportId == MatchEnum.DOTA.code) {
            iv_top_bg.setImageResource(R.drawable.bg_dota);
        } else if (sportId == MatchEnum.CS.code) {
            iv_top_bg.setImageResource(R.drawable.bg_csgo);
        } else if (sportId == MatchEnum.LOL.code) {
            iv_top_bg.setImageResource(R.drawable.bg_lol);
        } else if (sportId == MatchEnum.KOG.code) {
            iv_top_bg.setImageResource(R.drawable.bg_kog);
        }
        // The result arrives through the getGameDataDetailResult observer set up in bindVM.
        detailVM.getGameDataDetail(leagueId, sportId);
    }

    @Override
    protected void setListener() {
        findView(R.id.iv_common_title_left_back).setOnClickListener(v -> {
            finish();
        });

        ll_add.setOnClickListener(v -> {
            followAction();
        });
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(MatchDataVM.class);
        matchLibVM = getViewModel(MatchLibVM.class);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_match_sub);
        tabLayout = findViewById(R.id.stl_match_sub_tab);

        ivLogo = findViewById(R.id.iv_league_logo);
        tvName = findViewById(R.id.tv_league_name);
        tvTime = findViewById(R.id.tv_league_time);
        tvReward = findViewById(R.id.tv_league_reward);
        tvLocation = findViewById(R.id.tv_league_location);
        iv_top_bg = findViewById(R.id.iv_top_bg);
        ll_add = findViewById(R.id.ll_add);
        iv_add = findViewById(R.id.iv_add);
        tv_add = findViewById(R.id.tv_add);
        initViewPager();
    }

    private void followAction() {
        if (dataItem == null) return;

        ClickTracker.INSTANCE.reset();

        if (matchLibs == null) {
            matchLibs = new ArrayList<>();
        }

        // The dialog stays up until saveLibData reports back.
        showDialogLoading();

        // The list edit runs in doInThread, and doInUIThread then saves the list, so the save
        // always sees the edited list.
        TaskExecutor.execute(new ThreadTask<String, String>("") {
            @Override
            public String doInThread(String s) {
                // A current state of 1 means unfollow: remove the first entry whose tournament id
                // equals dataItem.id parsed as a long, e.g. id "123" removes the entry with
                // tournament id 123.
                if (dataItem.isFollow == 1) {

                    MatchLib removeSchedule = null;
                    for (MatchLib matchLib : matchLibs) {
                        if (matchLib.getTournamentId() == NumberUtils.toLong(dataItem.id)) {
                            removeSchedule = matchLib;
                            break;
                        }
                    }
                    // If no entry matches, the list is saved unchanged.
                    if (removeSchedule != null) {
                        matchLibs.remove(removeSchedule);
                    }
                } else {
                    // Following appends the matchLib built at load time.
                    matchLibs.add(matchLib);
                }
                return "";
            }

            @Override
            public void doInUIThread(String s) {
                matchLibVM.saveFollow(matchLibs);
            }
        });
    }

    private void initViewPager() {
        // Fragment order has to match the titles array below, because tabLayout pairs them by
        // index.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(MatchIntegralFragment.newInstance(sportId, leagueId + "", false));
        fragmentList.add(TournamentMatchListFragment.newInstance(sportId, leagueId + ""));

        String[] titles;
        // KOG leagues get three tabs with no team tab; every other sport gets four.
        if (sportId == MatchEnum.KOG.code) {
            titles = new String[]{"赛况", "比赛", "数据榜"};
            fragmentList.add(DataRankingFragment.newInstance(leagueId, sportId));
        } else {
            titles = new String[]{"赛况", "比赛", "战队", "数据榜"};
            fragmentList.add(CompetitionTeamFragment.newInstance(leagueId, sportId));
            fragmentList.add(DataRankingFragment.newInstance(leagueId, sportId));
        }
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList));
        // Sets the offscreen limit to the page count (3 or 4), so every page stays alive once
        // created.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        tabLayout.setViewPager(viewPager, titles);

        viewPager.setScroll(true);
        tabLayout.setSnapOnTabClick(true);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ClickTracker.INSTANCE.reset();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void setCollectionStatus() {
        // Not followed (0): plain white border, plus icon shown, "添加" in white. Followed: faded
        // border, icon hidden, "已添加" in white at #80 alpha (128 of 255).
        ll_add.setBackgroundResource(dataItem.isFollow == 0 ? R.drawable.corner_stroke_white_4 : R.drawable.corner_stroke1_80ffffff_4);
        iv_add.setVisibility(dataItem.isFollow == 0 ? View.VISIBLE : View.GONE);
        tv_add.setText(dataItem.isFollow == 0 ? "添加" : "已添加");
        tv_add.setTextColor(Color.parseColor(dataItem.isFollow == 0 ? "#ffffff" : "#80ffffff"));
    }

    private void setViewData() {
        ImageLoader2.load(this, dataItem.logoUrl, ivLogo);
        tvName.setText(dataItem.cnName);
        // If formatting endTime gives an empty string, the range ends in "?", e.g. "start - ?";
        // otherwise the raw endTime is shown, not the formatted one.
        tvTime.setText(dataItem.startTime + " - " + (TextUtils.isEmpty(TimeUtils.format(dataItem.endTime)) ? "?" : dataItem.endTime));
        tvReward.setText(dataItem.pricePool);
        tvLocation.setText(dataItem.cityName);

        // The button is refreshed last so it reflects the isFollow value set in the load observer.
        setCollectionStatus();
    }
}

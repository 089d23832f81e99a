/*
 * Shows a basketball or football player's profile, with the sport chosen by the "isBasketball"
 * intent extra. Two view-model requests run side by side: one for player info and one for the list
 * of seasons. Player info fills the header and builds the two tabs, a general-info fragment and a
 * match fragment. The season list picks a default season, which the user can change in a dialog,
 * and the chosen season is pushed to the match fragment whenever it exists. Collapsing the app bar
 * cross-fades two header layouts.
 */
package com.galvarel.app.score.ui.match.score.basketball;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamSeason;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.BasketballPlayerGernalFragment;
import com.galvarel.app.score.ui.detail.fragment.BasketballPlayerMatchFragment;
import com.galvarel.app.score.ui.detail.fragment.FootballPlayerGernalFragment;
import com.galvarel.app.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.galvarel.app.score.ui.match.score.presenter.BasketBallPlayerDetailVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ImageLoader2;

public class BasketBallPlayerDetailActivity extends SystemBarActivity {
    /**
     * Its playerInfo and timeSlect live data deliver the two responses that drive this screen.
     */
    private BasketBallPlayerDetailVM detailVM;

    private ViewPager viewPager;
    private SlidingTabLayout xTabLayout;

    private ImageView iv_avatar, iv_back, iv_match_bg, iv_player_avator;
    private LinearLayout ll_middle_layout;
    private ConstraintLayout cl_detail;
    private AppBarLayout appBarLayout;

    private TextView tv_player_name_cn, tv_player_name_en, tv_club_no, tv_pos_name, tv_player_name;
    private TextView tv_time_slect;
    /**
     * Holds the general-info fragment, whose concrete type depends on isBasketball. setPlayerInfo
     * casts it using the same flag, so the two must stay in step.
     */
    private Fragment fragment;
    private BasketballPlayerMatchFragment playerMathfragment;
    /**
     * teamId stays null until player info arrives, and the team-page click checks for that.
     */
    private String teamId, palyerId;
    /**
     * Stays null until the season request returns a non-empty list. selectSeason holds the current
     * choice, which defaults to the first entry.
     */
    private List<MatchLibTeamSeason> seasonList;
    private MatchLibTeamSeason selectSeason = null;

    /**
     * Defaults to true and is overwritten from the intent extra.
     */
    private boolean isBasketball = true;

    /**
     * Creates new instances on each call and reassigns both fragment fields. The order matters:
     * index 0 is the general tab and index 1 is the match tab, and the tab listener relies on
     * index 1.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();

        fragment = isBasketball ? BasketballPlayerGernalFragment.newInstance(palyerId, teamId)
                : FootballPlayerGernalFragment.newInstance(palyerId, teamId);

        fragments.add(fragment);
        playerMathfragment = BasketballPlayerMatchFragment.newInstance(palyerId, isBasketball);
        fragments.add(playerMathfragment);
        return fragments;
    }

    /**
     * Titles line up by index with the list from getFragments.
     */
    private List<String> getTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add("概况");
        titles.add("比赛");
        return titles;
    }

    private void initTabFragment() {
        List<Fragment> fragments = getFragments();
        List<String> titles = getTitles();
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both pages alive instead of recreating them
        // when the user swipes.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        xTabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);
        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ClickTracker.instance.recordClick();

                // the season selector only applies to the match tab
                tv_time_slect.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Runs on each successful player-info emission. Each run rebuilds the adapter and fragments,
     * so the calls below reach the new instances.
     */
    private void setPlayerInfo(BasketBallPlayerInfo playerInfo) {

        if (playerInfo != null) {
            ImageLoader2.load(this, playerInfo.playerLogo, iv_avatar);
            ImageLoader2.load(this, playerInfo.playerLogo, iv_player_avator);
            tv_player_name_cn.setText(playerInfo.cnPlayerName);
            tv_player_name.setText(playerInfo.cnPlayerName);
            tv_player_name_en.setText(playerInfo.enPlayerName);
            tv_club_no.setText(playerInfo.shirtNumber + "");
            tv_pos_name.setText(playerInfo.position);
            // Turned into a string by concatenation. For example, a team id of 15 becomes "15" and
            // is parsed back with parseInt when clicked.
            teamId = playerInfo.teamId + "";
            initTabFragment();

            // The cast matches the type that getFragments created for the same flag.
            if (isBasketball)
                ((BasketballPlayerGernalFragment) fragment).setPlayerInfo(playerInfo);
            else
                ((FootballPlayerGernalFragment) fragment).setPlayerInfo(playerInfo);

            // The season list may arrive before player info. In that case the newly built match
            // fragment gets the season chosen earlier from here. Otherwise the season observer
            // delivers it later.
            if (playerMathfragment != null && seasonList != null) {
                playerMathfragment.setSeason(selectSeason);
            }
        }
    }

    /**
     * Does nothing until seasons have loaded with at least one entry.
     */
    private void showDateSelectDialog() {
        if (seasonList == null || seasonList.isEmpty()) {
            return;
        }

        TeamSeasonSelectDialog dialog = new TeamSeasonSelectDialog();
        dialog.setSeasonList(seasonList).setSelectSeason(selectSeason).setOnSeasonSelectListener(seasonSelect -> {
                    // A null choice is ignored and the previous season stays selected.
                    if (seasonSelect == null) {
                        return;
                    }
                    selectSeason = seasonSelect;
                    tv_time_slect.setText(selectSeason.getYear());
                    if (playerMathfragment != null) {
                        playerMathfragment.setSeason(selectSeason);
                    }

                }
        ).showDialog(getSupportFragmentManager());
    }

    /**
     * The extra keys must match the ones read in getIntentData.
     */
    public static void startInstance(Context context, String palyerId, boolean isBasketball) {
        Intent intent = new Intent(context, BasketBallPlayerDetailActivity.class);
        intent.putExtra("playerId", palyerId);
        intent.putExtra("isBasketball", isBasketball);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // alpha = |offset| / total range, which is 0 when fully expanded and 1 when fully
                // collapsed. For example, an offset of -150 with a range of 300 gives 0.5, so both
                // layouts are half visible.
                float alpha = ((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();
                ll_middle_layout.setAlpha(alpha);
                cl_detail.setAlpha(1 - alpha);
            }
        });

        detailVM.playerInfo.observe(this, new LiveDataObserver<BasketBallPlayerInfo>() {
            @Override
            public void onSuccess(BasketBallPlayerInfo playerInfo) {
                setPlayerInfo(playerInfo);
            }
        });

        // Accepts only non-empty lists. Each emission resets the selection to the first season and
        // updates the label.
        detailVM.timeSlect.observe(this, new LiveDataObserver<List<MatchLibTeamSeason>>() {
            @Override
            public void onSuccess(List<MatchLibTeamSeason> matchTeams) {
                if (matchTeams != null && matchTeams.size() > 0) {
                    seasonList = matchTeams;
                    selectSeason = matchTeams.get(0);
                    tv_time_slect.setText(matchTeams.get(0).getYear());

                    // The match fragment does not exist yet if player info hasn't arrived.
                    // setPlayerInfo then applies the season after building the tabs.
                    if (playerMathfragment != null) {
                        playerMathfragment.setSeason(selectSeason);
                    }
                }
            }
        });

        tv_time_slect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.instance.recordClick();
                showDateSelectDialog();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_palyer_numer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates only after player info has set teamId. The sport id is 2 for
                // basketball and 1 for football, and teamId must parse as an integer.
                if (!TextUtils.isEmpty(teamId))
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", isBasketball ? 2 : 1)
                            .withSerializable("teamId", Integer.parseInt(teamId))
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(mContext);

            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // With no intent, palyerId stays null and the sport stays basketball.
        if (intent == null)
            return;
        palyerId = intent.getStringExtra("playerId");
        // Falls back to basketball when the extra is missing.
        isBasketball = intent.getBooleanExtra("isBasketball", true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_basketball_player_detail;
    }

    @Override
    protected boolean hasImmersionBar() {
        return false;
    }

    @Override
    protected void initData() {
        // The two requests are independent, and their results arrive through the observers
        // registered in bindEvent in either order.
        detailVM.getBasketBallPlayerInfo(palyerId, isBasketball);
        detailVM.getPlayerCarrerTimeSelect(palyerId, isBasketball);
    }

    @Override
    protected void initVM() {
        super.initVM();
        detailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        iv_avatar = findViewById(R.id.iv_avatar);
        iv_player_avator = findViewById(R.id.iv_player_avator);
        tv_time_slect = findViewById(R.id.tv_time_slect);
        tv_player_name_cn = findViewById(R.id.tv_player_name_cn);
        tv_player_name_en = findViewById(R.id.tv_player_name_en);
        tv_player_name = findViewById(R.id.tv_player_name);
        tv_club_no = findViewById(R.id.tv_club_no);
        tv_pos_name = findViewById(R.id.tv_pos_name);
        iv_back = findViewById(R.id.iv_back);
        iv_match_bg = findViewById(R.id.iv_match_bg);
        appBarLayout = findView(R.id.app_bar_layout);
        ll_middle_layout = findView(R.id.ll_middle_layout);
        cl_detail = findView(R.id.cl_detail);
        // Uses isBasketball, so the intent extras must already be read for football to get its own
        // background.
        iv_match_bg.setBackgroundResource(isBasketball ? R.drawable.img_lanqiu_bg : R.drawable.img_zuqiu_bg);
    }
}

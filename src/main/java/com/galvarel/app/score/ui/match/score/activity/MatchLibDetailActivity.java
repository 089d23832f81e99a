/*
 * Shows a league's detail screen: a header with league facts and an add/remove button, a season
 * picker, and a paged set of tabs that depends on the sport type. getIntentData fills seasonId,
 * leagueId, sportType and tabIndex, initView reads sportType for the header background, and
 * initData asks MatchLibDetailVM for the league detail and the season list. The LiveData observers
 * registered in bindEvent render the header, and once seasons arrive they pick a season and build
 * the pager. Follow results update followFlag locally, season picks update the shared seasonId,
 * and both are broadcast on LiveEventBus instead of reloading the screen.
 */
package com.galvarel.app.score.ui.match.score.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.api.data.AttentionResultBean;
import com.galvarel.app.base.baselib.api.data.LeagueAttentionEvent;
import com.galvarel.app.base.baselib.api.data.LeagueInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.api.data.TabTypeIndex;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.dialog.SeasonSelectDialog;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibBasketRankingFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibBasketballBestFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibDataFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibFootballBestFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibInfoBasketballNewFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibInfoFootballFragmentNew;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibIntegralFragmentNew;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibRankFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibScheduleFragment;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.ColorUtils;
import unnamed.ImageLoader2;
import unnamed.MatchLibParams;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.ToastUtils;

/**
 * 赛程库详情
 */
@Route(path = "/SCORE/MatchLibDetailActivity")
public class MatchLibDetailActivity extends BaseRefreshActivity {

    //viewpager
    public ViewPager containerVp;
    /**
     * Header background image, chosen in initView from sportType.
     */
    private ImageView ivMatch;
    //tab
    private SlidingTabLayout tabLayout;
    //返回
    private ImageView backIv;
    //关注
    private LinearLayout followLayout;
    public TextView followTextTv;
    private ImageView followIconIv;
    //联赛信息
    private ImageView iconIv;
    /**
     * Filled by setLeagueInfoView; until league detail arrives, the count fields below keep the
     * "--" placeholders set in initView.
     */
    public TextView nameCnTv;
    public TextView nameEnTv;
    public TextView teamNumTv;
    public TextView playerNumTv;
    public TextView worthTv;
    //顶部
    private AppBarLayout appBarLayout;
    /**
     * Expanded header block; its alpha drops to 0 as the app bar collapses.
     */
    private LinearLayout topRootLl;
    private LinearLayout titleSeasonLl;
    public TextView titleSeasonNameTv;
    /**
     * Compact title bar that fades in while the app bar collapses and becomes fully opaque once it
     * is fully collapsed.
     */
    private RelativeLayout detailTitleTv;
    private ImageView titleIconIv;
    public TextView titleLeagueNameTv;
    private FrameLayout rootFl;
    private PlaceholderView placeholderView;

    //联赛信息
    private LeagueInfo leagueInfo;

    /**
     * Page shown after the pager is built; only a MatchLibParams extra sets it, otherwise the
     * first tab opens.
     */
    private int tabIndex = 0;
    //体育类型
    private int sportType = 0;
    //赛季id
    private String seasonId = "";
    //联赛id
    private String leagueId = "";
    //赛季列表
    private List<MatchLibSeason> seasonList = new ArrayList<>();
    /**
     * Season currently chosen, set by the season list observer or the dialog, and handed back to
     * the dialog so it can mark the current choice.
     */
    private MatchLibSeason selectSeason = null;

    /**
     * Obtained in initVM; bindEvent and initData both use it, so initVM has to run before them.
     */
    private MatchLibDetailVM matchLibDetailVM;

    /**
     * Builds the tab titles and fragments in parallel lists: six tabs when sportType is 1, four
     * when it is 2, and none for any other value. It runs on every successful season list result,
     * so a retry replaces the adapter. Fragments that take seasonId or leagueId receive the values
     * current at build time; later season picks do not rebuild them.
     */
    private void initViewPager() {
        List<String> nameList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        if (sportType == 1) {
            //足球
            nameList.add("概况");
            fragmentList.add(MatchLibInfoFootballFragmentNew.newInstance(seasonId));
            nameList.add("赛程");
            fragmentList.add(MatchLibScheduleFragment.newInstance(leagueId, sportType));
            nameList.add("积分");
            fragmentList.add(MatchLibIntegralFragmentNew.newInstance(sportType));
            nameList.add("数据");
            fragmentList.add(MatchLibDataFragment.newInstance(sportType));
            nameList.add("最佳");
            fragmentList.add(MatchLibFootballBestFragment.newInstance(sportType));
            nameList.add("资料");
            fragmentList.add(MatchLibRankFragment.newInstance(sportType));
        } else if (sportType == 2) {
            //篮球
            nameList.add("概况");
            fragmentList.add(MatchLibInfoBasketballNewFragment.newInstance(seasonId));
            nameList.add("赛程");
            fragmentList.add(MatchLibScheduleFragment.newInstance(leagueId, sportType));
            nameList.add("排名");
            fragmentList.add(MatchLibBasketRankingFragment.newInstance(seasonId));
            nameList.add("最佳");
            fragmentList.add(MatchLibBasketballBestFragment.newInstance(sportType));
        }


        // Titles and fragments are paired by index, so a mismatch would label tabs wrongly; in
        // that case no adapter is set.
        if (nameList.size() != fragmentList.size()) {
            return;
        }

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList);
        containerVp.setAdapter(adapter);
        // The limit equals the page count, so every tab stays alive once created; with football's
        // six pages, none is destroyed while swiping.
        containerVp.setOffscreenPageLimit(fragmentList.size());

        tabLayout.setViewPager(containerVp, nameList);
        // ViewPager clamps an index outside the page range, so a large tabIndex lands on the last
        // tab.
        containerVp.setCurrentItem(tabIndex);
    }

    /**
     * Wires the header controls and subscribes to every view model result; all network outcomes
     * reach the screen only through these observers.
     */
    @Override
    protected void bindEvent() {
        //返回
        backIv.setOnClickListener(v -> finish());

        //赛季选择
        titleSeasonLl.setOnClickListener(v -> {
            // The picker does nothing until a season list has loaded at least one entry.
            if (seasonList == null || seasonList.isEmpty()) {
                return;
            }
            ClickTracker.INSTANCE.trackClick();
            showDateSelectDialog(seasonList);
        });

        //关注
        followLayout.setOnClickListener(v -> {
            // leagueInfo stays null until the league detail request succeeds, so taps before then
            // are ignored.
            if (leagueInfo == null) {
                return;
            }
            ClickTracker.INSTANCE.trackClick();
            // Flag 0 sends an add request and 1 a remove request; any other value, such as 2,
            // which setFollowView shows as a non-clickable added state, sends nothing.
            if (leagueInfo.getFollowFlag() == 0) {
                //添加热门
                matchLibDetailVM.addLeagueAttention(leagueId, sportType);
            } else if (leagueInfo.getFollowFlag() == 1) {
                //移出热门
                matchLibDetailVM.removeLeagueAttention(leagueId, sportType);
            }
        });

        // On retry the league detail is fetched again only if it never loaded, while the season
        // list is always fetched again, which rebuilds the pager on success.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            if (leagueInfo == null) {
                matchLibDetailVM.getLeagueDetail(leagueId);
            }
            matchLibDetailVM.getSeasonList(leagueId);
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse fraction from 0 to 1. With a 300 px scroll range and offset -150, abs
                // is 0.5: the header shows at 0.5 and the title bar at 0.25; at offset -300 abs is
                // 1 and the title bar becomes fully opaque.
                float abs = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                topRootLl.setAlpha(1 - abs);
                if (abs != 1) {
                    detailTitleTv.setAlpha(abs / 2);
                } else {
                    detailTitleTv.setAlpha(1f);
                }
            }
        });


        // Season list result: success with data fills seasonList, picks a season and builds the
        // pager; an empty list shows the empty page and failure the error page.
        matchLibDetailVM.seasonListResult.observe(this, new Observer<ApiResult<List<MatchLibSeason>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchLibSeason>> listApiResult) {
                hideDialogLoading();
                hidePageLoading();
                if (listApiResult.isSuccess()) {
                    // Cleared before adding so that a repeated result replaces the list instead of
                    // appending; getData is assumed non-null on success.
                    seasonList.clear();
                    List<MatchLibSeason> data = listApiResult.getData();
                    seasonList.addAll(data);

                    if (seasonList.isEmpty()) {
                        showPageEmpty("");
                        return;
                    }

                    // Keeps the season passed in the intent if the list contains it. For example,
                    // with seasonId "" and no season carrying that id, the loop finds nothing and
                    // the first season is chosen below.
                    boolean isExist = false;
                    for (MatchLibSeason item : seasonList) {
                        if (item == null) {
                            continue;
                        }
                        if (TextUtils.equals(seasonId, item.getSeasonId())) {
                            selectSeason = item;
                            seasonId = selectSeason.getSeasonId();
                            titleSeasonNameTv.setText(item.getSeasonName());
                            isExist = true;
                            break;
                        }

                    }
                    if (!isExist) {
                        selectSeason = seasonList.get(0);
                        seasonId = selectSeason.getSeasonId();
                        titleSeasonNameTv.setText(selectSeason.getSeasonName());
                    }

                    //加载viewPager
                    initViewPager();

                } else {
                    showPageError(listApiResult.getMessage());
                }
            }
        });
        // League detail result; it shares the page error view with the season list, so either
        // request failing shows the error page with retry.
        matchLibDetailVM.leagueInfoResult.observe(this, new Observer<ApiResult<LeagueInfo>>() {
            @Override
            public void onChanged(ApiResult<LeagueInfo> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccess()) {
                    leagueInfo = result.getData();
                    setLeagueInfoView(leagueInfo);
                } else {
                    showPageError(result.getMessage());
                }
            }
        });
        // Add result: only a non-null payload changes the screen, flipping the cached flag to 1
        // and showing num/maxNum in the toast, such as 3/10.
        matchLibDetailVM.addLeagueAttentionResult.observe(this, new Observer<ApiResult<AttentionResultBean>>() {
            @Override
            public void onChanged(ApiResult<AttentionResultBean> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccess()) {
                    AttentionResultBean data = result.getData();
                    if (data != null) {
                        //更新界面
                        if (leagueInfo != null) {
                            // The flag is changed locally instead of fetching the league detail
                            // again.
                            leagueInfo.setFollowFlag(1);
                            setFollowView(leagueInfo.getFollowFlag());
                        }
                        ToastUtils.show("添加热门成功（" + data.getNum() + "/" + data.getMaxNum() + ")");
                        // Announces the change so other listeners of this key can refresh their
                        // league lists.
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class)
                                .post(new LeagueAttentionEvent());
                    }
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        });
        // Remove result; mirrors the add handler but sets the flag back to 0.
        matchLibDetailVM.removeLeagueAttentionResult.observe(this, new Observer<ApiResult<AttentionResultBean>>() {
            @Override
            public void onChanged(ApiResult<AttentionResultBean> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccess()) {
                    AttentionResultBean data = result.getData();
                    if (data != null) {
                        //更新界面
                        if (leagueInfo != null) {
                            leagueInfo.setFollowFlag(0);
                            setFollowView(leagueInfo.getFollowFlag());
                        }
                        ToastUtils.show("移出热门成功（" + data.getNum() + "/" + data.getMaxNum() + ")");

                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class)
                                .post(new LeagueAttentionEvent());
                    }
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        });

        // When another screen posts a tab switch with originSource 1 or 2, this jumps to page 1,
        // which is the schedule tab for both sports.
        LiveEventBus.get("KEY_ToMatchList_Tab", TabTypeIndex.class)
                .observe(this, new Observer<TabTypeIndex>() {
                    @Override
                    public void onChanged(TabTypeIndex tabTypeIndex) {
                        if (tabTypeIndex.originSource == 1 || tabTypeIndex.originSource == 2) {
                            containerVp.setCurrentItem(1);
                        }
                    }
                });
    }

    /**
     * Opens this screen with the three extras read by getIntentData; tabIndex is not passed, so it
     * opens on the first tab.
     */
    public static void launch(Activity activity, String seasonId, String leagueId, int sportType) {

        Intent intent = new Intent(activity, MatchLibDetailActivity.class);
        intent.putExtra("MATCH_SEASON_ID", seasonId);
        intent.putExtra("MATCH_LIB_LEAGUE_ID", leagueId);
        intent.putExtra("MATCH_LIB_SPORT_TYPE", sportType);
        activity.startActivity(intent);

    }

    /*
   //设置关注view
   * */
    private void setFollowView(int followFlag) {
        // Three button states: 1 shows a clickable remove button, 2 a non-clickable added label,
        // and every other value a clickable add button with its icon.
        if (followFlag != 1 && followFlag != 2) {
            //添加
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_white_4));
            followTextTv.setText("添加");
            followTextTv.setTextColor(Color.parseColor("#ffffff"));
            followIconIv.setVisibility(View.VISIBLE);
        } else if (followFlag == 1) {
            //移除
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_gray));
            followTextTv.setText("- 移除");
            followTextTv.setTextColor(Color.parseColor("#80ffffff"));
            followIconIv.setVisibility(View.INVISIBLE);
        } else {
            //已添加
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(false);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_gray));
            followTextTv.setText("已添加");
            followTextTv.setTextColor(Color.parseColor("#80ffffff"));
            followIconIv.setVisibility(View.INVISIBLE);
        }
    }

    //设置联赛信息
    private void setLeagueInfoView(LeagueInfo info) {
        // Fills the header from league detail, sets the follow button state, and tints the header
        // and status bar with the league color.
        if (info == null) {
            return;
        }
        ImageLoader2.loadImage(this, info.getLogoUrl(), iconIv);
        ImageLoader2.loadImage(this, info.getLogoUrl(), titleIconIv);
        setFollowView(info.getFollowFlag());
        // Stores the league's Chinese name plus a fixed suffix in shared preferences under this
        // key.
        SpUtil.put("ZI_LIAO_KU_FOOTBALL_MATCH_NAME", info.getCnName() + "规则");

        nameCnTv.setText(info.getCnName());
        titleLeagueNameTv.setText(info.getCnName());
        nameEnTv.setText(info.getEnName());
        // Counts that come back empty leave the "--" placeholders from initView in place.
        if (!TextUtils.isEmpty(info.getTeamNum())) {
            teamNumTv.setText("球队" + info.getTeamNum());
        }
        if (!TextUtils.isEmpty(info.getPlayerNum())) {
            playerNumTv.setText("球员" + info.getPlayerNum());
        }
        // Sport type 1 shows player value; any other type shows the foreign player count in the
        // same view.
        if (sportType == 1) {
            if (!TextUtils.isEmpty(info.getPlayerValue())) {
                worthTv.setText("身价" + info.getPlayerValue() + "欧元");
            }
        } else {
            if (!TextUtils.isEmpty(info.getForeignNum())) {
                worthTv.setText("外援" + info.getForeignNum() + "人");
            }
        }
        // A color without '#' gets one, so "1A2B3C" becomes "#1A2B3C". If parseColor still rejects
        // the string, it throws, the exception is caught, and the background and status bar stay
        // as they were.
        String leagueColor = info.getLeagueColor();
        if (!TextUtils.isEmpty(leagueColor)) {
            if (!leagueColor.startsWith("#")) {
                leagueColor = "#" + leagueColor;
            }
            try {
                rootFl.setBackgroundColor(Color.parseColor(leagueColor));
                // The status bar color is computed by mixing the fg_lib resource color with the
                // league color, so the bar differs from the header background.
                int color = ColorUtils.mixColor(ResourceUtils.getColor(R.color.fg_lib), Color.parseColor(leagueColor));
                setStatusColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a league color, a fixed fallback color drives both the background and the
            // status bar mix.
            rootFl.setBackgroundColor(Color.parseColor("#383955"));
            int color = ColorUtils.mixColor(ResourceUtils.getColor(R.color.fg_lib), Color.parseColor("#383955"));
            setStatusColor(color);
        }

    }

    /**
     * Re-initialises the system bars after league info arrives, replacing the setup from
     * initImmersionBar: the status bar takes the given color with light text, and the navigation
     * bar color follows the current skin.
     */
    private void setStatusColor(int leagueColor) {
        if (SkinManager.getInstance().isDarkSkin()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(true)
                    .statusBarColorInt(leagueColor).navigationBarColor(R.color.color_181920)
                    .navigationBarDarkIcon(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(true)
                    .statusBarColorInt(leagueColor).navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }


    /*
     * 日期选择
     * */
    private void showDateSelectDialog(List<MatchLibSeason> list) {
        // Opens the season dialog on the loaded list. A pick updates selectSeason, seasonId and
        // the title, then posts the season on LiveEventBus; the pager is not rebuilt, so fragments
        // see the new season only through that event or getSeasonId.
        if (list == null || list.isEmpty()) {
            return;
        }
        SeasonSelectDialog selectDialog = new SeasonSelectDialog();
        selectDialog.setSeasonList(list)
                .setSelectSeason(selectSeason)
                .setOnSeasonSelectListener(season -> {
                    if (season == null) {
                        return;
                    }
                    selectSeason = season;
                    seasonId = season.getSeasonId();
                    titleSeasonNameTv.setText(season.getSeasonName());
                    LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).post(season);
                })
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.score_activity_match_lib_detail;
    }

    @Override
    public void initVM() {
        // Must run before bindEvent and initData, which both dereference the view model.
        matchLibDetailVM = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void initImmersionBar() {
        // Initial bar setup before league data is known: dark skin gets light status text, and
        // both bars are made transparent at the end.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        //黑夜模式下statusbar字体为反色
        if (SkinManager.getInstance().isDarkSkin()) {
            immersionBar = immersionBar.statusBarDarkFont(false, 0.5f);
        } else {
            immersionBar = immersionBar.statusBarColor(getStatusBarColor());
        }
        immersionBar
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    @Override
    protected void initView() {
        // Binds all views by id, then sets sport-specific header defaults, which relies on
        // getIntentData having already set sportType.
        containerVp = findView(R.id.vp_match_lib_container);
        ivMatch = findView(R.id.iv_match_bg);
        tabLayout = findView(R.id.stl_match_lib_tab_layout);
        backIv = findView(R.id.iv_match_lib_back);
        followLayout = findView(R.id.ll_match_lib_attention);
        followTextTv = findView(R.id.tv_match_lib_attention_text);
        followIconIv = findView(R.id.iv_match_lib_attention_icon);
        iconIv = findView(R.id.iv_match_lib_detail_icon);
        nameCnTv = findView(R.id.tv_match_lib_detail_cn_name);
        nameEnTv = findView(R.id.tv_match_lib_detail_en_name);
        teamNumTv = findView(R.id.tv_match_lib_detail_team_num);
        playerNumTv = findView(R.id.tv_match_lib_detail_player_num);
        worthTv = findView(R.id.tv_match_lib_detail_worth);
        appBarLayout = findView(R.id.app_bar_layout);
        topRootLl = findView(R.id.ll_match_lib_detail_top_root);
        titleSeasonLl = findView(R.id.ll_detail_title_season);
        titleSeasonNameTv = findView(R.id.tv_detail_title_season_name);
        detailTitleTv = findView(R.id.rl_detail_title);
        titleIconIv = findView(R.id.iv_detail_title_icon);
        titleLeagueNameTv = findView(R.id.tv_detail_title_league_name);
        rootFl = findView(R.id.fl_match_lib_detail_root);
        placeholderView = findView(R.id.pv_match_lib_placeholder);

        // Only sportType 2 uses the basketball background; every other value, including 0, uses
        // the football one.
        ivMatch.setImageResource(2 == sportType ? R.drawable.bg_match_lib_basketball : R.drawable.bg_match_lib_football);
        teamNumTv.setText("球队--");
        playerNumTv.setText("球员--");
        if (sportType == 1) {
            worthTv.setText("身价--欧元");
        } else {
            worthTv.setText("外援--人");
        }
        // Each page change, whether by swipe, tab tap or setCurrentItem, is recorded through
        // ClickTracker.
        containerVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ClickTracker.INSTANCE.trackClick();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            // MatchLibParams is the only source that also carries tabIndex.
            Serializable params = getIntent().getSerializableExtra("params");
            // A MatchLibParams under "params" is read first, then the extras set by launch.
            // Otherwise the ids stay empty and sportType stays 0, which builds no tabs.
            if (params != null && params instanceof MatchLibParams) {
                MatchLibParams libParams = (MatchLibParams) params;
                seasonId = libParams.getSeasonId();
                leagueId = libParams.getLeagueId();
                sportType = libParams.getSportType();
                tabIndex = libParams.getTabIndex();
            } else if (getIntent().hasExtra("MATCH_LIB_LEAGUE_ID")) {
                seasonId = getIntent().getStringExtra("MATCH_SEASON_ID");
                leagueId = getIntent().getStringExtra("MATCH_LIB_LEAGUE_ID");
                sportType = getIntent().getIntExtra("MATCH_LIB_SPORT_TYPE", 0);
            }
        }
    }

    @Override
    protected void initData() {
        // Both requests go out together and may finish in either order: league detail fills the
        // header, and the season list builds the pager.
        matchLibDetailVM.getLeagueDetail(leagueId);
        matchLibDetailVM.getSeasonList(leagueId);
    }

    @Override
    protected void processClick(View view) {
    }

    /**
     * Current season id; it changes when the season list loads or a season is picked in the
     * dialog.
     */
    public String getSeasonId() {
        return seasonId;
    }

    /**
     * Returns "" when called before initView has bound the view.
     */
    public String getNameCnTvText() {
        if (nameCnTv != null) {
            return nameCnTv.getText().toString();
        }
        return "";
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}

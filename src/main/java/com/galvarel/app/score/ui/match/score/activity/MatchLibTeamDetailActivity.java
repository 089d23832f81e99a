/*
 * Shows one team's detail screen. It reads the team and sport ids from the launching intent, then
 * asks the view model for the team's base info and its season list. Base info fills the collapsing
 * header and the follow button. When the season list arrives, a season is picked and the four tab
 * fragments are built with that season's id, so the pager exists only after a successful,
 * non-empty season result. Picking another season in the dialog updates the shared season fields
 * and asks every page to reload. Fragments can read the season and view model through the public
 * getters.
 */
package com.galvarel.app.score.ui.match.score.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamBaseInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamSeason;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibTeamDetailDataBasketBallFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibTeamDetailDataFooterBallFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibTeamDetailInfoFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibTeamDetailLineupBasketBallFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibTeamDetailLineupFooterBallFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchLibTeamDetailScheduleFragment;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibTeamDetailVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ToastUtils;
import unnamed.ImageLoader2;
import unnamed.ApiResult;
import unnamed.UserManager;
import unnamed.NumberUtils;

@Route(path = "/SCORE/MatchLibDetailTeamActivity")
public class MatchLibTeamDetailActivity extends BaseRefreshActivity {
    /**
     * Page the pager opens on after it is built; nothing in this class changes it from 0.
     */
    private int tabIndex = 0;

    public ViewPager containerVp;
    private ImageView ivMatch;
    private ImageView backIv;
    private SlidingTabLayout tabLayout;
    private LinearLayout followLayout;
    private ImageView followIconIv;
    public TextView followTextTv;
    public int sportId; //体育ID
    /**
     * Stays null until the season list loads, then follows whichever season is selected.
     */
    public String seasonId; //赛季ID
    /**
     * Falls back to 1 when the intent carries no usable team id.
     */
    public int teamId; //球队ID
    private ImageView iconIv;
    public TextView nameCnTv;
    public TextView nameEnTv;
    public TextView teamNumTv;
    public TextView playerNumTv;
    public TextView worthTv;
    public FrameLayout frameContainer;


    private AppBarLayout appBarLayout;
    private LinearLayout topRootLl;


    private LinearLayout titleSeasonLl;
    public TextView titleSeasonNameTv;
    private ImageView titleIconIv;
    public TextView titleLeagueNameTv;

    private RelativeLayout detailTitleTv;
    private FrameLayout rootFl;
    private PlaceholderView placeholderView;

    private MatchLibTeamDetailVM vm;

    /**
     * Reused list: cleared and refilled on each season result, and handed to the season dialog.
     */
    private List<MatchLibTeamSeason> seasonList = new ArrayList<>();

    /**
     * Null until a season result picks one; later replaced by dialog choices.
     */
    private MatchLibTeamSeason selectSeason = null;

    /**
     * Current follow state, written only by setFollowView and read by the follow button to choose
     * follow or unfollow.
     */
    private boolean isFlow = false;

    @Override
    public int getLayoutId() {
        return R.layout.score_activity_match_lib_team_detail;
    }

    @Override
    public void initVM() {
        // Created here so that initData and bindEvent can use it; both dereference vm.
        vm = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());
    }

    @Override
    protected void initView() {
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
        // With sportId 1 both the image and the background use football art, and with 2 both use
        // basketball art.
        ivMatch.setImageResource(2 == sportId ? R.drawable.bg_match_lib_basketball : R.drawable.bg_match_lib_football);
        findView(R.id.iv_match_bg).setBackgroundResource(sportId == 1 ? R.mipmap.bg_zuqiu_88 : R.mipmap.bg_lanqiu);
        rootFl.setBackgroundColor(Color.parseColor("#000099"));
        // Only page selection matters here: each selected page sends a click report, and the
        // scroll callbacks are left empty.
        containerVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ClickTracker.INSTANCE.report();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            // Defaults to 1, which the rest of the class treats as football.
            sportId = getIntent().getIntExtra("sportId", 1);
            // The team id may arrive as a String, which launch puts, or as an int. The String form
            // is tried first: "123" gives 123, and an unparseable value gives 1.
            String teamIdSTR = getIntent().getStringExtra("teamId");
            if (StringUtils.isEmpty(teamIdSTR)) {
                teamId = getIntent().getIntExtra("teamId", 1);
            } else {
                teamId = NumberUtils.parseInt(teamIdSTR, 1);
            }

        }
    }

    @Override
    protected void initData() {
        // Both requests answer asynchronously through vm.baseInfo and vm.seasons, which bindEvent
        // observes.
        vm.getBaweInfo(teamId, sportId);
        vm.getSeasonList(teamId, sportId);

    }

    @Override
    protected void initImmersionBar() {
        // Both branches end with transparent status and navigation bars. Night mode also asks for
        // light status bar text.
        if (SkinManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this).statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
        }
    }

    /**
     * Must run only after seasonId is set, because each fragment receives teamId, seasonId and
     * sportId when it is created.
     */
    private void initViewPager() {
        List<String> tabName = new ArrayList<>();
        List<Fragment> baseFragments = new ArrayList<>();

        tabName.add("概况");
        baseFragments.add(MatchLibTeamDetailInfoFragment.newInstance(teamId, seasonId, sportId));

        tabName.add("赛程");
        baseFragments.add(MatchLibTeamDetailScheduleFragment.newInstance(teamId, seasonId, sportId));

        //数据
        tabName.add("数据");
        // sportId 1 gets the football data page, and any other id gets the basketball one. The
        // lineup tab below is chosen the same way.
        baseFragments.add(sportId == 1 ? MatchLibTeamDetailDataFooterBallFragment.newInstance(teamId, seasonId, sportId) : MatchLibTeamDetailDataBasketBallFragment.newInstance(teamId, seasonId, sportId));

        tabName.add("阵容");
        baseFragments.add(sportId == 1 ? MatchLibTeamDetailLineupFooterBallFragment.newInstance(teamId, seasonId, sportId) : MatchLibTeamDetailLineupBasketBallFragment.newInstance(teamId, seasonId, sportId));


        // Keeps tab titles and pages paired one to one; a mismatch leaves the pager without an
        // adapter.
        if (tabName.size() != baseFragments.size()) {
            return;
        }

        CommonFragmentStateAdapter commonFragmentStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(),
                baseFragments);
        containerVp.setAdapter(commonFragmentStateAdapter);
        // The limit equals the page count, so every page stays alive rather than being recreated
        // as the user swipes.
        containerVp.setOffscreenPageLimit(baseFragments.size());
        tabLayout.setViewPager(containerVp, tabName);
        containerVp.setCurrentItem(tabIndex);
    }

    /**
     * The id passed as matchId is stored under the "teamId" extra as a String, which getIntentData
     * parses.
     */
    public static void launch(Activity activity, String matchId, String leagueId, int sportId) {
        Intent intent = new Intent(activity, MatchLibTeamDetailActivity.class);
        intent.putExtra("teamId", matchId);
        intent.putExtra("MATCH_LIB_LEAGUE_ID", leagueId);
        intent.putExtra("sportId", sportId);
        activity.startActivity(intent);
    }

    @Override
    protected void processClick(View view) {
        // Shows the loading dialog for any click routed here; the seasons observer hides it again.
        showDialogLoading();
    }


    @Override
    protected void bindEvent() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        followTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.report();
                // The request is sent before setFollowView runs. If the user is logged out,
                // setFollowView opens login and leaves the button unchanged.
                if (isFlow) {
                    //取消
                    vm.unfollow(teamId, sportId);
                    setFollowView(false, true);
                } else {
                    vm.follow(teamId, sportId);
                    setFollowView(true, true);
                }
            }
        });

        titleSeasonNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.report();
                showDateSelectDialog(seasonList);
            }
        });

        // Failed results and results without data are ignored. The logo goes to both the expanded
        // header and the collapsed title bar.
        vm.baseInfo.observe(this, new Observer<ApiResult<MatchLibTeamBaseInfo>>() {
            @Override
            public void onChanged(ApiResult<MatchLibTeamBaseInfo> matchLibTeamBaseInfoApiResult) {
                MatchLibTeamBaseInfo teamBaseInfo = matchLibTeamBaseInfoApiResult.getData();
                if (!matchLibTeamBaseInfoApiResult.isSuccess() || teamBaseInfo == null) {
                    return;
                }
                ImageLoader2.loadImage(getContext(), teamBaseInfo.getLogoUrl(), iconIv);
                ImageLoader2.loadImage(getContext(), teamBaseInfo.getLogoUrl(), titleIconIv);
                titleLeagueNameTv.setText(teamBaseInfo.getCnName());
                nameEnTv.setText(teamBaseInfo.getEnName());
                nameCnTv.setText(teamBaseInfo.getCnName());
                // Passing false for showToast skips the login check and the toast, so the initial
                // load only paints the state.
                setFollowView(teamBaseInfo.isFollowFlag(), false);
            }
        });

        vm.seasons.observe(this, new Observer<ApiResult<List<MatchLibTeamSeason>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchLibTeamSeason>> matchLibTeamSeasonApiResult) {
                // Loading indicators are cleared before the success check so they disappear on
                // both outcomes.
                hideDialogLoading();
                hidePageLoading();
                if (matchLibTeamSeasonApiResult.isSuccess()) {
                    seasonList.clear();
                    seasonList.addAll(matchLibTeamSeasonApiResult.getData());

                    // An empty list shows the empty page and returns before the pager is built.
                    if (seasonList.isEmpty()) {
                        showPageEmpty("");
                        return;
                    }

                    // The first season flagged as default-active wins. For seasons [A, B*, C*],
                    // where * marks default-active, B is chosen.
                    for (MatchLibTeamSeason season : seasonList) {
                        if (season.isDefaultActive()) {
                            selectSeason = season;
                            seasonId = selectSeason.getSeasonIdArray();
                            titleSeasonNameTv.setText(selectSeason.getYear());
                            break;
                        }
                    }
                    // If no season is flagged, the first one is used, so a non-empty list always
                    // yields a selection.
                    if (selectSeason == null && seasonList.size() > 0) {
                        selectSeason = seasonList.get(0);
                        seasonId = selectSeason.getSeasonIdArray();

                        titleSeasonNameTv.setText(selectSeason.getYear());
                    }
                    initViewPager();
                    // Page 0 is the info fragment built in initViewPager, which makes the cast
                    // valid. It is given the selected season's year to load player transfers.
                    if (containerVp.getCurrentItem() == 0) {
                        MatchLibTeamDetailInfoFragment teamDetailInfoFragment = ((MatchLibTeamDetailInfoFragment) ((CommonFragmentStateAdapter) containerVp.getAdapter()).getItem(containerVp.getCurrentItem()));
                        teamDetailInfoFragment.loadPlayerTranfer(selectSeason.getYear());
                    }

                } else {
                    showPageError(matchLibTeamSeasonApiResult.getMessage());
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout1, int verticalOffset) {
                // The rate runs from 0 when expanded to 1 when collapsed. With an offset of -150
                // and a range of 300, the rate is 0.5: the header alpha becomes 0.5 and the title
                // alpha 0.25. At full collapse the title jumps to 1.
                float rate = (float) Math.abs(verticalOffset) / appBarLayout1.getTotalScrollRange();
                topRootLl.setAlpha(1- rate);
                if (rate != 1){
                    detailTitleTv.setAlpha(rate / 2);
                }else {
                    detailTitleTv.setAlpha(1);
                }
            }
        });
    }

    private void setFollowView(boolean isFollow, boolean showToast) {
        // The login check applies only to user taps, where showToast is true. Logged-out users are
        // sent to login with request code 3000, and the follow state is left untouched.
        if ( !UserManager.isLogin() && showToast){
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this, 3000);
            return;
        }

        // The state is recorded only after the login check passes, so the next tap follows the
        // displayed state.
        isFlow = isFollow;
        if (isFollow) {
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_gray));
            followTextTv.setText("- 取消");
            followTextTv.setTextColor(Color.parseColor("#80ffffff"));
            followIconIv.setVisibility(View.INVISIBLE);
            if (showToast){
                ToastUtils.show("关注成功,您将会收到该球队的比赛推送");
            }
        } else {
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_white_4));
            followTextTv.setText("关注");
            followTextTv.setTextColor(Color.parseColor("#ffffff"));
            followIconIv.setVisibility(View.VISIBLE);
            if (showToast){
                ToastUtils.show("取消关注球队");
            }
        }
    }

    /**
     * Puts the given color behind a status bar with light text, and uses a white navigation bar
     * with dark icons.
     */
    private void setStatusColor(int statusColor) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .statusBarColorInt(statusColor)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Does nothing when there are no seasons; the dialog is shown with the current selection
     * preselected.
     */
    private void showDateSelectDialog(List<MatchLibTeamSeason> dateList) {
        if (dateList == null || dateList.isEmpty()) {
            return;
        }
        new TeamSeasonSelectDialog()
                .setSeasonList(dateList)
                .setSelectSeason(selectSeason)
                .setOnSeasonSelectListener(season -> {
                    // A null choice is ignored, so the current season and pages stay as they are.
                    if (season == null) return;
                    selectSeason = season;
                    titleSeasonNameTv.setText(selectSeason.getYear());
                    seasonId = selectSeason.getSeasonIdArray();
                    //刷新fragment
                    CommonFragmentStateAdapter adapter = ((CommonFragmentStateAdapter) containerVp.getAdapter());
                    // Every page reloads through initDataExt so it can pick up the new seasonId.
                    // The cast requires every adapter page to be a BaseRefreshFragment.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        ((BaseRefreshFragment) adapter.getItem(i)).initDataExt();
                    }
                }).showDialog(getSupportFragmentManager());
    }


    /**
     * Null until the first successful season result.
     */
    public String getSeasonId() {
        return seasonId;
    }

    /**
     * Null until seasons load; afterwards it is the season shown in the title.
     */
    public MatchLibTeamSeason getSelectSeason() {
        return selectSeason;
    }

    /**
     * Gives callers the same view model instance the activity observes.
     */
    public MatchLibTeamDetailVM getVm() {
        return vm;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}

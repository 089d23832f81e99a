/*
 * Shows the detail page of one esports team: it reads the league and sport ids from the launching
 * intent, builds three tabbed fragments with them, asks CompetitionTeamVM for the team record and
 * fills the collapsible header from the reply. The fetched bean is kept in competetionDataBean,
 * which the header, the follow button and the login-event handler all share. Following goes
 * through CommonMatchVM, and its success callback flips isFollow locally and swaps the icon. When
 * the user is not logged in, a tap opens login and sets isCollection, so the follow request is
 * sent after the login-success event arrives.
 */
package com.galvarel.app.match.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.CompetetionDataBean;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.vm.CommonMatchVM;
import com.galvarel.app.news.circle.ui.widget.AppBarStateChangeListener;
import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsActivity;
import com.galvarel.app.match.model.CompetetionTeamInfoBean;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.match.ui.fragment.CompetetionTeamDataFragment;
import com.galvarel.app.match.ui.fragment.CompetetionTeamInfoFragment;
import com.galvarel.app.match.ui.fragment.CompetetionTeamMatchFragment;
import com.galvarel.app.match.vm.CompetitionTeamVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ToastUtils;
import unnamed.DateUtils;
import unnamed.ResourceUtils;
import unnamed.ImageLoader2;
import unnamed.UserManager;
import unnamed.ColorResolver;
import unnamed.LiveRoomNavigator;

/**
 * Registered under a router path, so it can be opened by route as well as through newInstance.
 */
@Route(path = "/E_MATCH/TEAM_DATA_DETAIL_ACTIVITY")
public class CompetetionTeamDataDetailActivity extends BaseESportsActivity {

    private AppBarLayout app_bar_layout;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private ImageView iv_back;
    private ImageView iv_team_logo;
    private ImageView iv_title_logo;
    private TextView tv_center_text;
    private TextView tv_rank_no;
    private TextView tv_score;
    private TextView tv_team_area;
    private TextView tv_publish_time;
    private FrameLayout fl_bg;
    private FrameLayout fl_title;
    private FrameLayout fl_tablayout_bg;
    /**
     * Both ids come from the intent extras in getIntentData and fall back to 0 when absent. They
     * are passed to every tab fragment and to the data request.
     */
    private int leagueId;
    private int sportId;
    private CompetitionTeamVM teamVM;
    private CommonMatchVM commonVM;
    /**
     * Stays null until the first successful data reply, and the click and login handlers check it
     * before sending a follow request.
     */
    private CompetetionDataBean competetionDataBean;
    private ImageView iv_collection;
    /**
     * Rows for the info tab. The same list instance is handed to CompetetionTeamInfoFragment at
     * creation, and setHeadViewData clears and refills it in place rather than replacing it.
     */
    private List<CompetetionTeamInfoBean> lists = new ArrayList<>();
    /**
     * Set when the follow icon is tapped while logged out, then consumed and reset by the
     * login-success handler.
     */
    private boolean isCollection = false;

    /**
     * Needs leagueId and sportId to be read already, since each fragment is created with them.
     * Titles and fragments are matched by index, so a new tab needs an entry in both.
     */
    private void initViewPager() {
        String[] mTitles = {"数据", "比赛", "资料"};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CompetetionTeamDataFragment.newInstance(leagueId, sportId));
        fragmentList.add(CompetetionTeamMatchFragment.newInstance(leagueId, sportId));
        fragmentList.add(CompetetionTeamInfoFragment.newInstance(leagueId, sportId, lists));

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(this.getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager, mTitles);
        viewPager.setScroll(false);
        tabLayout.setSnapOnTabClick(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ClickTracker.INSTANCE.onPageSwitched();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * 启动战队数据详情页面
     */
    public static void newInstance(Activity activity,  int leagueId, int sportId) {
        // The extra keys must match the ones read in getIntentData.
        Intent intent = new Intent(activity, CompetetionTeamDataDetailActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        activity.startActivity(intent);
    }

    /**
     * Fills the header views from the fetched bean and rebuilds the four info rows. A rank of 0 or
     * an empty string shows as "-", so worldRank 0 gives "-" and worldRank 12 gives "12".
     */
    private void setHeadViewData(CompetetionDataBean competetionDataBean) {
        tv_center_text.setText(competetionDataBean.getCompetetionTeamName());
        ImageLoader2.loadImage(this, competetionDataBean.logoUrl, iv_team_logo);
        ImageLoader2.loadImage(this, competetionDataBean.logoUrl, iv_title_logo);
        tv_rank_no.setText(competetionDataBean.worldRank == 0 ? "-" : competetionDataBean.worldRank + "");
        tv_score.setText(competetionDataBean.tournamentRank == 0 ? "-" : competetionDataBean.tournamentRank + "");
        tv_team_area.setText(TextUtils.isEmpty(competetionDataBean.countryName) ? "-" : competetionDataBean.countryName);
        // The establish date is parsed and reformatted as year-month-day, and an empty value shows
        // "-".
        tv_publish_time.setText(TextUtils.isEmpty(competetionDataBean.establishDate) ? "-" : DateUtils.format(DateUtils.parse(competetionDataBean.establishDate), "yyyy-MM-dd"));
        // isFollow 0 selects the normal icon, and any other value selects the selected one.
        iv_collection.setImageResource(competetionDataBean.isFollow == 0 ? R.drawable.icon_match_collect_nor : R.drawable.icon_match_collect_sel);
        // Clearing first keeps rows from piling up when a later reply arrives.
        lists.clear();
        CompetetionTeamInfoBean competetionTeamInfoBean = new CompetetionTeamInfoBean();
        competetionTeamInfoBean.leftText = "全称";
        competetionTeamInfoBean.leftDrawable = R.drawable.icon_name;
        // The full-name row carries the logo URL in middleText alongside the name.
        competetionTeamInfoBean.middleText = competetionDataBean.logoUrl;
        competetionTeamInfoBean.rightText = competetionDataBean.getCompetetionTeamName();
        lists.add(competetionTeamInfoBean);

        competetionTeamInfoBean = new CompetetionTeamInfoBean();
        competetionTeamInfoBean.leftText = "赛区";
        competetionTeamInfoBean.leftDrawable = R.drawable.icon_saiqu;
        competetionTeamInfoBean.rightText = TextUtils.isEmpty(competetionDataBean.region) ? "-" : competetionDataBean.region;
        lists.add(competetionTeamInfoBean);

        competetionTeamInfoBean = new CompetetionTeamInfoBean();
        competetionTeamInfoBean.leftText = "选手年龄";
        competetionTeamInfoBean.leftDrawable = R.drawable.icon_xuanshou;
        competetionTeamInfoBean.rightText = TextUtils.isEmpty(competetionDataBean.playerAge) ? "-" : competetionDataBean.playerAge;
        lists.add(competetionTeamInfoBean);


        competetionTeamInfoBean = new CompetetionTeamInfoBean();
        competetionTeamInfoBean.leftText = "总奖金";
        competetionTeamInfoBean.leftDrawable = R.drawable.icon_jiangjin;
        competetionTeamInfoBean.rightText = TextUtils.isEmpty(competetionDataBean.totalEarnings) ? "-" : competetionDataBean.totalEarnings;
        lists.add(competetionTeamInfoBean);
    }

    /**
     * Uses light status-bar text in night mode and dark text otherwise. The status bar is
     * transparent and fitsSystemWindows is false, so the header draws under it.
     */
    @Override
    protected void initImmersionBar() {
        (SkinManager.getInstance().isNightMode() ?  ImmersionBar.with(this).statusBarDarkFont(false) : ImmersionBar.with(this).statusBarDarkFont(true)).fitsSystemWindows(false).statusBarColor(R.color.transparent).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
        commonVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void bindVM() {
        // A null payload is ignored, so the header keeps its previous content.
        teamVM.competetionTeamDataResult.observe(this, new LiveDataObserver<CompetetionDataBean>() {
            @Override
            public void onSuccess(CompetetionDataBean data) {
                if (data == null) {
                    return;
                }
                competetionDataBean = data;
                setHeadViewData(data);
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                super.onFailed(errCode, errMsg);
            }
        });

        commonVM.getCompetitionTeamCollectResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                // Flips the flag locally instead of refetching: 1 - 0 gives 1 and |1 - 1| gives 0.
                // The toast and icon then follow the new value.
                competetionDataBean.isFollow = Math.abs(1 - competetionDataBean.isFollow);
                ToastUtils.showToast(competetionDataBean.isFollow == 1 ? "关注成功" : "取消关注成功");
                iv_collection.setImageResource(competetionDataBean.isFollow == 0 ? R.drawable.icon_match_collect_nor : R.drawable.icon_match_collect_sel);
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                super.onFailed(errCode, errMsg);
                // Shows the server message when a follow request fails, and the flag and icon stay
                // unchanged.
                ToastUtils.showToast(errMsg);
            }
        });
    }

    @Override
    protected void getIntentData() {
        // A missing extra yields 0 for either id.
        leagueId = getIntent().getIntExtra("leagueId", 0);

        sportId = getIntent().getIntExtra("sportId", 0);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_match_sub);
        tabLayout = findViewById(R.id.stl_match_sub_tab);
        iv_back = findViewById(R.id.iv_back);
        iv_team_logo = findViewById(R.id.iv_team_logo);
        iv_title_logo = findViewById(R.id.iv_title_logo);
        tv_center_text = findViewById(R.id.tv_center_text);
        tv_rank_no = findViewById(R.id.tv_rank_no);
        tv_score = findViewById(R.id.tv_score);
        tv_team_area = findViewById(R.id.tv_team_area);
        tv_publish_time = findViewById(R.id.tv_publish_time);
        iv_collection = findViewById(R.id.iv_collection);
        fl_bg = findViewById(R.id.fl_bg);
        fl_title = findViewById(R.id.fl_title);
        fl_tablayout_bg = findViewById(R.id.fl_tablayout_bg);
        app_bar_layout = findViewById(R.id.app_bar_layout);
        // Runs after the views are bound, because it needs viewPager and tabLayout.
        initViewPager();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(view -> finish());

        iv_collection.setOnClickListener(view -> {
            // Taps made before the team data arrive do nothing.
            if (competetionDataBean == null) {
                return;
            }
            if (!UserManager.isLogin()) {
                LiveRoomNavigator.toLogin(getBaseActivity());
                isCollection = true;
            } else {
                // Passes true when the team is not followed yet, and false when it is.
                commonVM.competitionTeamCollectionReq(competetionDataBean.id,sportId, competetionDataBean.isFollow == 0);
            }
        });

        // Restyles the header by collapse state. Collapsed shows a solid title bar with the small
        // logo and skin colors, and any other state returns to the transparent header with white
        // text and the sport artwork from setTopBg.
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    iv_title_logo.setVisibility(View.VISIBLE);
                    tv_center_text.setTextColor(ColorResolver.getInstance().getSkinColor(R.color.skin_505B71_CCFFFFFF));
                    iv_back.setImageResource(R.drawable.common_arrow_black_left);
                    if (SkinManager.getInstance().isNightMode()) {
                        // Night mode overrides the dark arrow set just before.
                        iv_back.setImageResource(R.drawable.ic_arrow_back);
                    }
                    fl_title.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.skin_ffffff_181920));
                    fl_tablayout_bg.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.skin_ffffff_181920));
                    tabLayout.setBackgroundResource(0);
                    tabLayout.setTextSelectColor(ResourceUtils.getColor(R.color.color_67B6FF));
                    tabLayout.setTextUnSelectColor(ColorResolver.getColor(getContext(), R.color.skin_505b71_696E82));
                    tabLayout.setGradientIndicatorDrawable(R.drawable.bg_e3ac72_ffd1a1);
                } else {
                    iv_title_logo.setVisibility(View.GONE);
                    tv_center_text.setTextColor(ResourceUtils.getColor(R.color.color_white));
                    fl_title.setBackgroundColor(Color.TRANSPARENT);
                    iv_back.setImageResource(R.drawable.ic_arrow_back);
                    tabLayout.setBackgroundResource(R.drawable.shape_bg_33000000);
                    // Reapplies the sport-specific tab-strip background, which the collapsed
                    // branch replaced with a solid color.
                    setTopBg();
                    tabLayout.setTextSelectColor(Color.parseColor("#ffffff"));
                    tabLayout.setTextUnSelectColor(Color.parseColor("#99FFFFFF"));
                    tabLayout.setGradientIndicatorDrawable(R.drawable.bg_white_radius_4);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competetion_team_data_detail;
    }

    /**
     * Picks the header and tab-strip artwork by sportId. An id matching none of the four games
     * leaves the current backgrounds in place.
     */
    private void setTopBg() {
        if (sportId == MatchEnum.DOTA.code) {
            fl_bg.setBackgroundResource(R.drawable.bg_team_dota);
            fl_tablayout_bg.setBackgroundResource(R.drawable.bg_team_dota_bottom);
        } else if (sportId == MatchEnum.CS.code) {
            fl_bg.setBackgroundResource(R.drawable.bg_team_csgo);
            fl_tablayout_bg.setBackgroundResource(R.drawable.bg_team_csgo_bottom);
        } else if (sportId == MatchEnum.LOL.code) {
            fl_bg.setBackgroundResource(R.drawable.bg_team_lol);
            fl_tablayout_bg.setBackgroundResource(R.drawable.bg_team_lol_bottom);
        } else if (sportId == MatchEnum.KOG.code) {
            fl_bg.setBackgroundResource(R.drawable.bg_team_kog);
            fl_tablayout_bg.setBackgroundResource(R.drawable.bg_team_kog_bottom);
        }
    }

    @Override
    protected void initData() {
        setTopBg();
        // The result arrives through competetionTeamDataResult, which bindVM observes.
        teamVM.getCompetetionTeamData(sportId, leagueId, -1, 1);
    }

    @Override
    protected void observeEvent() {
        // 登录成功后补发未登录时点击的关注请求
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class).observe(this, o -> {
            // Waits 800 ms, then sends only if a logged-out tap is pending and the data has
            // loaded. Clearing the flag afterwards means the request goes out once.
            viewPager.postDelayed(() -> {
                if (isCollection && competetionDataBean != null) {
                    commonVM.competitionTeamCollectionReq(competetionDataBean.id,sportId, competetionDataBean.isFollow == 0);
                    isCollection = false;
                }
            }, 800);
        });
    }
}

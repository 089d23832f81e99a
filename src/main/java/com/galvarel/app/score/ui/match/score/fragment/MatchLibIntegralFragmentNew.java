/*
 * Shows a season's standings as a row of group tabs, each backed by a child fragment in one shared
 * container. The tab list comes from MatchLibIntegralVM: initData, pull-to-refresh and the
 * season-select event all call getIntegralTabs, and the integralTabData observer passes the result
 * to updateTabUI, which builds one weighted TextView per group and loads the first. changeFragment
 * picks a knockout-style child or a ranking child by promotionFlag, reuses a child already tagged
 * with the tab name, and keeps the visible one in currentFragment. A floating tab is hidden while
 * the scroll view moves, shown again on release, and sends its selection to the current ranking
 * child as a numeric type.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.api.data.HidePageLoading;
import com.galvarel.app.base.baselib.api.data.IntegralTabBean;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.galvarel.app.score.ui.match.widget.MatchFloatTab;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.DensityUtils;
import unnamed.FloatTabAnimator;
import unnamed.ViewClickListener;

/**
 * 数据库下面的积分排名页面
 */
public class MatchLibIntegralFragmentNew extends BaseRefreshIntervalFragment {

    private LinearLayout tabLayoutContainer;
    private FrameLayout fl_integral_container;//积分榜单

    private SmartRefreshLayout smartRefresh;
    private PlaceholderView placeholder;//缺省布局
    private NestedScrollView nestedScrollView;//嵌套滑动主view容器

    private String seasonId;
    private MatchFloatTab matchFloatTab;//浮动tab按钮--组合过，所以内部监听逻辑需要单独再进行处理
    /**
     * Kept across float-tab selections, so a code the listener does not recognise reloads the
     * child with the last value.
     */
    private int floatTabType = 1;  //浮动tab选择的辅助参数，足球 1~5，篮球 10~12

    protected LifecycleHandler lifecycleHandler;
    private int sportType = 1;  //运动类型
    /**
     * Set by changeFragment: false while a promotion tab is shown, so that lifting a finger does
     * not bring the float tab back.
     */
    private boolean isNeedShowFloatView = false;
    private MatchLibIntegralVM mPresenter;
    /**
     * The child shown last; it is hidden on the next switch and receives every float-tab
     * selection.
     */
    private Fragment currentFragment;//当前选择的tab；
//分两种埃。有的有积分，有的没有。

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefresh;
    }

    @Override
    protected void onRefreshData() {
        // Refresh reloads the tab list rather than the child; the new list goes through
        // updateTabUI, which rebuilds the tabs and reloads the first one, so the selection returns
        // to the first tab.
        mPresenter.getIntegralTabs(seasonId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_integral_new;
    }

    @Override
    protected void initView() {
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.srl_integral_refresh_layout);
        smartRefresh.setRefreshHeader(getRefreshHeader());
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        tabLayoutContainer = (LinearLayout) findViewById(R.id.ll_tab_container);//头部tab容器
        fl_integral_container = (FrameLayout) findViewById(R.id.fl_integral_container);//积分展示容器
        placeholder = (PlaceholderView) findViewById(R.id.placeholder);//缺省布局


        //浮动tab按钮的监听逻辑在最下面的  bindEvent（）；
        matchFloatTab = (MatchFloatTab) findViewById(R.id.matchFloatTabIntegral);
        matchFloatTab.setSportType(sportType);//设置篮足类型

        //处理滑动事件
        nestedScrollView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (isNeedShowFloatView)//外面场的tab
                        showMatchFloatTabs();
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_SCROLL:
                    //滑动就隐藏浮动tab
                    matchFloatTab.setVisibility(View.GONE);
                    break;
            }
            return false;
        });

        enableLoadMore(false);//关闭加载更多
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without arguments sportType keeps its default of 1.
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
        // seasonId stays null unless the host is MatchLibDetailActivity; the season-select event
        // can replace it later.
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
    }

    @Override
    protected void initData() {
        // The loading view stays until the tab observer, or a child's KEY_HIDE_LAST_PAGE_LOADING
        // post, hides it.
        showPageLoading();
        mPresenter.getIntegralTabs(seasonId);//积分排名的tab页面
    }

    //积分榜单的嵌入
    private void changeFragment(String groupId, String tabName, int type, boolean promotionFlag) {//type 默认值为1
        isNeedShowFloatView = !promotionFlag;//promotionFlag 为 true 时显示淘汰赛页面，不显示浮动tab
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Fragment fragment = childFragmentManager.findFragmentByTag(tabName);//类似缓存一样
        // A promotion tab uses MatchLibIntegralFragmentNewTaoTai and any other tab
        // MatchLibIntegralFragmentNewSub; a child found by tag is cast to the matching class.
        if (promotionFlag) {
            matchFloatTab.setVisibility(View.GONE);
            // A child already added is given the new parameters and asked to reload, instead of a
            // second child being added under the same tag. Since tags are tab names, two tabs with
            // the same group name share one child.
            if (fragment != null) {
                MatchLibIntegralFragmentNewTaoTai matchLibIntegralFragmentNew = (MatchLibIntegralFragmentNewTaoTai) fragment;
                matchLibIntegralFragmentNew.setParms(groupId, seasonId, type, sportType);
                matchLibIntegralFragmentNew.initData();
            } else {
                fragment = MatchLibIntegralFragmentNewTaoTai.newInstance(groupId, seasonId, type, tabName, sportType);
                transaction.add(R.id.fl_integral_container, fragment, tabName);
            }
        } else {
            if (fragment != null) {
                MatchLibIntegralFragmentNewSub matchLibIntegralFragmentNew = (MatchLibIntegralFragmentNewSub) fragment;
                matchLibIntegralFragmentNew.setParms(groupId, seasonId, type, sportType);//赋值参数
                matchLibIntegralFragmentNew.initData();//请求数据
            } else {
                fragment = MatchLibIntegralFragmentNewSub.newInstance(groupId, seasonId, type, tabName, sportType);
                transaction.add(R.id.fl_integral_container, fragment, tabName);//添加
            }
        }

        // Hiding keeps the previous child's views and state, so switching back only shows it again
        // after the reload above.
        if (currentFragment != null) transaction.hide(currentFragment);
        transaction.show(fragment);//显示
        currentFragment = fragment;
        transaction.commitAllowingStateLoss();//允许状态丢失的提交
    }


    /**
     * Only sportType goes into the arguments; seasonId comes from the host activity in
     * getIntentData.
     */
    public static MatchLibIntegralFragmentNew newInstance(int sportType) {
        Bundle bundle = new Bundle();
        //运动类型
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);

        MatchLibIntegralFragmentNew matchLibIntegralFragmentNew = new MatchLibIntegralFragmentNew();
        matchLibIntegralFragmentNew.setArguments(bundle);
        return matchLibIntegralFragmentNew;
    }


    private void showMatchFloatTabs() {
        if (null != matchFloatTab) {
            FloatTabAnimator.showDelayed(matchFloatTab, 50L);
        }
    }

    @Override
    public void initVM() {
        // mPresenter is used by initData, onRefreshData and bindEvent, so it has to exist before
        // they run.
        mPresenter = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * 积分排名tab
     *
     * @param tabs
     */
    private void updateTabUI(final List<IntegralTabBean> tabs) {
        // A null or empty list hides both tab rows and shows the empty page.
        if (null == tabs || tabs.size() <= 0) {//没用积分榜单
            tabLayoutContainer.setVisibility(View.GONE);
            matchFloatTab.setVisibility(View.GONE);
            showPageEmpty("暂无数据");
            return;
        }

        //可能需要重置所有的一些布局样式
        tabLayoutContainer.removeAllViews();
        tabLayoutContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < tabs.size(); i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_integral_tab_view, null);
            TextView tabView = inflate.findViewById(R.id.tv_tab_view);
            tabView.setText(tabs.get(i).getGroupName());//tab的名字

            // With a single group the tab row stays hidden and that group loads at once, so
            // nothing can be selected.
            if (tabs.size() == 1 && i == 0) {//tab 只有一个项目的时候，设置容器不可见并直接加载
                tabLayoutContainer.setVisibility(View.GONE);//不显示这行长的tab
                changeFragment(tabs.get(i).getGroupId(), tabs.get(i).getGroupName(), 1, tabs.get(i).promotionFlag);
            } else {
                // With several groups the first is selected and loaded, and the rest are drawn
                // unselected.
                if (i == 0) {
                    tabView.setSelected(true);
                    tabView.setTextColor(getResources().getColor(R.color.white));
                    changeFragment(tabs.get(i).getGroupId(), tabs.get(i).getGroupName(), 1, tabs.get(i).promotionFlag);//默认加载第一个，如果size>1
                } else {
                    tabView.setSelected(false);
                    tabView.setTextColor(getResources().getColor(R.color.color_8D8E90));
                }
            }
            tabLayoutContainer.addView(tabView);

            //移动端适配
            LinearLayout.LayoutParams tabViewParams = ((LinearLayout.LayoutParams) tabView.getLayoutParams());
            // Zero width with weight 1 splits the row evenly: with three tabs each gets a third of
            // the space left after margins.
            tabViewParams.width = 0;
            tabViewParams.weight = 1;
            tabViewParams.height = DensityUtils.dp2px(32);
            // Only the first tab has a left margin while every tab has a right one, so the row has
            // 12dp at both ends and between each pair.
            if (i == 0)
                tabViewParams.leftMargin = DensityUtils.dp2px(12);
            //tab之间的差距
            tabViewParams.rightMargin = DensityUtils.dp2px(12);
            tabViewParams.topMargin = DensityUtils.dp2px(10);
            tabViewParams.bottomMargin = DensityUtils.dp2px(10);

            tabView.setLayoutParams(tabViewParams);
            // The loop index is copied into a final local so each click listener reads the tab it
            // was built for.
            final int index = i;//增加监听
            tabView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    ClickTracker.INSTANCE.track();
                    // A click always reloads the group with type 1, then moves the highlight.
                    changeFragment(tabs.get(index).getGroupId(), tabs.get(index).getGroupName(), 1, tabs.get(index).promotionFlag);
                    updateTabUIWhenChange(index);
                }
            });
        }

    }


    /**
     * Highlights the child at index in white and greys the others; each child is cast to TextView,
     * which matches what updateTabUI adds.
     */
    private void updateTabUIWhenChange(int index) {
        if (null != tabLayoutContainer && tabLayoutContainer.getChildCount() > 0) {//tab切换
            for (int i = 0; i < tabLayoutContainer.getChildCount(); i++) {
                TextView childAtView = ((TextView) tabLayoutContainer.getChildAt(i));
                if (i == index) {
                    childAtView.setSelected(true);
                    childAtView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    childAtView.setSelected(false);
                    childAtView.setTextColor(getResources().getColor(R.color.color_8D8E90));
                }
            }
        }
    }


    @Override
    protected void bindEvent() {
        //积分排名的tab页面———外面的tab
        mPresenter.integralTabData.observe(this, new Observer<ApiResult<List<IntegralTabBean>>>() {
            @Override
            public void onChanged(ApiResult<List<IntegralTabBean>> listApiResult) {
                hidePageLoading();
                // A missing result or missing data shows the server message when a result exists,
                // otherwise a plain empty page, and hides both tab rows.
                if (null == listApiResult || null == listApiResult.getData()) {//没有数据
                    if (null != listApiResult) {
                        showPageEmpty(listApiResult.getMessage());
                    } else {
                        showPageEmpty();
                    }
                    tabLayoutContainer.setVisibility(View.GONE);
                    matchFloatTab.setVisibility(View.GONE);
                } else {
                    List<IntegralTabBean> data = listApiResult.getData();
                    updateTabUI(data);
                }
            }
        });

        //浮动tab按钮点击监听
        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.FloatTabSelectedListener() {
            @Override
            public void onTabSelected(String tabTag, int floatTabType32) {

                // Each recognised code overwrites floatTabType before the current child reloads;
                // for example MATCH_BASKETBALL_HOST becomes 11 and MATCH_FOOTBALL_AWAY becomes 3.
                if (floatTabType32 == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    floatTabType = 1;
                } else if (floatTabType32 == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    floatTabType = 2;
                } else if (floatTabType32 == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    floatTabType = 3;
                } else if (floatTabType32 == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    floatTabType = 4;
                } else if (floatTabType32 == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    floatTabType = 5;
                } else if (floatTabType32 == MatchEnum.MATCH_BASKETBALL_ALL.code) {//为了区分
                    floatTabType = 10;
                } else if (floatTabType32 == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    floatTabType = 11;
                } else if (floatTabType32 == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    floatTabType = 12;
                } else {
                    //未匹配时沿用当前的类型刷新
                    ((MatchLibIntegralFragmentNewSub) currentFragment).updateDataByFloatBtn(floatTabType);
                    return;
                }

                ((MatchLibIntegralFragmentNewSub) currentFragment).updateDataByFloatBtn(floatTabType);

            }
        });


        //自己的事件，用来协调，空白和隐藏缺省布局 -因为当有数据或者没用数据的时候，还是需要隐藏loading的
        LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).observe(this, new Observer<HidePageLoading>() {
            @Override
            public void onChanged(HidePageLoading hidePageLoading) {
                // Posted by the ranking child each time its list response arrives, empty or not.
                hidePageLoading();
            }
        });

        //切换赛季赛事重新刷新事件
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                // Null seasons and empty ids are ignored; otherwise the id is stored before
                // initData, so the tab request and each child set up afterwards use the new
                // season.
                if (null == matchLibSeason || TextUtils.isEmpty(matchLibSeason.getSeasonId()))
                    return;
                seasonId = matchLibSeason.getSeasonId();
                initData();//会触发请求获取数据
            }
        });
    }


    //懒加载支持
    @Override
    public boolean enableLazyData() {
        return true;
    }

}

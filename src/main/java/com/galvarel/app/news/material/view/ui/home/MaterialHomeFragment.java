/*
 * Builds the material home screen: a collapsing header with sport and league tabs, a hot-match
 * carousel, an expert ranking grid and filter panels, above a ViewPager that holds a list fragment
 * and, for logged-in users, a subscription fragment. initView finds the views, builds the pager
 * and starts a five-minute refresh timer. bindEvent attaches click handlers and observes the
 * view-model's LiveData and several LiveEventBus keys. initData and bindEvent both use mPresenter,
 * so they rely on initVM having run first. The hosted lists are never called directly: refreshes
 * are requested by posting on a shared event key, and their completion events stop the spinner or
 * track load-more state.
 */
package com.galvarel.app.news.material.view.ui.home;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.galvarel.app.base.baselib.api.WorldCupDataManager;
import com.galvarel.app.base.baselib.api.data.WorldCupBean;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.common.base.BaseFragmentAdapter;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.news.circle.ui.widget.AppBarStateChangeListener;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.base.material.widget.GridSpaceItemDecoration;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.material.model.entity.MatchItemWholeBean;
import com.galvarel.app.news.material.model.entity.MaterialFilterGroup;
import com.galvarel.app.news.material.model.entity.MaterialMatchSelectParams;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;
import com.galvarel.app.news.material.model.entity.SelectorFilter;
import com.galvarel.app.news.material.model.vm.MaterialHomeVM;
import com.galvarel.app.news.material.view.ui.activity.MaterialMatchSelectActivity;
import com.galvarel.app.news.material.view.ui.activity.MaterialSpecialSearchActivity;
import com.galvarel.app.news.material.view.ui.adapter.AZPagerNewAdapter;
import com.galvarel.app.news.material.view.ui.adapter.MaterialRankProAdapter;
import com.galvarel.app.news.material.view.widget.AppBarLayoutBehavior;
import com.galvarel.app.news.material.view.widget.BaseFilterView;
import com.galvarel.app.news.material.view.widget.CommonFilterView;
import com.galvarel.app.news.material.view.widget.MaterialAllView;
import com.galvarel.app.news.material.view.widget.MaterialBasketballView;
import com.galvarel.app.news.material.view.widget.MaterialHomeTab;
import com.galvarel.app.news.material.view.widget.MaterialRankTab;
import com.galvarel.app.news.material.view.widget.ScrollOffsetTransformer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.BannerJumpHelper;
import unnamed.ClickListener;
import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.DensityUtils4;
import unnamed.ApiResult;
import unnamed.LogoutEvent;
import unnamed.MaterialParams;
import unnamed.MatchNavigator;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils2;
import unnamed.UserManager;

/**
 * MaterialFragment
 */
@Route(path = "/MATERIAL/MaterialFragment")
public class MaterialHomeFragment extends BaseRefreshFragment {

    /**
     * Delay in milliseconds between runs of refreshTimer: 5 × 60 × 1000 = 300000.
     */
    private static long REFRESH_TIME = 5 * 60 * 1000L; //五分钟

    private ViewPager viewPager;
    private MaterialHomeVM mPresenter;
    private MaterialRankTab rankTab;
    private RecyclerView rankRecyclerView;
    private MaterialHomeTab tabLayout;
    /**
     * Index 0 holds the list fragment and index 1 the subscription fragment once a user is logged
     * in; the login observer checks size() < 2 so the second page is added at most once by that
     * path.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept in the same order as the items given to tabLayout, so onTabSelected can look up a tab's
     * title by its position.
     */
    private List<String> titles = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;
    private CommonFilterView filterView;
    private MaterialAllView footballView;
    private MaterialAllView basketBallView;
    private TextView tvAttnetCount;
    private TextView tvRedCount;
    private ImageView ivDailyPlan;
    private ImageView ivSaicheng;
    private View btMySubscribe;
    private AppBarLayout appBarLayout;
    private ViewGroup layoutTitle;
    private ViewGroup layoutFilterContainer;
    private View statusView;
    private ViewGroup headView;
    private LinearLayout layoutSortBy;
    private ImageView btPublish;
    private ImageView ivHotSubscription;
    private ImageView ivHotDan;
    private ImageView iv_red_model;
    private RelativeLayout rlZlk;
    private RelativeLayout rl_layout_material_select;
    private ViewGroup layoutMore;
    private ViewGroup layoutHotMatchTitle;
    private ViewPager viewPagerMatch;
    private AZPagerNewAdapter viewPageAdapter;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; it drives refreshTimer.
     */
    private Handler handler = new Handler();
    /**
     * First banner from the last successful, non-empty bannerData result; stays null until one
     * arrives and is handed as-is to BannerJumpHelper when ivDailyPlan is tapped.
     */
    private CommonBannerInfo item = null;
    /**
     * Set and cleared by the load-more start and end events observed in bindEvent, and read by
     * onRefreshData.
     */
    private boolean isLoadingMore; //特殊处理，如果是上拉加载中，这个时候从别的页面跳过来，刷新时，就不下拉刷新了
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * 排行榜专家列表
     */
    private MaterialRankProAdapter rankProAdapter;

    private TextView tvTitleBar;
    private View includeTitle;
    private View dividerLine;

    /**
     * Last state reported by the app bar listener; the skin-change handler reads it to repaint the
     * header to match.
     */
    private AppBarStateChangeListener.State mState = AppBarStateChangeListener.State.EXPANDED;

    /**
     * Read at the start of initView because the title-top height and the header slide offset both
     * depend on it.
     */
    private int statusHeight;

    /**
     * When non-empty, these entries take the first tab positions, which shifts football and
     * basketball to positions size() and size() + 1; getFilterViewByPosition and getSelectFilter
     * both depend on this layout.
     */
    private List<WorldCupBean> worldCupBeans;

    public static MaterialHomeFragment newInstance() {
        return new MaterialHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_new_home_layout;
    }

    private void settingSkin() {
        tabLayout.setTabBackground(R.drawable.bg_material_tab_select);
    }

    @Override
    protected void initView() {
        statusHeight = getStatusHeight();
        layoutTitle = findViewById(R.id.ll_title);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        appBarLayout = findViewById(R.id.appbar);
        viewPager = findViewById(R.id.viewPager);
        includeTitle = findViewById(R.id.layout_title);
        statusView = findViewById(R.id.status_view);
        tvAttnetCount = findViewById(R.id.tv_expert_attention_count);
        btMySubscribe = findViewById(R.id.rl_right_collect);
        rlZlk = findViewById(R.id.layout_zlk);
        btPublish = findViewById(R.id.iv_publish_mtl);
        tvTitleBar = findViewById(R.id.tv_title);

        // initHeadView must come first: it assigns tabLayout, rankTab and the header views that
        // initFilterView, settingSkin, initData and bindEvent use, and it fills titles.
        initHeadView();
        initFilterView();

        // The pager gets the subscription fragment only if the user is already logged in here;
        // otherwise the login event adds it later.
        fragments.addAll(getFragments());
        if (MatchNavigator.checkLogin()) {
            fragments.add(getSubscribeFragment());
        }
        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // The limit is the count at this moment (1 or 2), so every page built here stays alive
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());

        initRefreshView();
        enableLoadMore(false); //不需要加载更多
        enableRefresh(true);

        // 定时刷新
        handler.postDelayed(refreshTimer, REFRESH_TIME);

        // The spacer above the title becomes the status bar height plus dp_2; for example, a 72 px
        // status bar and a 6 px dp_2 give a height of 78 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_title_top).getLayoutParams();
        layoutParams.height = (int) (ResourceUtils.getDimensionPx(R.dimen.dp_2) + statusHeight);
        //刷新皮肤
        settingSkin();
    }

    // 定时刷新
    private Runnable refreshTimer = new Runnable() {
        @Override
        public void run() {
            // The timer reposts itself only while the host activity exists and is not finishing,
            // so the chain stops once the activity goes away; onDestroy also removes any pending
            // run.
            if (handler != null) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Goes through onRefreshData, so a tick during load-more only finishes the
                    // refresh and does not reload.
                    onRefreshData();
                    handler.postDelayed(this, REFRESH_TIME);
                }
            }
        }
    };

    /**
     * Returns a single MaterialListFragment built with tab type 0 and this fragment's hashCode as
     * its fragment id.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        MaterialParams params = new MaterialParams();
        params.setFragmentId(hashCode());
        params.setTabType(0);
        fragments.add(MaterialListFragment.newInstance(params));
        return fragments;
    }

    /**
     * Returns null when UserManager has no user info; otherwise it builds the subscription
     * fragment through its ARouter route, passing the uid as a string in the params.
     */
    private Fragment getSubscribeFragment() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            Long userId = userInfo.getUid();
            MaterialParams params = new MaterialParams();
            params.setUid(String.valueOf(userId));
            // navigation() returns an Object, so the route must resolve to a Fragment or this cast
            // throws.
            return (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialSubscribeFragment")
                    .withSerializable("params", params)
                    .navigation();
        }
        return null;
    }

    /**
     * All three panels share one container; children added later are drawn above earlier ones, so
     * the common filter panel sits on top of both sport panels.
     */
    private void initFilterView() {
        layoutFilterContainer = findViewById(R.id.layout_filter_Container);

        footballView = new MaterialAllView(getActivity());
        basketBallView = new MaterialBasketballView(getActivity());
        filterView = new CommonFilterView(getActivity());
        layoutFilterContainer.addView(footballView);
        layoutFilterContainer.addView(basketBallView);
        layoutFilterContainer.addView(filterView);

        // The sport panels start hidden and the common panel in its reset state, so none shows
        // until a tab arrow or the sort button opens it.
        footballView.hide();
        basketBallView.hide();
        filterView.reset();
        // Both sport panels report their dismissal through the same listener.
        footballView.setListener(dismissListener);
        basketBallView.setListener(dismissListener);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MaterialHomeVM.class);
        // The view model is given this fragment in init before any request from initData is made.
        mPresenter.init(this);
    }

    @Override
    protected void initData() {
        // Six requests start here; their results arrive through the LiveData observers set up in
        // bindEvent. onRefreshData calls this again on each pull or timer tick.
        mPresenter.loadBanner();
        mPresenter.getPushMatch();
        // Ranks are requested for the type currently selected in rankTab, so this needs
        // initHeadView to have assigned rankTab.
        mPresenter.getRanks(rankTab.getTypeSelected());
        mPresenter.getExpertAttentionNewsCount();
        mPresenter.getFootballFilter();
        mPresenter.getBasketballFilter();
    }

    /**
     * Shared by both sport panels: it sets tabLayout to its current item again and posts a list
     * refresh only when the panel reports that its selection changed.
     */
    private BaseFilterView.FilterListener dismissListener = new BaseFilterView.FilterListener() {
        @Override
        public void onDismiss(boolean needRefresh) {
            if (tabLayout != null) {
                tabLayout.setCurrentItem(tabLayout.getCurrentItem());
                if (needRefresh) {
                    refreshList();
                }
            }
        }
    };

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        rlZlk.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                MaterialSpecialSearchActivity.lunch(MaterialHomeFragment.this);
            }
        });
        // A refresh-finished event from the lists stops the pull-to-refresh spinner; the two
        // load-more events keep isLoadingMore up to date.
        LiveEventBus.get("KEY_REFRESH_EVENT_END_XX", Integer.class).observe(this, integer -> smartRefreshLayout.finishRefresh());
        LiveEventBus.get("KEY_LOADMORE_EVENT_END_XX", Integer.class).observe(this, integer -> isLoadingMore = false);
        LiveEventBus.get("KEY_LOADMORE_EVENT_START_XX", Integer.class).observe(this, integer -> isLoadingMore = true);

        ivHotSubscription.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                MatchNavigator.openSubscribe(getActivity());
            }
        });

        // The button's selected flag records whether the common filter panel is open. Opening it
        // collapses the app bar, shows the panel and hides any open sport panel, calling
        // dismissListener with false so no refresh is posted; closing it resets the panel.
        layoutSortBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !v.isSelected();
                v.setSelected(selected);
                setSortChildSelected(v.isSelected());
                if (v.isSelected()) {
                    appBarLayout.setExpanded(false, true);
                    filterView.show();
                    MaterialAllView currentView = getFilterViewByPosition(tabLayout.getCurrentItem());
                    if (currentView != null && currentView.isFilterVisible()) {
                        currentView.hide();
                        if (dismissListener != null)
                            dismissListener.onDismiss(false);
                    }
                } else {
                    filterView.reset();
                }
            }
        });

        // Dismissal is routed through performClick on the sort button so its selected flag flips
        // back and the reset branch runs, after which the list refreshes only if the panel says it
        // changed.
        filterView.setListener(new CommonFilterView.FilterListener() {
            @Override
            public void onDismiss(boolean needRefresh) {
                layoutSortBy.performClick();
                if (needRefresh) {
                    refreshList();
                }
            }
        });
        // Each new rank type reloads the ranking grid for the type now selected.
        rankTab.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                mPresenter.getRanks(rankTab.getTypeSelected());
            }
        });
        ClickTracker.instance.register(rankTab);

        tabLayout.setTabClickListener(new MaterialHomeTab.TabClickListener() {
            @Override
            public void onArrowStateChanged(int position, boolean isShow) {
                // This local shadows the filterView field; the field is reached below as
                // MaterialHomeFragment.this.filterView.
                MaterialAllView filterView = getFilterViewByPosition(position);
                if (filterView != null) {
                    if (isShow) {
                        appBarLayout.setExpanded(false, true);
                        // Any running pull-to-refresh is finished before the sport panel opens
                        // over the list.
                        smartRefreshLayout.finishRefresh();
                        filterView.show();
                        // If the common panel is open, clicking the sort button closes and resets
                        // it, so only one filter panel shows at a time.
                        if (MaterialHomeFragment.this.filterView != null && MaterialHomeFragment.this.filterView.isPanelVisible()) {
                            layoutSortBy.performClick();
                        }
                    } else {
                        filterView.hide();
                    }
                }
            }

            @Override
            public void onTabSelected(int position) {
                // Every tab except the one whose title equals this literal shows the sort button,
                // moves the pager to page 0, fetches a sport filter when its panel has none, and
                // refreshes the list.
                if (!titles.get(position).equals("关注")) {
                    layoutSortBy.setVisibility(View.VISIBLE);

                    if (viewPager != null)
                        viewPager.setCurrentItem(0);

                    // Positions 0 and 1 mean football and basketball only when there are no league
                    // tabs, so the missing-filter fetch runs only in that case.
                    if (worldCupBeans == null || worldCupBeans.size() <= 0) {
                        if (position == 0 && footballView != null && !footballView.hasSubFilter()) {
                            mPresenter.getFootballFilter();
                        }
                        if (position == 1 && basketBallView != null && !basketBallView.hasSubFilter()) {
                            mPresenter.getBasketballFilter();
                        }
                    }

                    refreshList();
                } else {
                    layoutSortBy.setVisibility(View.GONE);
                    if (!MatchNavigator.checkLogin()) {
                        MatchNavigator.goLogin(getActivity());
                    } else {
                        if (viewPager != null)
                            viewPager.setCurrentItem(1);
                        filterView.reset();
                        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).post(111);
                    }
                }
            }
        });
        ClickTracker.instance.register(tabLayout);

        // The first login adds the subscription fragment if the pager still has a single page,
        // then moves to page 1.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userInfo -> {
            if (fragments.size() < 2) {
                Fragment subscribeFragment = getSubscribeFragment();
                if (subscribeFragment != null) {
                    fragments.add(subscribeFragment);
                    fragmentAdapter.notifyDataSetChanged();
                }
            }
            if (viewPager != null)
                viewPager.setCurrentItem(1);
        });

        AppBarStateChangeListener listener = new AppBarStateChangeListener() {
            @Override
            public void onScrollOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onScrollOffsetChanged(appBarLayout, verticalOffset);
                try {
                    //头部平移
                    int height = (int) (Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange() * (layoutTitle.getHeight() + ResourceUtils.getDimensionPx(R.dimen.dp_2) - statusHeight));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTitle.getLayoutParams();
                    layoutParams.topMargin = -height;
                    layoutTitle.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Stored so the skin-change handler can repaint for the current state.
                mState = state;

                // Expanded and intermediate states paint the same way, with a visible title and
                // transparent header panels; only the collapsed state hides the title and gives
                // the header panels the solid skin colour.
                if (state == State.EXPANDED) {
                    //展开状态
                    dividerLine.setVisibility(View.INVISIBLE);
                    includeTitle.setVisibility(View.VISIBLE);
                    layoutTitle.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.skin_ffffff_181920));
                    headView.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.transparent));
                    rl_layout_material_select.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.transparent));
                    ((View) tabLayout.getParent()).setBackgroundColor(ColorResolver.resolve(getContext(), R.color.transparent));

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    includeTitle.setVisibility(View.INVISIBLE);
                    layoutTitle.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.skin_edf2f7_181920));
                    headView.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.skin_edf2f7_181920));

                    rl_layout_material_select.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.skin_edf2f7_181920));
                    ((View) tabLayout.getParent()).setBackgroundColor(ColorResolver.resolve(getContext(), R.color.skin_edf2f7_181920));

                } else {
                    includeTitle.setVisibility(View.VISIBLE);
                    layoutTitle.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.skin_ffffff_181920));
                    headView.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.transparent));

                    rl_layout_material_select.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.transparent));
                    ((View) tabLayout.getParent()).setBackgroundColor(ColorResolver.resolve(getContext(), R.color.transparent));
                    dividerLine.setVisibility(View.INVISIBLE);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(listener);
        ivDailyPlan.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // item may still be null if no banner has loaded yet.
                BannerJumpHelper.jump(getActivity(), item);
            }
        });
        mPresenter.bannerData.observe(this, new Observer<ApiResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(ApiResult<List<CommonBannerInfo>> listApiResult) {
                // Only the first banner is kept, and only on success with a non-empty list; a
                // failed or empty result leaves the previous item in place.
                if (listApiResult.isSuccess() && !listApiResult.getData().isEmpty())
                    item = listApiResult.getData().get(0);
            }
        });
        btPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialMatchSelectParams params = new MaterialMatchSelectParams();
                params.setPublish(true);
                MaterialMatchSelectActivity.start(getActivity(), params);
            }
        });
        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialMatchSelectParams params = new MaterialMatchSelectParams();
                params.setPublish(false);
                MaterialMatchSelectActivity.start(getActivity(), params);
            }
        });
        // Success with non-null data shows the carousel and its title, even for an empty list; the
        // adapter is set again so the ViewPager rebuilds its pages from the new list. Any other
        // result hides both.
        mPresenter.matchPushData.observe(this, new Observer<ApiResult<List<MatchItemWholeBean>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchItemWholeBean>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.getData() != null) {
                    viewPagerMatch.setVisibility(View.VISIBLE);
                    layoutHotMatchTitle.setVisibility(View.VISIBLE);
                    viewPageAdapter.setList(listApiResult.getData());
                    viewPagerMatch.setAdapter(viewPageAdapter);
                } else {
                    viewPagerMatch.setVisibility(View.GONE);
                    layoutHotMatchTitle.setVisibility(View.GONE);
                }
            }
        });

        mPresenter.rankProData.observe(this, new Observer<ApiResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(ApiResult<List<ProphecyListBean.RankingBean>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.getData() != null) {
                    List<ProphecyListBean.RankingBean> data = listApiResult.getData();
                    // A list shorter than 10 gets one blank entry at the end; for example, 7
                    // experts become 8 items, and tapping index 7 opens the rank detail page.
                    if (data.size() < 10) {
                        data.add(new ProphecyListBean.RankingBean());
                    }
                    rankProAdapter.setNewData(data);
                } else {
                    // A failed result clears the grid instead of leaving old rankings on screen.
                    rankProAdapter.setNewData(new ArrayList<>());
                }
            }
        });

        rankProAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The last position always opens the rank detail for the selected type,
                    // whether or not it was padded; every other position opens that expert's
                    // personal page.
                    if (rankProAdapter.getItemCount() > position) {
                        if (position == rankProAdapter.getItemCount() - 1) {
                            MatchNavigator.openRankDetail(getActivity(), rankTab.getTypeSelected());
                        } else {
                            ProphecyListBean.RankingBean bean = rankProAdapter.getData().get(position);
                            InformationPersonalActivityNew.startActivity(getContext(), bean.getUserId(), 3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only a successful result replaces the football panel's sub-filter; after a failure
        // hasSubFilter stays false, so selecting the football tab requests it again.
        mPresenter.footballFilterData.observe(this, new Observer<ApiResult<MaterialFilterGroup>>() {
            @Override
            public void onChanged(ApiResult<MaterialFilterGroup> filterResult) {
                if (filterResult.isSuccess()) {
                    MaterialFilterGroup filterGroup = filterResult.getData();
                    if (footballView != null) {
                        footballView.setSubFilter(filterGroup);
                    }
                }
            }
        });

        // Same rule as the football observer: failures leave the panel unchanged and let the
        // basketball tab retry.
        mPresenter.basketballFilterData.observe(this, new Observer<ApiResult<MaterialFilterGroup>>() {
            @Override
            public void onChanged(ApiResult<MaterialFilterGroup> filterResult) {
                if (filterResult.isSuccess()) {
                    MaterialFilterGroup filterGroup = filterResult.getData();
                    if (basketBallView != null) {
                        basketBallView.setSubFilter(filterGroup);
                    }
                }
            }
        });

        // The count arrives as a string and is parsed. Values over 99 show as "...", so "120"
        // shows "..." and "5" shows "5"; zero or negative hides both badges, and null or
        // non-numeric data throws inside the try and hides them too.
        mPresenter.attentionCount.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> stringApiResult) {
                try {
                    String count = stringApiResult.getData();
                    int countNum = Integer.parseInt(count);
                    if (countNum > 0) {
                        if (countNum > 99) {
                            count = "...";
                        }
                        tvAttnetCount.setText(count);
                        tvAttnetCount.setVisibility(View.VISIBLE);
                        tvRedCount.setText(count);
                        tvRedCount.setVisibility(View.VISIBLE);
                    } else {
                        tvAttnetCount.setVisibility(View.GONE);
                        tvRedCount.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tvAttnetCount.setVisibility(View.GONE);
                    tvRedCount.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });

        // A second observer on the same login key reloads the attention count after login.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(MaterialHomeFragment.this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                mPresenter.getExpertAttentionNewsCount();
            }
        });

        // Logout hides both count badges without waiting for a new count.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(MaterialHomeFragment.this, logoutEvent -> {
                    tvAttnetCount.setVisibility(View.GONE);
                    tvRedCount.setVisibility(View.GONE);
                });
        LiveEventBus.get("KEY_MATERIAL_HOME_FRAGMENT_SHOW_CHANGED", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isShow) {
                        if (isShow) {
                            mPresenter.getExpertAttentionNewsCount();
                        }
                    }
                });
        // Events that arrive within 500 ms of this observer's creation are ignored; the first one
        // after that sets ready, and from then on every event scrolls to top. For example, an
        // event at 300 ms is dropped and one at 800 ms scrolls.
        LiveEventBus.get("KEY_MAIN_MATERIAL_TAB_SELECTED____", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    private boolean ready;
                    private long createdTime = System.currentTimeMillis();

                    @Override
                    public void onChanged(Boolean isSelected) {
                        if (!ready && (System.currentTimeMillis() - createdTime) > 500) {
                            ready = true;
                        }

                        if (ready) {
                            scrollToTop();
                        }
                    }
                });

        // Tapping the title bar does the same scroll-to-top and refresh.
        tvTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });

        // On a skin change the ranking grid is rebound and the header recoloured; the condition
        // holds for every state except COLLAPSED, which matches the app bar listener's painting.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, s -> {
            if (rankProAdapter != null) {
                rankProAdapter.notifyDataSetChanged();
            }
            int bgColor;
            if (mState == AppBarStateChangeListener.State.EXPANDED || mState != AppBarStateChangeListener.State.COLLAPSED) {
                includeTitle.setVisibility(View.VISIBLE);
                layoutTitle.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.skin_ffffff_181920));
                headView.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.transparent));
                bgColor = R.color.transparent;
            } else {
                includeTitle.setVisibility(View.INVISIBLE);
                layoutTitle.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.skin_edf2f7_181920));
                headView.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.skin_edf2f7_181920));
                bgColor = R.color.skin_edf2f7_181920;
            }

            rl_layout_material_select.setBackgroundColor(ColorResolver.resolve(getContext(), bgColor));
            ((View) tabLayout.getParent()).setBackgroundColor(ColorResolver.resolve(getContext(), bgColor));
        });
    }

    /**
     * The custom app bar behavior, when present, gets abort() before the bar is expanded; the
     * lists are told through the event bus to scroll up, the bar expands without animation and a
     * refresh starts.
     */
    private void scrollToTop() {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (lp != null) {
            CoordinatorLayout.Behavior behavior = lp.getBehavior();
            if (behavior instanceof AppBarLayoutBehavior) {
                AppBarLayoutBehavior appBarLayoutBehavior = (AppBarLayoutBehavior) behavior;
                appBarLayoutBehavior.abort();
            }
        }
        LiveEventBus.get("KEY_MATERIAL_List_SCROLL_TOP_xx", Integer.class).post(1);
        appBarLayout.setExpanded(true, false);
        smartRefreshLayout.autoRefresh();
    }

    /**
     * The hosted list fragments refresh by observing this key; the value 0 is what every caller
     * here posts except the follow-tab branch.
     */
    private void refreshList() {
        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).post(0);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * While a load-more is running the pull is just finished; otherwise every header request is
     * reissued and the lists are told to refresh.
     */
    @Override
    protected void onRefreshData() {
        if (isLoadingMore) {
            smartRefreshLayout.finishRefresh();
        } else {
            initData();
            refreshList();
        }
    }

    private void setSortChildSelected(boolean selected) {
        if (layoutSortBy != null) {
            TextView tvSortBy = layoutSortBy.findViewById(R.id.tv_sort_by);
            ImageView ivSortBy = layoutSortBy.findViewById(R.id.iv_sort_by);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume may run before initVM has assigned mPresenter.
        if (mPresenter != null) {
            mPresenter.getExpertAttentionNewsCount();
        }
    }

    /**
     * 根据比例计算白色背景的透明度
     */
    private int getBgColor(float div) {
        // Alpha rises from 0 at div 0.8 to 1 at div 1.0; for example, div 0.9 gives (0.1) × 5 =
        // 0.5. Values below 0.8 clamp to 0, and values above 1 are clamped in getColorWithAlpha.
        float alpha = (div - 0.80f) * 5;
        if (alpha < 0) alpha = 0f;
        return getColorWithAlpha(alpha, Color.WHITE);
    }

    /**
     * Starts from the common panel's selection and adds the current tab's sport filter: football
     * gets sport type "1", basketball "2", and a league tab its league id and sport type. With 2
     * league tabs, positions 0–1 are leagues, 2 football, 3 basketball and 4 the last tab, where
     * get(4) throws and the caught exception returns the filter without sport fields. Without
     * league tabs, position 2 leaves them unset.
     */
    public SelectorFilter getSelectFilter() {
        SelectorFilter filterBean = null;
        try {
            int position = tabLayout.getCurrentItem();
            filterBean = filterView.getCurrentSelect();
            if (worldCupBeans != null && worldCupBeans.size() > 0) {
                if (position == worldCupBeans.size()) {//足球
                    filterBean.setFilters(footballView.getCurrentSelects());
                    filterBean.setSportType("1");
                } else if (position == worldCupBeans.size() + 1) {//篮球
                    filterBean.setFilters(basketBallView.getCurrentSelects());
                    filterBean.setSportType("2");
                } else {
                    filterBean.setFilters(String.valueOf(worldCupBeans.get(position).getLeagueId()));
                    filterBean.setSportType("" + worldCupBeans.get(position).getSportType());
                }
            } else {
                if (position == 0) {//足球
                    filterBean.setFilters(footballView.getCurrentSelects());
                    filterBean.setSportType("1");
                } else if (position == 1) {//篮球
                    filterBean.setFilters(basketBallView.getCurrentSelects());
                    filterBean.setSportType("2");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterBean;
    }

    /**
     * The alpha byte goes in the top 8 bits and the base colour's RGB below, so the bits never
     * overlap and adding them works like OR. Example: alpha 0.5 gives 127 << 24 = 0x7F000000, plus
     * 0x00FFFFFF for white, giving 0x7FFFFFFF.
     */
    private static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null && refreshTimer != null) {
                // Removes the pending refresh tick so it cannot run after the fragment is
                // destroyed.
                handler.removeCallbacks(refreshTimer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the match carousel every 5 s and wraps to the first page; with 4 pages and page 3
     * showing, the next page is 0. It reposts itself on viewPagerMatch every time, but moves only
     * when there is more than one page.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                int currentItem = viewPagerMatch.getCurrentItem();
                if (viewPagerMatch.getAdapter() != null && viewPagerMatch.getAdapter().getCount() > 1) {
                    int count = viewPagerMatch.getAdapter().getCount();

                    if (currentItem + 1 >= count) {
                        currentItem = 0;
                    } else {
                        currentItem = currentItem + 1;
                    }

                    viewPagerMatch.setCurrentItem(currentItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewPagerMatch.postDelayed(runnable, 5 * 1000L);
        }
    };

    /**
     * Maps a tab position to its sport panel; with 2 league tabs, position 2 returns football, 3
     * basketball and every other position null, so callers must check for null.
     */
    private MaterialAllView getFilterViewByPosition(int position) {
        if (worldCupBeans != null && worldCupBeans.size() > 0) {
            if (position == worldCupBeans.size()) return footballView;//足球
            else if (position == worldCupBeans.size() + 1) return basketBallView;//篮球
        } else {
            if (position == 0) return footballView;//足球
            else if (position == 1) return basketBallView;//篮球
        }
        return null;
    }

    private void initHeadView() {
        headView = findViewById(R.id.head_view);
        tabLayout = headView.findViewById(R.id.x_tab_com);
        rl_layout_material_select = headView.findViewById(R.id.rl_layout_material_select);
        layoutSortBy = headView.findViewById(R.id.layout_sort_by);
        ivSaicheng = headView.findViewById(R.id.iv_material_saicheng);
        ivDailyPlan = headView.findViewById(R.id.iv_daily_plan);
        ivHotSubscription = headView.findViewById(R.id.iv_hot_subscription);
        ivHotDan = headView.findViewById(R.id.iv_hot_dan);
        tvRedCount = headView.findViewById(R.id.tv_red_count);
        layoutMore = headView.findViewById(R.id.layout_match_more);
        layoutHotMatchTitle = headView.findViewById(R.id.layout_hot_match);
        viewPagerMatch = headView.findViewById(R.id.view_pager_match);
        rankTab = headView.findViewById(R.id.player_tab);
        rankRecyclerView = headView.findViewById(R.id.rv_rank);
        dividerLine = headView.findViewById(R.id.tv_divider_3);

        //顶部那个选项
        worldCupBeans = WorldCupDataManager.getInstance().getWorldCupBeanMaterials();
        // The array holds the league names, then football, basketball and the last tab; 2 leagues
        // give 5 tabs.
        if (worldCupBeans != null && worldCupBeans.size() > 0) {
            String tabs[] = new String[worldCupBeans.size() + 3];//足球赛事，篮球赛事
            for (int i = 0; i < worldCupBeans.size(); i++) {
                tabs[i] = worldCupBeans.get(i).getLeagueName();
            }
            tabs[worldCupBeans.size()] = getString(R.string.info_football);
            tabs[worldCupBeans.size() + 1] = getString(R.string.info_basketball);
            if (tabs.length > worldCupBeans.size() + 2) {
                tabs[worldCupBeans.size() + 2] = getString(R.string.info_focus);
            }
            tabLayout.setItems(tabs);

            // titles mirrors these tabs by position so onTabSelected can read the title of any
            // selected tab.
            for (int i = 0; i < tabs.length; i++) {
                titles.add(tabs[i]);
            }
        } else {
            tabLayout.setItems(getString(R.string.info_football), getString(R.string.info_basketball), getString(R.string.info_focus));
            titles.add(getString(R.string.info_football));
            titles.add(getString(R.string.info_basketball));
            titles.add(getString(R.string.info_focus));
        }
        // The first tab is selected here without triggering a refresh, before bindEvent installs
        // the tab listener.
        tabLayout.setCurrentItem(0);
        tabLayout.resetFirstArrow();

        DisplayMetrics metric = ResourceUtils.getDisplayMetrics();
        int width = ScreenUtils2.getScreenWidth(metric);
        // The ranking grid has 5 columns.
        rankRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rankProAdapter = new MaterialRankProAdapter();
        rankProAdapter.bindToRecyclerView(rankRecyclerView);

        Resources res = getResources();
        // dp_1 in pixels is used as the density. Example: on a 1080 px screen with a density of 3,
        // allSpace is 72 and itemSpace 180, so leftSpace is 1080 − (72 + 900) = 108 and interval
        // is 27, which is passed to the decoration.
        float density = res.getDimension(R.dimen.dp_1);
        float allSpace = density * 24;
        float itemSpace = density * 60;
        float leftSpace = width - (allSpace + itemSpace * 5);
        int interval = (int) (leftSpace / 4);
        rankRecyclerView.addItemDecoration(new GridSpaceItemDecoration(5,DensityUtils4.dp2px(20), interval));


        viewPageAdapter = new AZPagerNewAdapter();
        float width_vp = width;
        // The transformer offset is the width minus 60.5% of it; on a 1080 px screen that is 1080
        // − 653.4 = 426.6, cast to 426.
        viewPagerMatch.setPageTransformer(true, new ScrollOffsetTransformer((int) (width - width_vp * 0.605f)));
        // Keeps up to 3 pages on each side of the current one in memory.
        viewPagerMatch.setOffscreenPageLimit(3);
        viewPagerMatch.setAdapter(viewPageAdapter);

        // The first carousel step comes 5 s after the header is built; runnable then keeps itself
        // going.
        viewPagerMatch.postDelayed(runnable, 5 * 1000L);

        setSortChildSelected(false);

        ivHotDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user opens a web page whose address depends on whether the test
                // server is set; anyone else is sent to the login route.
                if(UserManager.isLogin()) {
                    String url = AppSettings.isTestServer() ? "https://t.h5-host.example/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057" : "https://h5-host.example/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
                    WebActivity.start(mContext, url, "key_dynaic_web_title", true, 0, "");
                }else{
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
                }
            }
        });
    }
}

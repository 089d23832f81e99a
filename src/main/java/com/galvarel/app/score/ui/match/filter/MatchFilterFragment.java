/*
 * Hosts the match filter as a set of tabs in a ViewPager, with one MatchFilterSubFragment per tab.
 * initData either asks the view model for tab configs or, for filter types without tabs, builds
 * the page from an empty list. showPageContent removes the tabs that are switched off, puts a "全部"
 * tab first, creates the pages and opens the tab whose id matches specifyFilterId.
 * filterSubFragment tracks the current page; select-all, invert, restore and save are forwarded to
 * it, and changing page updates the view model's tab type and posts a reset.
 */
package com.galvarel.app.score.ui.match.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.FilterConfig;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.filter.vm.MatchFilterVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AnchorSwitchUtils;
import unnamed.DateUtil;
import unnamed.FilterTypeUtil;
import unnamed.MatchFilterCountEvent;
import unnamed.SportTypeChecker;

/**
 * Description:        赛事筛选页
 */

public class MatchFilterFragment extends BaseMatchFilterFragment {


    private MatchFilterVM matchFilterVM;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private FrameLayout tablayoutParent;

    private PlaceholderView placeholder;
    private ArrayList<MatchFilterSubFragment> fragments = new ArrayList<>();
    private BaseFragmentStateAdapter adapter;

    /**
     * The id of the tab to open first. It starts at 9, is overwritten from the arguments, and is
     * forced back to 9 whenever the filter type is 1.
     */
    private int specifyFilterId = 9;
    /**
     * The page that selection and save calls are forwarded to. It stays null until showPageContent
     * has run.
     */
    public MatchFilterSubFragment filterSubFragment = null;


    //静态实例对象
    public static MatchFilterFragment getInstance(int filterType, int filterId, int status, String date) {

        MatchFilterFragment fragment = new MatchFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterId", filterId);
        bundle.putInt("filterType", filterType);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_event_filter_new;
    }

    @Override
    protected void initVM() {
        super.initVM();
        matchFilterVM = getViewModel(MatchFilterVM.class);
    }

    /**
     * A missing "filterType" falls back to 1. For filter types 5 and 3 the tab strip's parent is
     * hidden.
     */
    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchFilterVM.setDate(bundle.getString("date", DateUtil.getTodayDate()));
            matchFilterVM.setFilterType(bundle.getInt("filterType", 1));
            matchFilterVM.setStatus(bundle.getInt("status", 0));
            specifyFilterId = bundle.getInt("filterId", 0);
            if (1 == matchFilterVM.getFilterType()) {
                specifyFilterId = 9;
            }

        }
        tabLayout = (SlidingTabLayout) findView(R.id.tabLayout);
        tablayoutParent = (FrameLayout) findView(R.id.tablayoutParent);
        viewPager = (ViewPager) findView(R.id.viewPager);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        if (tablayoutParent != null) {
            //网球、棒球不显示选项卡
            if (5 == matchFilterVM.getFilterType()
                    || 3 == matchFilterVM.getFilterType()) {
                tablayoutParent.setVisibility(View.GONE);
            } else {
                tablayoutParent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        showPageLoading();
        // The hashCode goes with the request. If there are no tabs, showPageContent still produces
        // a single "全部" tab.
        if (FilterTypeUtil.hasTabs(matchFilterVM.getFilterType())) {
            matchFilterVM.loadTabs(this.hashCode());
        } else {
            //不显示TabLayout
            tabLayout.setVisibility(View.GONE);
            showPageContent(new ArrayList<FilterConfig>());
        }
    }


    //监听viewpager切换
    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps the current page unchanged when the position is not
                // backed by a sub-fragment. The reset below is posted on every selection.
                if (position < fragments.size()) {
                    filterSubFragment = fragments.get(position);
                    matchFilterVM.setTabType(filterSubFragment.matchFilterSubVM.getTabType());
                    filterSubFragment.reload();
                }
                //每次切换tab 重置选择
                LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class).post(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * Posts zero counts along with the current tab type, which can change each time the page
     * changes.
     */
    public void sendEvent() {
        //发送选择数量到宿主界面，tabtype可能动态改变，
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterCountEvent.class)
                .post(new MatchFilterCountEvent(0, 0, 0, matchFilterVM.getTabType(), this.hashCode()));
    }

    /**
     * Sends the host's own event first and then lets the current page report its counts.
     */
    @Override
    public void feedbackCount() {
        sendEvent();
        if (filterSubFragment != null) {
            filterSubFragment.feedbackCount();
        }
    }

    @Override
    public int getFitlerId() {
        return matchFilterVM.getTabType();
    }

    /**
     * The list passed in is changed in place, both by removal and by insertion at index 0, so it
     * must be mutable. Because "全部" is inserted with id 0, it is always the first tab.
     */
    public void showPageContent(final List<FilterConfig> list) {
        hidePageLoading();
        removeHiddenTabs(list);
        list.add(0, new FilterConfig(0, "全部", 99, 1));
        ArrayList<String> tabList = new ArrayList<>(list.size());
        ArrayList<Fragment> fragments = new ArrayList<>(list.size());

        int index = 0;//当前选项卡索引
        int temp = 0;//临时变量
        for (FilterConfig config : list) {
            tabList.add(config.name);
            // Id 401 is mapped to 9 before the id is captured and compared. For example, in a list
            // [全部(0), X(401)] with specifyFilterId 9, X becomes id 9 and index ends up at 1.
            if (config.id == 401) {
                config.id = 9;
            }

            final int fitlerId = config.id;
            final String filterName = getFilterName(matchFilterVM.getFilterType(), config.name);
            MatchFilterSubFragment fragment = MatchFilterSubFragment.getInstance(matchFilterVM.getFilterType(),
                    fitlerId, matchFilterVM.getStatus(), matchFilterVM.getDate(), filterName, fitlerId == 0);
            fragments.add(fragment);
            this.fragments.add(fragment);
            if (specifyFilterId == config.id) {
                index = temp;
            }
            temp++;
        }
        // When index is 0 the tab type falls back to the default for the filter type, even if the
        // first tab matched.
        matchFilterVM.setTabType(index > 0 ? specifyFilterId : FilterTypeUtil.getDefaultTabType(matchFilterVM.getFilterType()));
        filterSubFragment = this.fragments.get(index);

        //设置适配器
        adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays alive while the user
        // swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabList);

        tabLayout.setCurrentTab(index);
        viewPager.setCurrentItem(index, true);
    }

    private boolean isMainFilter() {
        return FilterTypeUtil.isMainTab(matchFilterVM.getTabType());
    }

    //移除当前不开放的选项卡
    private void removeHiddenTabs(List<FilterConfig> list) {
        if (list != null) {
            try {
                if (!list.isEmpty()) {
                    Iterator<FilterConfig> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        FilterConfig config = iterator.next();
                        if (config != null && !TextUtils.isEmpty(config.name)) {
                            String name = config.name;
                            boolean hidden;
                            if (1 == matchFilterVM.getFilterType()) {
                                if (StringChartEncrypt.getJCai().equals(name)) {
                                    hidden = !AnchorSwitchUtils.isFootballJcOpen();
                                } else if ("北单".equals(name)) {
                                    hidden = !AnchorSwitchUtils.isBeiDanOpen();
                                } else {
                                    hidden = StringChartEncrypt.zucai.equals(name);
                                }
                            } else {
                                hidden = 2 == matchFilterVM.getFilterType()
                                        && StringChartEncrypt.getJCai().equals(name) && !SportTypeChecker.isBasketballJcOpen();
                            }
                            if (hidden) {
                                iterator.remove();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a sport prefix to the "全部" tab for types 1, 2, 5 and 3, and to the "热门" tab for type 1.
     * For example, type 2 with "全部" becomes "篮球-全部". Any other name is returned unchanged.
     */
    private String getFilterName(int filterType, String filterName) {
        String fntResult = filterName;
        if (1 == filterType && "全部".equals(filterName)) {
            fntResult = "足球-全部";
        }
        if (1 == filterType && "热门".equals(filterName)) {
            fntResult = "足球-热门";
        }
        if (2 == filterType && "全部".equals(filterName)) {
            fntResult = "篮球-全部";
        }
        if (5 == filterType && "全部".equals(filterName)) {
            fntResult = "网球-全部";
        }
        if (3 == filterType && "全部".equals(filterName)) {
            fntResult = "棒球-全部";
        }

        return fntResult;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        matchFilterVM.filterConfigResult.observe(this, new LiveDataObserver<List<FilterConfig>>() {
            @Override
            public void onSuccess(List<FilterConfig> result) {
                // A null or empty tab list shows the empty page. It then posts zero counts, tagged
                // with the fragment's Integer tag or with 0 when there is none.
                boolean isEmpty = (result == null || result.isEmpty());
                if (!isEmpty) {
                    showPageContent(result);
                } else {
                    showEmpty();
                    int matchType = 0;
                    if (getTag() != null && getTag() instanceof Integer) {
                        matchType = (int) getTag();
                    }
                    LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterCountEvent.class)
                            .post(new MatchFilterCountEvent(0, 0, 0, 0, matchType));
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // A failure posts the same zero counts as an empty result, so the host still
                // receives a count update.
                showError();
                int matchType = 0;
                if (getTag() != null && getTag() instanceof Integer) {
                    matchType = (int) getTag();
                }
                LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterCountEvent.class)
                        .post(new MatchFilterCountEvent(0, 0, 0, 0, matchType));
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public void allSelect() {
        // Does nothing until showPageContent has chosen the current page. The other forwarding
        // methods below behave the same way.
        if (filterSubFragment != null) {
            filterSubFragment.allSelect();
        }
    }

    @Override
    public void invertSelect() {
        if (filterSubFragment != null) {
            filterSubFragment.invertSelect();
        }
    }

    @Override
    public void restoreSelect() {
        if (filterSubFragment != null) {
            filterSubFragment.restoreSelect();
        }
    }

    @Override
    public void saveFilters() {
        if (filterSubFragment != null) {
            filterSubFragment.saveFilters();
        }
    }
}

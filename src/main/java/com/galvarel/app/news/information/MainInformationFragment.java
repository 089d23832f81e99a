/*
 * Shows a row of news tabs over a ViewPager, built from tab configuration that InfoTabVM loads.
 * initData shows the loading placeholder and asks the view model to load; the observer set in
 * bindEvent shows an empty or error placeholder, or passes the tab list to adapterTab. adapterTab
 * turns tab items into parallel title and fragment lists on a worker thread, filtering them by
 * feature switches, then binds the pager and tab strip on the UI thread. The fields fragmentList,
 * titleList and shownFragmentList carry the result from the worker step to the UI step and to the
 * page listeners.
 */
package com.galvarel.app.news.information;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.H5WebFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.home.view.InfoHotListFragment;
import com.galvarel.app.news.information.ui.home.view.InfoNewsListFragment;
import com.galvarel.app.news.information.ui.home.view.InfoVideoListFragment;
import com.galvarel.app.news.information.ui.home.vm.InfoTabVM;
import com.galvarel.app.news.micro_video.fragment.MicroVideoHomeFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ResourceUtils;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;
import unnamed.InfoTabConfig;
import unnamed.UserStateUtil;
import unnamed.InfoTabBean;

/**
 * 资讯tab首页
 */
@Route(path = "/INFORMATION/MainInformationFragment")
public class MainInformationFragment  extends BaseRefreshFragment {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private PlaceholderView placeholder;
    private CommonFragmentStateAdapter fragmentAdapter;
    /**
     * Pages in tab order; entry i is shown under titleList entry i, so both lists must always grow
     * together.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Tab titles passed to the SlidingTabLayout; their count must match the adapter's page count.
     */
    private ArrayList<String> titleList;
    /**
     * Same list object as fragmentList after a build; the page and tab listeners look pages up
     * here by position.
     */
    private ArrayList<Fragment> shownFragmentList;
    private LifecycleHandler handler = new LifecycleHandler(this);
    private InfoTabVM infoTabVM;

    public static MainInformationFragment newInstance() {
        return new MainInformationFragment();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_info;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    protected void bindEvent() {
        initReLoadEvent();
        initClickEvent();
        // The fragment is the lifecycle owner, so updates reach this observer only while the view
        // is active. A null result and an empty tab list both show the no-data placeholder.
        infoTabVM.tabData.observe(this, new LiveDataObserver<InfoTabBean>() {
            @Override
            public void onSuccess(InfoTabBean result) {
                if (result == null) {
                    showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                    return;
                }
                List<InfoTabBean.TabItem> tabData = result.getTabList();
                if (tabData == null || tabData.size() == 0) {
                    showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    placeholder.hide();
                    // The placeholder is hidden before the pages exist, so a slow worker step
                    // leaves the pager area briefly blank.
                    adapterTab(tabData);
                }
            }
            @Override
            public void onFailed(int statusCode, String msg) {
                // Any load failure shows the no-network placeholder, whose retry button is wired
                // in initReLoadEvent.
                showPageError(ResourceUtils.getString(R.string.info_place_holder_no_net));
            }
        });
    }

    private void initViews() {
        mTabLayout = findView(R.id.xtablayout_info);
        mViewPager = findView(R.id.viewPager_info);
        placeholder = findView(R.id.placeholder_new);
    }

    private void initClickEvent() {

    }

    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the full load, so a later success rebuilds every tab page from
                // scratch.
                initData();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // Covers the content with the loading placeholder until the tabData observer shows data,
        // empty or error.
        showPageLoading();
        infoTabVM.loadData();
    }

    private void adapterTab(final List<InfoTabBean.TabItem> tabData) {
        try {
            // Tab items become fragments off the UI thread; doInUIThread receives the returned
            // string, which it ignores, and reads the lists from the fields instead.
            TaskExecutor.execute(new ThreadTask<List<InfoTabBean.TabItem>, String>(tabData) {
                @Override
                public String doInThread(List<InfoTabBean.TabItem> tabData) {
                    // Fresh lists on every build, so pages from an earlier load are never mixed
                    // into a new one.
                    fragmentList = new ArrayList<Fragment>();
                    titleList = new ArrayList<String>();
                    if (tabData != null) {
                        for (InfoTabBean.TabItem tabItem : tabData) {
                            String name = tabItem.getName();
                            String type_id = tabItem.getTypeId();
                            int type = tabItem.getType();
                            String special1 = tabItem.getSpecial1();
                            String special2 = tabItem.getSpecial2();
                            String special3 = tabItem.getSpecial3();
                            String url = tabItem.getUrl();
                            // Type id "29", compared ignoring case, is checked before the type
                            // switch and always maps to MicroVideoHomeFragment when InfoTabConfig
                            // allows it; its title is the raw name, not passed through isNotNull.
                            if ("29".equalsIgnoreCase(tabItem.getTypeId())) {
                                // 微视频
                            if (InfoTabConfig.isMicroVideoOpen()) {
                                titleList.add(tabItem.getName());
                                    fragmentList.add(MicroVideoHomeFragment.newInstance());
                            }
                            } else {
                                // Type 0 with special2 "1" gives a video list page, other type 0
                                // items go through addInfoNewsPages, type 1 gives a web page for
                                // the item's url, and every other type gives a hot list page. The
                                // video and hot list pages need their UserStateUtil switch on, and
                                // a tab that is switched off adds neither title nor fragment.
                                switch (type) {
                                case 0:
                                    if ("1".equals(special2)) {
                                        // 视频
                                            if (UserStateUtil.isVideoOpen()) {
                                                titleList.add(isNotNull(name));
                                                fragmentList.add(InfoVideoListFragment.newInstance(type_id, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                                            }
                                    } else {
                                        // 资讯
                                        addInfoNewsPages(titleList, name, type_id, type, special1, special2, special3);
                                    }
                                    break;
                                case 1:
                                    // H5
                                    titleList.add(isNotNull(name));
                                    // Web tabs have no switch and are always added; the url is
                                    // passed as received, without isNotNull.
                                    fragmentList.add(H5WebFragment.newInstance(url));
                                    break;
                                default:
                                        if (UserStateUtil.isHotListOpen()) {
                                            titleList.add(isNotNull(name));
                                    fragmentList.add(InfoHotListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                                        }
                                    break;
                                }
                            }
                        }
                    }
                    // The result value is not used; the lists built above are the real output.
                    return "";
                }

                @Override
                public void doInUIThread(String result) {
                    // Can be empty even when the server sent tabs, if every tab was filtered out
                    // by its switch.
                    if (fragmentList.isEmpty()) {
                        showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                        return;
                    }
                    shownFragmentList = fragmentList;
                    // The adapter is built from the child fragment manager, so the pages are
                    // nested inside this fragment.
                    fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentList);
                    mViewPager.setAdapter(fragmentAdapter);
                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Only InfoNewsListFragment pages get a direct onResume call when
                            // their page becomes selected; other page types are not notified here.
                            Fragment fragmentPage = shownFragmentList.get(position);
                            if (fragmentPage instanceof InfoNewsListFragment) {
                                ((InfoNewsListFragment) fragmentPage).onResume();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    // Keeps about a third of the tabs alive on each side of the current page, with
                    // at least 3 kept when there are fewer than three tabs. For example, 10 tabs
                    // gives 10/3 = 3, 7 tabs gives 2, 3 tabs gives 1, and 2 tabs gives 0, so the
                    // default 3 is used.
                    int nSize = titleList.size() / 3;
                    int nOffScreenCount = 3;
                    if (nSize > 0){
                        nOffScreenCount = titleList.size() / 3;
                    }
                    mViewPager.setOffscreenPageLimit(nOffScreenCount);
                    // Titles are given with the pager, so tab i labels adapter page i; this is why
                    // the two lists must stay aligned.
                    mTabLayout.setViewPager(mViewPager, titleList);
                    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            // Tapping a tab repeats the same onResume call as a swipe selection,
                            // looked up by the same position.
                            Fragment fragmentPage = shownFragmentList.get(position);
                            if (fragmentPage instanceof InfoNewsListFragment) {
                                ((InfoNewsListFragment) fragmentPage).onResume();
                            }
                        }

                        @Override
                        public void onTabReselect(int position) {

                        }
                    });
                    // Each build starts on the first tab.
                    mTabLayout.setCurrentTab(0);
                    ClickTracker.INSTANCE.track(mTabLayout);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Hands the base class the same placeholder that the loading, empty and error states above
        // use.
        return placeholder;
    }

    /**
     * 按各栏目开关添加资讯列表页
     */
    private void addInfoNewsPages(ArrayList<String> titleList, String name, String type_id, int type, String special1, String special2, String special3) {
            /*英超开关*/
            if ("英超".equals(name)) {
            // Each named column below is shown only when its own UserStateUtil switch is on; with
            // the switch off the tab is dropped with no title and no page.
            if (UserStateUtil.isPremierLeagueOpen()) {
                titleList.add(isNotNull(name));
                    // Titles go to the list passed in, but fragments go to the fragmentList field
                    // directly; the two stay aligned because doInThread passes the titleList field
                    // that belongs to the same build.
                    fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                }
            }
            /*英超开关*/

            /*意甲开关*/
            else if ("意甲".equals(name)){
                if (UserStateUtil.isSerieAOpen()) {
                    titleList.add(isNotNull(name));
                    fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                }
            }
            /*意甲开关*/

            /*德甲开关*/
            else if ("德甲".equals(name)){
                if (UserStateUtil.isBundesligaOpen()) {
                    titleList.add(isNotNull(name));
                    fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                }
            }
            /*德甲开关*/

            /*法甲开关*/
            else if ("法甲".equals(name)){
                if (UserStateUtil.isLigue1Open()) {
                    titleList.add(isNotNull(name));
                    fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                }
            }
            /*法甲开关*/

            /*国内开关*/
            else if ("国内".equals(name)){
                // The chain compares names exactly with equals, so a name that differs in any
                // character skips its switch and falls through to the final else.
                if (UserStateUtil.isDomesticOpen()){
                    titleList.add(isNotNull(name));
                    fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                }
            }
            /*国内开关*/

            /*西甲开关*/
            else if ("西甲".equals(name)){
                if (UserStateUtil.isLaLigaOpen()){
                    titleList.add(isNotNull(name));
                    fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                }
            }
            /*西甲开关*/

            /*国际开关*/
            else if ("国际".equals(name)){
                if (UserStateUtil.isInternationalOpen()) {
                    titleList.add(isNotNull(name));
                    fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                }
            }
            /*国际开关*/

            /*篮球开关*/
            else if ("篮球".equals(name)){
                if (UserStateUtil.isBasketballOpen()) {
                    titleList.add(isNotNull(name));
                    fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                }
            }
            /*篮球开关*/

            /*有料开关*/
            else if ("有料".equals(name)){
                if (UserStateUtil.isYouLiaoOpen()) {
                    titleList.add(isNotNull(name));
                    fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                }
            }
            /*有料开关*/

            /*其他tab*/
            else if("精选".equals(name)){
                // Featured is the last switched column; after it, every unmatched name is added
                // with no check.
                if (UserStateUtil.isFeaturedOpen()){
                    titleList.add(isNotNull(name));
                    fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
                }
            }else {
                // Any name not matched above, including an empty name, always becomes a news list
                // tab, so new server columns appear without a code change.
                titleList.add(isNotNull(name));
                fragmentList.add(InfoNewsListFragment.newInstance(type_id, type, isNotNull(special1), isNotNull(special2), isNotNull(special3)));
            }
    }

    private String isNotNull(String string) {
        // TextUtils.isEmpty is true for both null and "", so both become ""; any other string,
        // including one that is only blank spaces, is returned unchanged.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        return string;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // bindEvent observes infoTabVM.tabData and initData calls infoTabVM, so this call must run
        // before either of them.
        infoTabVM = getViewModel(InfoTabVM.class);
    }
}

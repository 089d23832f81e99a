/*
 * Builds the information home screen: a header padded below the status bar, a sliding tab bar over
 * a ViewPager, a search icon and a collect button. Tabs come from the InfoTabConfig switches,
 * followed by one placeholder BlankFragment per label from NewLabelManager, kept in parallel
 * titles and fragments lists. Selecting a label tab opens that label's URL in WebActivity and
 * jumps back to the first page. Other page changes post playback events on LiveEventBus and log an
 * analytics event. initView must run before bindEvent, which attaches the collect button's click
 * handler.
 */
package com.galvarel.app.news.information;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galdanex.sports1.common.api.bean.NewLableBean;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.BlankFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.view.CommunityHomeFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ClickTracker;
import unnamed.InfoTabConfig;
import unnamed.MatchNavigator;
import unnamed.NewLabelManager;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtils2;
import unnamed.UserStateUtil;
import unnamed.ViewClickListener;

/**
 * 资讯 fragment
 */
@Route(path = "/INFORMATION/HomeInformationFragment")
public class HomeInformationFragment extends BaseFragment {

    private FrameLayout fl_top;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private ImageView iv_search;
    private ImageView rlRightCollect;
    private CommonFragmentStateAdapter adapter;

    /**
     * fragments and titles are filled together, one entry each per tab, so the same index names a
     * page and its title.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ViewGroup tabContaner;
    /**
     * Labels read from NewLabelManager in intTabAndFragment; containsName searches this list on
     * every page change.
     */
    private List<NewLableBean> newLableBeans;

    /**
     * Returns the first label whose non-empty name equals lableName, or null when the list is null
     * or nothing matches. A fixed tab whose title equals a label name is therefore treated as that
     * label.
     */
    private NewLableBean containsName(String lableName) {
        if (newLableBeans != null) {
            for (NewLableBean entity : newLableBeans) {
                if (!TextUtils.isEmpty(entity.getLableName())) {
                    if (entity.getLableName().equals(lableName)) {
                        return entity;
                    }
                }
            }
        }
        return null;
    }

    private void initViews() {
        tabContaner = findView(R.id.layout_tab_parent);
        fl_top = findView(R.id.fl_top);
        xTabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        iv_search = findView(R.id.iv_search);
        iv_search.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ARouter.getInstance()
                        .build("/SCORE/MatchSearchActivity")
                        .navigation((Activity) mContext);
            }
        });

        rlRightCollect = findView(R.id.rl_right_collect);
        // Here the collect button shows only for logged-in users; onTabSelect later sets its
        // visibility by tab position instead.
        int visibility = UserStateUtil.isLogin() ? View.VISIBLE : View.INVISIBLE;
        rlRightCollect.setVisibility(visibility);

        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = fl_top.getLayoutParams();
        // The header grows by the status bar height and pads its top by the same amount, so the
        // 44dp bar sits below it. For example, a 72px status bar with dp_44 at 132px gives a
        // height of 204 and a top padding of 72.
        layoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_44) + statusBarHeight;
        fl_top.setPadding(0, statusBarHeight, 0, 0);
        intTabAndFragment();

    }

    private void intTabAndFragment() {
        // Fixed tabs are added in this order when their switch is on, so page 0 is the first
        // enabled one.
        if (InfoTabConfig.isHeadLine()) {
            titles.add(ResourceUtils.getString(R.string.info_head_line));
            fragments.add(MainInformationFragment.newInstance());
        }

        if (InfoTabConfig.isCommunity()) {
            titles.add(ResourceUtils.getString(R.string.info_community));
            fragments.add(CommunityHomeFragment.newInstance());
        }

        if (InfoTabConfig.isDatabank()) {
            titles.add(ResourceUtils.getString(R.string.info_databank));
            fragments.add(MatchLibFragment.newInstance());
        }

        newLableBeans = NewLabelManager.getInstance().getLabels();

        if(newLableBeans != null){
            for (NewLableBean leftBean : newLableBeans) {
                if (leftBean != null) {
                    if (!TextUtils.isEmpty(leftBean.getLableName())) {
                        // Labels that are null, have an empty name or carry the excluded literal
                        // get no tab. Each other label gets a BlankFragment page, because choosing
                        // it opens a web page instead.
                        if (!leftBean.getLableName().equals("欧洲杯")) {
                            titles.add(leftBean.getLableName());
                            fragments.add(BlankFragment.newInstance());
                        }
                    }
                }
            }
        }

        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);

        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every page is kept alive while off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewPager, titles);
        xTabLayout.setCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A title that matches a label opens its URL and switches to page 0 without
                // animation. That switch fires this listener again for page 0, and the return
                // skips the events below for the label page.
                if (position < titles.size()) {
                    String lableName = titles.get(position);
                    NewLableBean lableBean = containsName(lableName);
                    if (lableBean != null) {
                        try {
                            // A failure while starting the web page is only printed, and the pager
                            // still goes back to page 0.
                            WebActivity.start(getContext(), lableBean.getUrl(), "", true, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewPager.setCurrentItem(0, false);
                        return;
                    }
                }
                Fragment showFragment = fragments.get(position);
                // Moving to any page other than MainInformationFragment posts true on
                // KEY_INFO_PAUSE_PLAY.
                if (showFragment != null && !(showFragment instanceof MainInformationFragment)) {
                    LiveEventBus.get("KEY_INFO_PAUSE_PLAY").post(true);
                }

                // The event name is the head-line prefix string followed by the selected tab's
                // title.
                AnalyticsTracker.trackEvent(mContext, ResourceUtils.getString(R.string.info_home_page_head_line) + titles.get(position));
                try {
                    // indexOf gives -1 when no tab carries the wei_video title, and then every
                    // page gets translationZ 0. The matching page lifts the tab container by 4dp.
                    if (position == titles.indexOf(ResourceUtils.getString(R.string.info_wei_video))) {
                        tabContaner.setTranslationZ(DensityUtil.dip2px(mContext, 4));
                    } else {
                        tabContaner.setTranslationZ(0f);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {
                // Search shows only on the last tab, and collect hides there. These settings
                // replace the login-based visibility set in initViews; positions count fragments,
                // whose size equals that of titles.
                iv_search.setVisibility(position == fragments.size() - 1 ? View.VISIBLE : View.GONE);
                rlRightCollect.setVisibility(position == fragments.size() - 1 ? View.GONE : View.VISIBLE);
                selectPosition = position;
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the current tab again posts its index on KEY_INFO_TAB_BAR_SELECT_EVENT.
                LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).post(position);
            }
        });

        ClickTracker.tracker.bindTabLayout(xTabLayout);

    }

    /**
     * Last index reported by onTabSelect; starts at 0.
     */
    int selectPosition;

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void bindEvent() {
        rlRightCollect.setOnClickListener(view -> {
            int currentItem = viewPager.getCurrentItem();
            // Nothing happens when there are no tabs. Otherwise the current page's title picks the
            // target: the head line opens the circle screen with 0, community opens it with 1, and
            // any other tab does nothing.
            if (titles.isEmpty()) {
                return;
            }
            if (ResourceUtils.getString(R.string.info_head_line).equals(titles.get(currentItem))) {
                MatchNavigator.navigateToCircle(getActivity(), 0);
            } else if (ResourceUtils.getString(R.string.info_community).equals(titles.get(currentItem))) {
                MatchNavigator.navigateToCircle(getContext(), 1);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_info;
    }

    @Override
    public void initView() {
        // initViews also builds the tabs, and bindEvent relies on the rlRightCollect view found
        // here.
        initViews();
    }


}

/*
 * Hosts the esports match home screen. An outer ViewPager has one sub-fragment per game enabled by
 * GameTypeSwitch, and a floating type tab plus a suspend button switch between them.
 * currentMatchType follows the selected outer page and filters incoming score pushes, and
 * subPosition tracks the sub-fragments' own page selection. A single delayed Runnable, rescheduled
 * by tab picks, scrolling and sub-page changes, collapses the type tab and shows the suspend
 * button only when subPosition is 0. LiveEventBus events drive tab jumps, date and filter screens,
 * and score forwarding, while EventBusHelper is initialised in initView, registered on resume and
 * unregistered and released on destroy.
 */
package com.galvarel.app.match.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.vm.CommonVM;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsFragment;
import com.galvarel.app.match.model.MatchPush;
import com.galvarel.app.match.model.MatchPushEvent;
import com.galvarel.app.match.ui.activity.MatchFilterESportsActivity;
import com.galvarel.app.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.match.ui.fragment.MatchHomeSubESportsFragment;
import com.galvarel.app.match.widget.MatchTypeTab;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabTextNotifier;
import unnamed.ClickTracker;
import unnamed.CsResourceHelper;
import unnamed.GameTypeSwitch;
import unnamed.FloatTabAnimator;
import unnamed.SpUtil;
import unnamed.ListUtils;
import unnamed.EventBusHelper;
import unnamed.JsonUtils2;
import unnamed.UserManager;
import unnamed.NumberFormatUtils2;

@Route(path = "/E_MATCH/EMATCH_HOME_FRAGMENT")
public class MatchHomeESportsFragment extends BaseESportsFragment {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private CommonVM commonVM;
    private List<Fragment> fragmentList;
    private ImageView filterIv;
    /**
     * Wait in milliseconds before the expanded type tab collapses by itself after it is shown or a
     * type is picked. Scrolling uses 200 ms and a sub-page change uses 100 ms instead.
     */
    private final long delayMilli = 5000;
    /**
     * Replaced in initViewPager by the first enabled game's code, and stays the DOTA code only if
     * no game is enabled. It also filters score pushes, is passed to the filter screen and makes a
     * repeated type pick a no-op.
     */
    private int currentMatchType = MatchEnum.DOTA.code;
    private final List<String> titleList = new ArrayList<>();
    /**
     * One value shared by all sub-fragments, holding the position that any of them last reported
     * through onPageChangeListener.
     */
    private int subPosition = 0;
    private MatchTypeTab matchTypeTab;
    private String currentTxt = MatchEnum.LOL.desc;
    private LinearLayout ll_suspend;
    private final Handler handler = new LifecycleHandler(this);
    /**
     * Index into both titleList and fragmentList, and set from getTabIndex or from an outer page
     * selection; getTabText depends on it staying within range.
     */
    private int mCurFragmentPosition = 0;
    private ImageView iv_selected_tab;

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_home;
    }

    /**
     * Collapses the type tab over 400 ms and then shows the suspend button only when the sub page
     * is 0. Each caller removes any pending run before posting a new one, so only the latest delay
     * takes effect.
     */
    private final Runnable animationRun = new Runnable() {
        @Override
        public void run() {
            FloatTabAnimator.collapse(matchTypeTab, 400L, currentMatchType);

            setSuspendVisibility(subPosition == 0);//动画结束后切换悬浮SuspendImg的显示

        }
    };

    /**
     * Handles raw score JSON only when the preference KEY_MAIN_SCORE_TBA_SELECTED is 1 and
     * KEY_MAIN_TBA_SELECTED is 0. Pushes for a sport other than currentMatchType, or with no
     * events, are dropped. Any exception, including a failed parse, is caught and printed, so a
     * bad push never reaches MATCH_PUSH_SCORE or EventBusHelper.
     */
    private Observer<String> matchObserver = score -> {
        Logan.d("matchObserver", score);
        int tbaSelect = SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        int mainType = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if (tbaSelect != 1 || mainType != 0) {
            return;
        }
        if (TextUtils.isEmpty(score)) {
            return;
        }
        try {
            MatchPush push = JsonUtils2.fromJson(score, MatchPush.class);
            //这里要判断，如果当前展示的不是该类型的比赛，直接return
            int sportId = push.getSportId();
            if (this.currentMatchType != sportId) {
                return;
            }

            List<MatchPushEvent> matchPushEvents = push.getEvents();
            if (matchPushEvents == null || matchPushEvents.isEmpty()) {
                return;
            }
            //比分更新
            LiveEventBus.get("MATCH_PUSH_SCORE", MatchPush.class).post(push);
            EventBusHelper.getInstance().onMatchPush(push);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * The visibility checks make repeated calls with the same value do nothing, so an animation
     * that is already running is not restarted.
     */
    private void setSuspendVisibility(boolean show) {
        if (show) {
            if (ll_suspend.getVisibility() == View.VISIBLE) {
                return;
            }
            ll_suspend.setAnimation(AnimationUtils.makeInAnimation(getBaseActivity(), false));
            ll_suspend.setVisibility(View.VISIBLE);
        } else {
            if (ll_suspend.getVisibility() == View.GONE) {
                return;
            }
            ll_suspend.setVisibility(View.GONE);
            ll_suspend.setAnimation(AnimationUtils.makeOutAnimation(getBaseActivity(), true));
        }
    }

    @Override
    protected void initVM() {
        commonVM = getViewModel(CommonVM.class);
    }

    @Override
    protected void initData() {
        if (UserManager.isLogin()) {
            commonVM.commitAppStart();
        }
    }

    @Override
    protected void loadOnResume() {
        if (UserManager.isLogin()) {
            commonVM.commitAppStart();
        }
    }

    @Override
    protected void initView() {
        // The views must be looked up before initViewPager, which uses viewPager, tabLayout and
        // iv_selected_tab.
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_tab);
        viewPager = (ViewPager) findView(R.id.vp_match_home);
        filterIv = (ImageView) findView(R.id.iv_match_filter);
        matchTypeTab = (MatchTypeTab) findView(R.id.matchTypeTab);
        ll_suspend = (LinearLayout) findView(R.id.ll_suspend);
        iv_selected_tab = (ImageView) findView(R.id.iv_selected_tab);

        EventBusHelper.getInstance().init();
        initViewPager();

        // Clicks on the suspend button are ignored while it is GONE; otherwise they expand the
        // type tab.
        ll_suspend.setOnClickListener(v -> {
            if (ll_suspend.getVisibility() == View.GONE) {
                return;
            }
            showTypeTab();
        });
    }

    /**
     * Does nothing until titles exist or when given an empty string. An unknown title moves to
     * page 0, because getTabIndex falls back to 0.
     */
    private void changeTab(String tabStr) {
        if (!titleList.isEmpty() && !TextUtils.isEmpty(tabStr)) {
            if (null != viewPager) {
                viewPager.setCurrentItem(getTabIndex(tabStr));
            }
        }
    }

    /**
     * Returns the first title equal to tab. A missing title gives 0, the same as the first tab:
     * with titles [LOL, CS], asking for the DOTA title returns 0.
     */
    private int getTabIndex(String tab) {
        if (!titleList.isEmpty() && !TextUtils.isEmpty(tab) && null != viewPager) {
            for (int i = 0; i < titleList.size(); i++) {
                if (tab.equals(titleList.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * The four COMMON_JUMP_* events are observed as sticky, so a jump posted before this fragment
     * started observing is still applied. changeTab then moves the page, and the page listener
     * updates currentMatchType.
     */
    @Override
    protected void observeEvent() {
        LiveEventBus.get("MATCH_TAB_COLLECTION", Boolean.class)
                .observe(this, isCollection -> filterIv.setVisibility(isCollection ? View.INVISIBLE : View.VISIBLE));
        // 跳转到 DOTA 赛事
        LiveEventBus.get("COMMON_JUMP_DOTA", Boolean.class)
                .observeSticky(this, aBoolean -> changeTab(MatchEnum.DOTA.desc));
        // 跳转到 LOL 赛事
        LiveEventBus.get("COMMON_JUMP_LOL", Boolean.class)
                .observeSticky(this, aBoolean -> changeTab(MatchEnum.LOL.desc));
        // 跳转到 CS 赛事
        LiveEventBus.get("COMMON_JUMP_CS", Boolean.class)
                .observeSticky(this, aBoolean -> changeTab(MatchEnum.CS.desc));
        // 跳转到 KOG 赛事列表
        LiveEventBus.get("COMMON_JUMP_KOG", Boolean.class)
                .observeSticky(this, aBoolean -> changeTab(MatchEnum.KOG.desc));

        // The latest list date is cached so that a later MATCH_MATCH_FILTER event can open the
        // filter screen with it. It is null until the first date event.
        LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).observe(this, date -> selectDate = date);
        LiveEventBus.get("MATCH_MATCH_FILTER", String.class).observe(this, type -> MatchFilterESportsActivity.start(getBaseActivity(), currentMatchType, selectDate));
        LiveEventBus.get("MATCH_NOTICE_CONFIG", String.class).observe(this, type -> MatchNoticeConfigESportsActivity.start(getBaseActivity()));

        LiveEventBus.get("MATCH_LIST_SCROLL", String.class).observe(this, date -> {
            // Removing before posting debounces rapid scroll events, so the collapse runs 200 ms
            // after the last one.
            handler.removeCallbacks(animationRun);
            handler.postDelayed(animationRun, 200);
        });

        LiveEventBus.get("esportScore", String.class).observe(this, matchObserver);
        LiveEventBus.get("KEY_BAR_SCOLL_TOTAST", Integer.class).observe(this, integerEvent -> {
            // Only the value 6 shows the tab-text notice; any other value is ignored.
            if (integerEvent == 6) {
                TabTextNotifier.show(getContext(), getTabText());
            }
        });
    }

    private String selectDate;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(getBaseActivity());
        handler.removeCallbacksAndMessages(null);
        EventBusHelper.getInstance().release();
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.getInstance().register(getBaseActivity());
        if (subPosition == 0) {
            showTypeTab();
        }

        ClickTracker.INSTANCE.bind(matchTypeTab, ll_suspend);
    }

    @Override
    protected void setListener() {
        matchTypeTab.setOnMatchTabSelectedListener(tabStr -> {
            int selectCode = MatchEnum.getCode(tabStr);
            if (currentMatchType == selectCode) {
                return;
            }
            mCurFragmentPosition = getTabIndex(tabStr);
            currentTxt = tabStr;
            TabTextNotifier.show(getContext(), getTabText());
            changeTab(tabStr);
            iv_selected_tab.setImageResource(CsResourceHelper.getIconRes(tabStr));

            handler.removeCallbacks(animationRun);
            handler.postDelayed(animationRun, delayMilli);
        });
    }

    /**
     * With one game type or none there is nothing to switch to, so the tab stays collapsed.
     * Otherwise the suspend button is hidden while the tab is expanded, and a collapse is
     * scheduled after delayMilli.
     */
    private void showTypeTab() {
        //只有一个比赛类型就不展示
        int size = matchTypeTab.getNum();
        if (size <= 1) {
            return;
        }
        setSuspendVisibility(false);
        FloatTabAnimator.expand(matchTypeTab, 400L);

        handler.removeCallbacks(animationRun);
        handler.postDelayed(animationRun, delayMilli);
    }

    /**
     * Each sub-fragment receives this listener, and the outer ViewPager does not. It records the
     * sub page and brings the collapse forward to 100 ms, after which the suspend button appears
     * only on sub page 0.
     */
    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            subPosition = position;

            handler.removeCallbacks(animationRun);
            handler.postDelayed(animationRun, 100);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Builds pages in the fixed order LOL, DOTA, CS, KOG, keeping only the games GameTypeSwitch
     * enables. titleList and fragmentList grow together, so index i in one matches index i in the
     * other.
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        int tabIconId = -1;
        if (GameTypeSwitch.isLolOpen()) {
            titleList.add(MatchEnum.LOL.desc);
            MatchHomeSubESportsFragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.LOL, -1);
            fragment.setOnPageChangeListener(onPageChangeListener);
            fragmentList.add(fragment);
            tabIconId = R.drawable.icon_match_floating_lol;
        }
        if (GameTypeSwitch.isDotaOpen()) {
            titleList.add(MatchEnum.DOTA.desc);
            MatchHomeSubESportsFragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.DOTA, -1);
            fragment.setOnPageChangeListener(onPageChangeListener);
            fragmentList.add(fragment);
            // tabIconId is set only while it is still -1, so the icon belongs to the first enabled
            // game. With only CS and KOG enabled, it becomes the CS icon.
            if (tabIconId == -1) {
                tabIconId = R.drawable.icon_match_floating_dota2;
            }
        }
        if (GameTypeSwitch.isCsOpen()) {
            titleList.add(MatchEnum.CS.desc);
            MatchHomeSubESportsFragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.CS, -1);
            fragment.setOnPageChangeListener(onPageChangeListener);
            fragmentList.add(fragment);
            if (tabIconId == -1) {
                tabIconId = R.drawable.icon_match_floating_csgo;
            }
        }

        if (GameTypeSwitch.isKogOpen()) {
            titleList.add(MatchEnum.KOG.desc);
            MatchHomeSubESportsFragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.KOG, -1);
            fragment.setOnPageChangeListener(onPageChangeListener);
            fragmentList.add(fragment);
            if (tabIconId == -1) {
                tabIconId = R.drawable.icon_match_floating_kog;
            }
        }

        // If no game is enabled, the method logs and returns before setting an adapter.
        // currentMatchType keeps its DOTA default, and getTabText returns an empty string.
        if (titleList.isEmpty() || fragmentList.isEmpty() || titleList.size() != fragmentList.size()) {
            Logan.e("未开启显示任何电竞赛事");
            return;
        }
        iv_selected_tab.setImageResource(tabIconId);
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentList));
        // A limit equal to the page count keeps every game's sub-fragment alive when the user
        // switches between them.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        tabLayout.setViewPager(viewPager, titleList);
        // Outer page changes update the game code and broadcast it on MATCH_LIST_CHANGE. Positions
        // outside titleList are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < 0 || position >= titleList.size()) {
                    return;
                }
                mCurFragmentPosition = position;
                currentMatchType = MatchEnum.getCode(titleList.get(position));
                LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class).post(currentMatchType);
            }
        });

        // Set by hand because selecting the first page at setup does not go through
        // onPageSelected.
        currentMatchType = MatchEnum.getCode(titleList.get(0));
    }

    /**
     * Separator handed to NumberFormatUtils2.join between the game name and the sub-fragment text.
     */
    String tabLink = "-";

    public String getTabText() {
        List<String> text = new ArrayList<>();
        if (titleList.isEmpty()) {
            return "";
        }

        // Converts the title to a code and back to a MatchEnum, so the text uses that enum's desc.
        MatchEnum matchEnum = MatchEnum.typeOfValue(MatchEnum.getCode(titleList.get(mCurFragmentPosition)));
        text.add(matchEnum.desc);

        // The sub-fragment's text is added only when the fragment exists and is a
        // MatchHomeSubESportsFragment; otherwise only the game name is joined.
        Fragment fragment = ListUtils.get(fragmentList, mCurFragmentPosition);
        if (fragment != null && fragment instanceof MatchHomeSubESportsFragment) {
            text.add(((MatchHomeSubESportsFragment) fragment).getTabText());
        }

        return NumberFormatUtils2.join(tabLink, text);
    }
}

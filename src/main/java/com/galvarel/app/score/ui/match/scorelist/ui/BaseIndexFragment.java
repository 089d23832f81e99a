/*
 * Abstract base for a score screen. Subclasses supply tab titles, pages and a sport type, and this
 * class hosts them in a ViewPager with a SlidingTabLayout and shows a badge with the count of
 * followed matches. The base lifecycle calls initVM to create the handler and FollowedVM, initView
 * to bind the views, bindEvent to subscribe to LiveEventBus keys and page changes, and initData to
 * fill the lists and adapter. When a page is selected, the code records that page in itemIndex and
 * in AppDataManager, refreshes the page's list, and posts tab events. The badge count comes from a
 * local store query. That query runs again after collect events and after FollowedVM loads
 * successfully.
 */
package com.galvarel.app.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.bean.ScoreLeagueTabBean;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.scorelist.vm.FollowedVM;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorSwitchUtils;
import unnamed.AppDataManager;
import unnamed.AttentionCountEvent;
import unnamed.ClickTracker;
import unnamed.HttpApi;
import unnamed.IoScheduler;
import unnamed.ListMapper;
import unnamed.LocalAttentionStore;
import unnamed.LogoutEvent;
import unnamed.MainThreadScheduler;
import unnamed.MatchAttentionEvent;
import unnamed.MatchCollectEvent;
import unnamed.ObservableStream;
import unnamed.RxConsumer;
import unnamed.ResourceUtils;
import unnamed.ScoreSettingNavigator;
import unnamed.SpUtil;
import unnamed.UserManager;

/***比分主界面 基类***/
public abstract class BaseIndexFragment extends BaseFragment {

    /**
     * fragments and titles are parallel lists indexed by itemIndex. initData clears and refills
     * them, and the adapter gets these same instances.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TextView attentionCountTv;
    private SlidingTabLayout slidingTabLayout;
    private PlaceholderView placeholder;
    private ViewPager viewPagerScore;
    private ImageView ivMatchFilter;
    private Handler handler;
    /**
     * itemIndex changes only in onPageSelected. It starts at 0, which matches setCurrentItem(0) in
     * initData.
     */
    private int itemIndex = 0;
    protected FollowedVM followedVM;

    /**
     * The badge stays hidden whatever visible says while AnchorSwitchUtils.isOpen() is false or a
     * league tab is current. The method does nothing before initView has bound the view.
     */
    private void setAttentionCountTvVisible(boolean visible) {
        if (attentionCountTv != null) {
            if (!AnchorSwitchUtils.isOpen() || isLeagueTab()) {
                attentionCountTv.setVisibility(View.GONE);
                return;
            }
            attentionCountTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected abstract List<String> getTitles();

    protected abstract List<ScoreLeagueTabBean> getTitlesLeague();

    protected abstract List<BaseScoreListFragment> getFragments();

    @Override
    protected int getLayoutId() {
        return R.layout.head_football_tab_1;
    }


    protected abstract int getSportType();

    protected int getSortType() {
        // Returns 1 when the match sort setting is on and 2 otherwise. Every getMatchAttention
        // call here passes this value.
        return Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2;
    }

    public void attentionCountEvent(AttentionCountEvent bean) {
        //足球/篮球
        if (bean.sportType == getSportType()) {
            // An event counts only for this sport type and only with type -1. Any other event
            // leaves the badge as it is.
            if (attentionCountTv != null && bean.type == -1) {
                updateAttentionCount(bean.count);
            }
        }
    }

    public void matchAttentionEvent(MatchAttentionEvent result) {
        if (result.sportType == getSportType()) {
            // Jumps to the first page without animation when a match for this sport is followed.
            viewPagerScore.setCurrentItem(0, false);
        }
    }

    public Fragment getCurFragment() {
        // Returns null when itemIndex is past the list, for example before initData has filled it.
        return fragments.size() <= itemIndex ? null : fragments.get(itemIndex);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // initData posts a delayed task on this handler, so initVM must have run before initData.
        handler = new LifecycleHandler(this);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        getView().setBackgroundColor(0);
        getView().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));

        viewPagerScore = findView(R.id.viewPagerScore);
        slidingTabLayout = findView(R.id.slidingTabLayout);
        slidingTabLayout.setSnapOnTabClick(true);
        placeholder = findView(R.id.placeholder);
        attentionCountTv = findView(R.id.attentionCountTv);
        ivMatchFilter = findView(R.id.ivMatchFilter);
        View tvSet = findView(R.id.tvSet);
        // INVISIBLE keeps the button's space in the layout, so the tab row does not shift when the
        // button is hidden.
        tvSet.setVisibility(showSettingBtn() ? View.VISIBLE : View.INVISIBLE);
        tvSet.setOnClickListener(v -> ScoreSettingNavigator.open(getSportType(), getActivity()));
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab selection posts true on this toast key. Reselecting a tab does nothing.
                LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    protected abstract boolean showSettingBtn();

    protected int attIndex() {
        // The default follow tab is page 5 and the default hot tab is page 1. Subclasses can
        // override both, and the page and badge logic compare itemIndex with them.
        return 5;
    }

    protected int hotIndex() {
        return 1;
    }

    /**
     * 当前tab 是否联赛
     */
    public boolean isLeagueTab() {
        return false;
    }

    public boolean isNeedIvMatchFilter() {
        // With the defaults, page 5 or page 1 needs the filter button. Page 3 does not, so
        // notifyByTabChangeToIvMatchFilter posts true, which means hide.
        return itemIndex == attIndex() || itemIndex == hotIndex() || isLeagueTab();
    }

    /**
     * tab切换通知比分页，更新菜单按钮状态
     */
    public void notifyByTabChangeToIvMatchFilter() {
        boolean hideMatchFilterButton = !isNeedIvMatchFilter();
        LiveEventBus.get("key_hide_filter_button").post(hideMatchFilterButton);
    }

    public View getTabView() {
        return slidingTabLayout;
    }

    public String getTabText() {
        return titles.size() <= itemIndex ? null : titles.get(itemIndex);
    }

    /**
     * On logout the badge is hidden, and followed matches reload without a loading view unless the
     * follow tab is showing. The layout id goes in as the third argument here, while initData
     * passes -1.
     */
    private Observer<LogoutEvent> logoutEventBusObserver = x ->  {
            setAttentionCountTvVisible(false);
            //本身是关注tab 则不作刷新
            if (itemIndex != attIndex()) {
                followedVM.getMatchAttention(getSportType(), getSortType(), getLayoutId(), RefreshType.NO_LOADING);
            }
        };

    /**
     * Login reloads followed matches in the same way but does not touch the badge. The badge
     * changes once the load succeeds and observeEvent re-reads the local count.
     */
    private Observer<UserInfo> loginEventBusObserver = x -> {
            if (itemIndex != attIndex()) {
                followedVM.getMatchAttention(getSportType(), getSortType(), getLayoutId(), RefreshType.NO_LOADING);
            }
        };

    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).observe(this, new Observer<MatchAttentionEvent>() {
            @Override
            public void onChanged(MatchAttentionEvent bean) {
                matchAttentionEvent(bean);
            }
        });
        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).observe(this, new Observer<AttentionCountEvent>() {
            @Override
            public void onChanged(AttentionCountEvent bean) {
                attentionCountEvent(bean);
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEventBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginEventBusObserver);

        //新增/删除本地关注
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, new Observer<MatchCollectEvent>() {
            @Override
            public void onChanged(MatchCollectEvent bean) {
                loadLocalAttentionCount();
            }
        });

        LiveEventBus.get("inthe_score", Boolean.class).observe(this, flag -> {
            // A null flag is stored as false, so AppDataManager never gets null.
            if (flag == null) {
                flag = false;
            }
            AppDataManager.getInstance().setInTheScore(flag);
        });
        viewPagerScore.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // For sport type 1, pages 0, 1, 2 and 5 post true and every other page posts
                // false. For other sports the post is always false.
                if (getSportType() == 1 && (position == 0 || position == 1 || position == 2 || position == 5)) {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(true);
                } else {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(false);
                }
                // The selected position is saved as an int under a fixed key on each page change.
                SpUtil.putInt("KEY_MAIN_SCORE_FOOTBALL_TBA_SELECTED", position);
                Fragment fragment = fragments.get(position);
                itemIndex = position;
                LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).post(position == 0);
                if (fragment != null && fragment instanceof BaseScoreListFragment) {
                    String date = ((BaseScoreListFragment) fragment).getCurrentDate();
                    AppDataManager.getInstance().getCurrentSelection().tabIndex = ((BaseScoreListFragment) fragment).index;
                    AppDataManager.getInstance().setSportType(getSportType());
                    // For sport types 1 and 2, positions 0, 1, 2, 3 and 4 map to tab types 0, 5,
                    // 2, 1 and 3. For example, page 3 sets 1. For other sports, positions 0 and 1
                    // map to 0, 2 maps to 1 and 3 maps to 3. Any other position leaves the stored
                    // tab type unchanged.
                    if (getSportType() == 1 || getSportType() == 2) {
                        if (position == 0) {
                            AppDataManager.getInstance().setTabType(0);
                        } else if (position == 2) {
                            AppDataManager.getInstance().setTabType(2);
                        } else if (position == 3) {
                            AppDataManager.getInstance().setTabType(1);
                        } else if (position == 4) {
                            AppDataManager.getInstance().setTabType(3);
                        } else if (position == 1) {
                            AppDataManager.getInstance().setTabType(5);
                        }
                    } else {
                        if (position == 0 || position == 1) {
                            AppDataManager.getInstance().setTabType(0);
                        } else if (position == 2) {
                            AppDataManager.getInstance().setTabType(1);
                        } else if (position == 3) {
                            AppDataManager.getInstance().setTabType(3);
                        }
                    }
                    // The page's date is stored before the refresh. The filter-button notice is
                    // sent only when the page is a BaseScoreListFragment.
                    AppDataManager.getInstance().setCurrentDate(date);
                    ((BaseScoreListFragment) fragment).refreshData(RefreshType.TAB_LOADING);
                    notifyByTabChangeToIvMatchFilter();
                }
                // On the follow tab the badge is hidden and KEY_MatchFilterEvent1 gets false. On
                // other tabs the badge shows only if its text is non-blank and not "0", so "99+"
                // shows it.
                if (position == attIndex()) {
                    setAttentionCountTvVisible(false);
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(false);
                } else {
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(true);
                    String countStr = attentionCountTv.getText().toString();
                    if (!TextUtils.isEmpty(countStr) && countStr.trim().length() > 0 && !"0".equals(countStr)) {
                        setAttentionCountTvVisible(true);
                    } else {
                        setAttentionCountTvVisible(false);
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @SuppressLint("CheckResult")
    protected void loadLocalAttentionCount() {
        // Runs the store query on the io scheduler. A logged-in user is looked up by user id,
        // otherwise by device id, and the other id stays empty. The size is applied on the main
        // thread, and a null list counts as 0.
        ObservableStream.just("")
                .subscribeOn(IoScheduler.io())
                .map(new ListMapper<String, List<String>>() {
                    @Override
                    public List<String> apply(String s) {
                        String userId = "";
                        String deviceId = "";
                        if (UserManager.getUserInfo() != null) {
                            userId = HttpApi.loadUserId();
                        } else {
                            deviceId = HttpApi.getDeviceId();
                        }
                        return LocalAttentionStore.queryAttentionIds(userId, deviceId, getSportType());
                    }
                })
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new RxConsumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        updateAttentionCount(list == null ? 0 : list.size());
                    }
                });
    }

    @Override
    protected void initData() {
        titles.clear();
        fragments.clear();
        titles.addAll(getTitles());
        fragments.addAll(getFragments());
        // The adapter and the tab layout get the same titles list, so tab labels match pages by
        // index.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPagerScore.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewPagerScore, titles);
        viewPagerScore.setCurrentItem(0, false);
        loadLocalAttentionCount();
        // After 500 ms the offscreen limit is raised to the page count, so every page stays alive
        // once it has been created.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPagerScore.setOffscreenPageLimit(fragments.size());
            }
        }, 500);
        // Sports other than type 1 fetch followed matches at start, with -1 as the third argument.
        if (getSportType() != 1) {
            followedVM.getMatchAttention(getSportType(), getSortType(), -1, RefreshType.NO_LOADING);
        }
    }

    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();

        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
               // A successful load triggers a fresh local count query instead of using the size of
               // the returned list.
               loadLocalAttentionCount();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Example: 150 sets "99+" and shows the badge unless the follow tab is current. 0 sets "0" and
     * hides it. The last check hides the badge for any count of 0 or less.
     */
    protected void updateAttentionCount(int attentionCount) {
        if (attentionCount > 0 && itemIndex != attIndex()) {
            setAttentionCountTvVisible(true);
        } else {
            setAttentionCountTvVisible(false);
        }
        if (attentionCount > 99) {
            attentionCountTv.setText("99+");
        } else {
            attentionCountTv.setText(String.valueOf(attentionCount));
        }
        if (attentionCount <= 0) {
            setAttentionCountTvVisible(false);
        }
    }

    public int getCurItemIndex() {
        return itemIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab layout is passed to ClickTracker on every resume, not only the first.
        ClickTracker.INSTANCE.track(slidingTabLayout);
    }
}

/*
 * Runs the match-score home screen. It shows a ViewPager of sport pages with a tab strip, toolbar
 * filter, sort and search icons, and a bottom data-tracking panel that can expand from a flipping
 * banner into a full list. initView binds the views and builds the panel, initData takes the
 * starting chat room and builds the pages from WorldCupDataManager beans plus the enabled sport
 * tabs, and bindEvent wires the LiveEventBus observers and click listeners. A page change goes
 * through onPageSelected into setTab, which updates the static postionType, the room ids and
 * AppDataManager, then calls joinChatRoom. The panel is shown only while the football page is
 * current and the FOOTBALL_DATA_TRACKING preference is on; selectAll picks whether it shows
 * all-match data (1) or followed-match data (2).
 */
package com.galvarel.app.score.ui.home.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.api.WorldCupDataManager;
import com.galvarel.app.base.baselib.api.data.TeamDataTracking;
import com.galvarel.app.base.baselib.api.data.WorldCupBean;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.match.ui.MatchHomeESportsFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.FlipperTextAdapter;
import com.galvarel.app.score.ui.detail.vm.FootballMatchOutsVM;
import com.galvarel.app.score.ui.match.filter.MatchFilterActivity;
import com.galvarel.app.score.ui.match.score.adapter.DatatrackingListAdapter;
import com.galvarel.app.score.ui.match.scorelist.ui.MatchCollectionListActivity;
import com.galvarel.app.score.ui.match.scorelist.ui.MatchOtherFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.MatchTopBasketLeagueFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.football.MatchTopFootballLeagueFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.galvarel.app.score.ui.match.scorelist.vm.FollowedVM;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.galvarel.app.score.ui.match.widget.ScoreModelSelectionView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AnimationUtils;
import unnamed.AnimatorEndAdapter;
import unnamed.AnchorSwitchUtils;
import unnamed.AppDataManager;
import unnamed.ChatRoomManager;
import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.DataTrackingStore;
import unnamed.DensityUtils;
import unnamed.FilterTypeUtil;
import unnamed.LayoutModeChecker;
import unnamed.ListUtils;
import unnamed.MatchAttentionEvent;
import unnamed.MatchCollectEvent;
import unnamed.MatchStatusReporter;
import unnamed.NumberFormatUtils2;
import unnamed.OtherTabChecker;
import unnamed.RefreshRateEvent;
import unnamed.RoomIdConfig;
import unnamed.SettingsRouter;
import unnamed.SportTabChecker;
import unnamed.SpUtil;
import unnamed.StatusBarUtils2;
import unnamed.UserManager;
import unnamed.ViewClickListener;
import unnamed.WorldCupFragmentFactory;

/**
 * Registered with ARouter under this path, so callers can build the fragment from the path string
 * without referencing the class.
 */
@Route(path = "/SCORE/MatchHomeFragment")
public class MatchHomeFragment extends BaseFragment {
    /**
     * Backdrop behind the expanded tracking list. openDatatrackingDialog shows it and
     * closeDatatrackingDialog hides it; clicking it closes the list.
     */
    private View container_bg;
    /**
     * Container whose height is animated between 0 and llListHeight to open and close the list. It
     * is also resized directly while the touch handle is dragged.
     */
    private View flDatatracking;
    /**
     * Background behind the banner. It gets one of two drawables depending on whether the shown
     * item's type text contains any of three marker characters.
     */
    private FrameLayout fl_banner_bg;
    private FlipperTextAdapter flipperTextAdapter;
    private FollowedVM followedVM;
    private FootballMatchOutsVM footballMatchOutsVM;
    private ImageView homeSearchIv;
    private ImageView ivMatchFilter;
    private ImageView ivSortFilter;
    /**
     * Holds the inflated tracking layout. setFootballDataTracking toggles its visibility.
     */
    private FrameLayout ll_banner_container;
    private RecyclerView recyclerView;
    private RelativeLayout rlSkinLayout;
    private FrameLayout rl_esport_guide;
    private ScoreModelSelectionView scoreModelSelectionView;
    private SlidingTabLayout scoreTabLayout;
    private TextView tvMatchSchedule;
    private TextView tv_all_data1;
    private TextView tv_all_data2;
    private ImageView tv_collection_data1;
    private ImageView tv_collection_data2;
    /**
     * Banner that cycles through the tracking items. covertBannerAdapter replaces its adapter on
     * every data update.
     */
    private Banner tv_content;
    /**
     * Shown in place of the list when the converted tracking list is null or empty.
     */
    private View tv_empty;
    private ViewPager viewPager;
    GestureDetector gestureDetector;
    /**
     * fragments and titleList are parallel lists: index i in each describes the same pager page.
     * initViewPagerInfo clears and refills both together, so their sizes must stay equal.
     */
    private List<Fragment> fragments = new ArrayList();
    private List<String> titleList = new ArrayList();
    private List<String> sportList = new ArrayList();
    /**
     * Index of the current pager page, set in onPageSelected. It is compared against the *_pos
     * fields to work out which sport is showing.
     */
    private int mPosition = 0;
    /**
     * Room the chat should be in now. setTab first copies it into mLastRoomId, so joinChatRoom can
     * leave the previous room before joining the new one.
     */
    private String mRoomId = "0";
    private String mLastRoomId = "0";
    /**
     * Initial page index, read from the "currentTab" argument in initViewPagerInfo.
     */
    private int currentPage = 0;
    private int count = 0;
    /**
     * True unless the filter switch is enabled and the user is a VIP or trial user. Computed once
     * in initView.
     */
    private boolean hideFootballFilter = false;
    private boolean hideBasketballFilter = false;
    /**
     * LifecycleHandler created in initView. Delayed work checks it for null because it does not
     * exist before initView runs.
     */
    private Handler handler = null;
    private boolean isHorizontalSport = true;
    /**
     * Default page indices. initViewPagerInfo overwrites football_pos, basketball_pos, esport_pos
     * and other_pos with each tab's real index as it adds that tab. tennisball_pos and
     * baseball_pos are not reassigned here, so they keep 3 and 4.
     */
    int football_pos = 0;
    int basketball_pos = 1;
    int tennisball_pos = 3;
    int baseball_pos = 4;
    int esport_pos = 2;
    int other_pos = 5;
    /**
     * Last choice received on KEY_MATCH_BASE_TENNIS (5 or 3). setTab uses it to decide the room
     * and type for the page built from MatchOtherFragment.
     */
    private int baseAndTennisType = 5;
    private int sportType;
    /**
     * Sport code derived from the selected page in onPageSelected; it is 0 when the page matches
     * none of the *_pos indices.
     */
    private int sportType1 = 1;
    /**
     * Static, so every instance shares it. initView resets it to 1. setTab and the
     * KEY_MATCH_BASE_TENNIS observer write it. The filter observers, attention events and the
     * collection-list launch read it.
     */
    private static int postionType = 1;
    /**
     * 1 means the panel shows all-match data, 2 means followed-match data. bindAdapterData changes
     * it only while a user is logged in.
     */
    private int selectAll = 1;
    /**
     * Expanded height of the tracking list. It starts at 340dp and is refreshed from the
     * container's current height on each touch-down of the drag handle. Both open and the drag
     * snap-back animate to it.
     */
    int llListHeight = DensityUtils.dp(340.0f);
    /**
     * Reacts to KEY_MatchFilterEvent1. On false it sets the schedule label text and shows the
     * label only when postionType is 1, 2, 3 or 5, hiding the sort icon in that case. On true it
     * hides the label, and shows the sort icon again only when postionType is 1.
     */
    private Observer openOrCloseFilterIconObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            if (!aBoolean) {
                MatchHomeFragment.this.tvMatchSchedule.setText("回查");
                if (MatchHomeFragment.postionType != 5 && MatchHomeFragment.postionType != 3 && MatchHomeFragment.postionType != 1 && MatchHomeFragment.postionType != 2) {
                    MatchHomeFragment.this.tvMatchSchedule.setVisibility(View.GONE);
                    return;
                }
                MatchHomeFragment.this.tvMatchSchedule.setVisibility(View.VISIBLE);
                MatchHomeFragment.this.ivSortFilter.setVisibility(View.GONE);
                return;
            }
            MatchHomeFragment.this.tvMatchSchedule.setVisibility(View.GONE);
            if (MatchHomeFragment.postionType == 1) {
                MatchHomeFragment.this.ivSortFilter.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_score_main;
    }

    /**
     * Creates both view models. initData, bindAdapterData and onResume dereference them, so they
     * must be set before those run.
     */
    @Override
    protected void initVM() {
        super.initVM();
        this.footballMatchOutsVM = getViewModel(FootballMatchOutsVM.class);
        this.followedVM = getViewModel(FollowedVM.class);
    }

    /**
     * Binds the header views, resets the shared postionType, decides the football filter
     * visibility, pads the skin layout and then builds the tracking panel.
     */
    @Override
    protected void initView() {
        this.handler = new LifecycleHandler(this);
        this.rlSkinLayout = (RelativeLayout) findView(R.id.rl_skin_bg_match_layout);
        this.viewPager = (ViewPager) findView(R.id.viewPager);
        this.scoreTabLayout = (SlidingTabLayout) findView(R.id.scoreTabLayout);
        this.scoreModelSelectionView = (ScoreModelSelectionView) findView(R.id.scoreModelSelectionView);
        this.rl_esport_guide = (FrameLayout) findView(R.id.rl_esport_guide);
        this.ivMatchFilter = (ImageView) findView(R.id.ivMatchFilter);
        this.tvMatchSchedule = (TextView) findView(R.id.tvMatchSchedule);
        this.homeSearchIv = (ImageView) findView(R.id.iv_match_home_search);
        this.ivSortFilter = (ImageView) findView(R.id.ivSortFilter);
        // Reset on each new instance, because the static value may still hold the type left by an
        // earlier instance.
        postionType = 1;
        // Example: filter enabled and a trial user gives false, so the icon is shown. Filter
        // disabled gives true whatever the user type, so the icon is gone.
        this.hideFootballFilter = (AnchorSwitchUtils.isFilterEnabled() && (AnchorSwitchUtils.isVipUser() || AnchorSwitchUtils.isTrialUser())) ? false : true;
        this.ivMatchFilter.setVisibility(this.hideFootballFilter ? View.GONE : View.VISIBLE);
        this.ivSortFilter.setVisibility(View.VISIBLE);
        // Top padding equals the status bar height, so the header content starts below the status
        // bar.
        this.rlSkinLayout.setPadding(0, StatusBarUtils2.getStatusBarHeight(this.mContext), 0, 0);
        initFootBallDataTracking();
    }

    /**
     * Joins the starting chat rooms, builds the pages, starts loading tracking data and subscribes
     * to the three LiveData sources that feed the panel.
     */
    @Override
    protected void initData() {
        // The room id for key 1 goes into both fields, so they are equal at start. At this point
        // mPosition is 0 and basketball_pos is still 1, so joinChatRoom takes its first branch and
        // joins the rooms for keys 1 and 2.
        String roomId = RoomIdConfig.getInstance().getRoomId(1);
        this.mRoomId = roomId;
        this.mLastRoomId = roomId;
        joinChatRoom();
        initViewPagerInfo();
        this.footballMatchOutsVM.loadDataTracking(new ArrayList());
        // The followed-match list is requested only for a logged-in user. Its result arrives
        // through attentionDataList below.
        if (UserManager.getUserInfo() != null) {
            this.followedVM.getMatchAttention(1, 1, -1, RefreshType.TIMER_LOADING);
        }
        // All-match tracking data. It is skipped when the new value is null, when the LiveData's
        // current value is null, or when the FOOTBALL_DATA_TRACKING preference is off; otherwise
        // it rebuilds the banner and list.
        this.footballMatchOutsVM.bindTeamDataTracking.observe(this, new Observer<TeamDataTracking>() {
            @Override
            public void onChanged(@Nullable TeamDataTracking teamDataTracking) {
                if (teamDataTracking == null || MatchHomeFragment.this.footballMatchOutsVM.bindTeamDataTracking.getValue() == null || !SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true)) {
                    return;
                }
                MatchHomeFragment.this.covertBannerAdapter(teamDataTracking);
            }
        });
        // Followed-match tracking data. It is applied only while selectAll is 2, so it never
        // replaces the all-match banner the user is viewing.
        this.footballMatchOutsVM.bindTeamDataTrackingCollection.observe(this, new Observer<TeamDataTracking>() {
            @Override
            public void onChanged(@Nullable TeamDataTracking teamDataTracking) {
                if (teamDataTracking == null || MatchHomeFragment.this.selectAll != 2) {
                    return;
                }
                MatchHomeFragment.this.covertBannerAdapter(teamDataTracking);
            }
        });
        // A non-empty list loads tracking data for those match ids. An empty list shows tv_empty
        // and gives the banner an empty adapter while the followed view is selected. A null list
        // is ignored.
        this.followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> list) {
                if (list != null) {
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        arrayList.add(Integer.valueOf(list.get(i).matchId));
                    }
                    // Example: three followed matches give three ids and trigger
                    // loadDataTrackingCollection, whose result comes back through
                    // bindTeamDataTrackingCollection above.
                    if (arrayList.size() > 0) {
                        MatchHomeFragment.this.footballMatchOutsVM.loadDataTrackingCollection(arrayList);
                        return;
                    }
                    if (MatchHomeFragment.this.selectAll != 2) {
                        return;
                    }
                    MatchHomeFragment.this.tv_empty.setVisibility(View.VISIBLE);
                    MatchHomeFragment.this.tv_content.setAdapter(new FlipperTextAdapter(new ArrayList(), MatchHomeFragment.this.getContext()));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        });
    }

    /**
     * Inflates the tracking layout, adds it to ll_banner_container and wires its controls. It then
     * selects the all-data view with bindAdapterData(1). The banner, the list and the other panel
     * views must exist before any data arrives, because covertBannerAdapter uses them without null
     * checks.
     */
    private void initFootBallDataTracking() {
        this.ll_banner_container = (FrameLayout) findView(R.id.ll_banner_container);
        // Inflated with no parent, so addView below can attach it with its own layout params.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.football_datatracking_container, (ViewGroup) null);
        this.tv_content = (Banner) inflate.findViewById(R.id.tv_content);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        this.fl_banner_bg = (FrameLayout) inflate.findViewById(R.id.fl_banner_bg);
        this.tv_empty = inflate.findViewById(R.id.tv_empty);
        // container_bg comes from the fragment's own layout, not from the inflated panel.
        int i = R.id.container_bg;
        this.container_bg = findViewById(i);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Gravity 80 is Gravity.BOTTOM, which pins
        // the panel to the bottom of the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 80;
        findViewById(i).setOnClickListener(view -> onContainerBgClick(view));
        this.ll_banner_container.addView(inflate, layoutParams);
        this.tv_content.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the banner background for each newly selected item. The rule is the
                // same one covertBannerAdapter applies to item 0: type text containing any of the
                // three markers gives the first drawable, anything else gives the other.
                TeamDataTracking.TeamDataTrackingV3 teamDataTrackingV3 = (TeamDataTracking.TeamDataTrackingV3) MatchHomeFragment.this.tv_content.getAdapter().getData(position);
                if (!teamDataTrackingV3.getTypeDes().contains("胜") && !teamDataTrackingV3.getTypeDes().contains("赢") && !teamDataTrackingV3.getTypeDes().contains("大")) {
                    MatchHomeFragment.this.fl_banner_bg.setBackground(MatchHomeFragment.this.getResources().getDrawable(R.drawable.bg_eff9eb_radius_10));
                } else {
                    MatchHomeFragment.this.fl_banner_bg.setBackground(MatchHomeFragment.this.getResources().getDrawable(R.drawable.bg_fcf5f5_radius_10));
                }
            }
        });
        inflate.findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsRouter.navigate(10, MatchHomeFragment.this.getContext());
            }
        });
        // Both "all" controls call bindAdapterData(1), and both collection icons call
        // bindAdapterData(2). bindAdapterData sets the selected state of all four, so each pair
        // always looks the same.
        this.tv_all_data1 = (TextView) inflate.findViewById(R.id.tv_all_data1);
        this.tv_all_data1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.instance.trackClick();
                MatchHomeFragment.this.bindAdapterData(1);
            }
        });
        this.tv_all_data2 = (TextView) inflate.findViewById(R.id.tv_all_data2);
        this.tv_all_data2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.instance.trackClick();
                MatchHomeFragment.this.bindAdapterData(1);
            }
        });
        this.tv_collection_data1 = (ImageView) inflate.findViewById(R.id.tv_collection_data1);
        this.tv_collection_data1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.instance.trackClick();
                MatchHomeFragment.this.bindAdapterData(2);
            }
        });
        this.tv_collection_data2 = (ImageView) inflate.findViewById(R.id.tv_collection_data2);
        this.tv_collection_data2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.instance.trackClick();
                MatchHomeFragment.this.bindAdapterData(2);
            }
        });
        // The banner layer and the arrow expand the list. A tap on the collapsed banner row
        // (ll_banner) closes it.
        findView(R.id.tv_banner_layer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchHomeFragment.this.openDatatrackingDialog();
            }
        });
        findView(R.id.iv_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchHomeFragment.this.openDatatrackingDialog();
            }
        });
        inflate.findViewById(R.id.ll_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchHomeFragment.this.closeDatatrackingDialog();
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.flDatatracking = findView(R.id.flDatatracking);
        // Dragging the handle down shrinks the list; a long enough downward swipe closes it
        inflate.findViewById(R.id.touch_switch).setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Action codes are MotionEvent ACTION_DOWN (0), ACTION_UP (1), ACTION_MOVE (2) and
                // ACTION_CANCEL (3). UP and CANCEL both fall through to the release handling
                // below; any other action is consumed with no effect.
                int action = motionEvent.getAction();
                if (action == 0) {
                    this.downX = motionEvent.getRawX();
                    this.downY = motionEvent.getRawY();
                    MatchHomeFragment matchHomeFragment = MatchHomeFragment.this;
                    // On touch-down the start point and the current list height are recorded. That
                    // height is the base for both the drag and the snap-back.
                    matchHomeFragment.llListHeight = matchHomeFragment.flDatatracking.getHeight();
                    return true;
                } else if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            return true;
                        }
                    } else {
                        motionEvent.getRawY();
                        // Only downward drags resize the list. Example: base 900px and a drag of
                        // 300px give height 600. A drag of 1000px clamps to 0. An upward drag
                        // leaves the height unchanged.
                        float rawY = motionEvent.getRawY() - this.downY;
                        if (rawY > 0.0f) {
                            ViewGroup.LayoutParams layoutParams2 = MatchHomeFragment.this.flDatatracking.getLayoutParams();
                            MatchHomeFragment matchHomeFragment2 = MatchHomeFragment.this;
                            int listHeight = matchHomeFragment2.llListHeight;
                            layoutParams2.height = listHeight - rawY > 0.0f ? (int) (listHeight - rawY) : 0;
                            matchHomeFragment2.flDatatracking.setLayoutParams(layoutParams2);
                        }
                        return true;
                    }
                }
                float rawX = motionEvent.getRawX() - this.downX;
                float rawY2 = motionEvent.getRawY() - this.downY;
                // On release the list closes only if the finger moved more than 100dp down and the
                // vertical movement beat the horizontal. Example: 150dp down and 20dp sideways
                // closes it. 150dp down and 200dp sideways animates back to llListHeight over
                // 200ms.
                if (motionEvent.getRawY() - this.downY <= DensityUtils.dp(100.0f) || Math.abs(rawY2) <= Math.abs(rawX)) {
                    MatchHomeFragment matchHomeFragment3 = MatchHomeFragment.this;
                    AnimationUtils.animateHeight(matchHomeFragment3.flDatatracking, matchHomeFragment3.flDatatracking.getHeight(), MatchHomeFragment.this.llListHeight, 200L, null);
                } else {
                    MatchHomeFragment.this.closeDatatrackingDialog();
                }
                // The start point is cleared, so the next gesture begins from its own touch-down.
                this.downX = 0.0f;
                this.downY = 0.0f;
                return true;
            }
        });
        // Starts in the all-data view. With no user logged in this still only updates the selected
        // states, because the branch for 1 never opens the login screen.
        bindAdapterData(1);
    }

    private void onContainerBgClick(View view) {
        closeDatatrackingDialog();
    }

    /**
     * Shows or hides the panel. While it is visible the pager gets a 40dp bottom margin, and the
     * margin goes back to 0 when the panel is hidden.
     */
    private void setFootballDataTracking(boolean show) {
        if (show) {
            this.ll_banner_container.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) this.viewPager.getLayoutParams()).bottomMargin = DensityUtils.dp(40.0f);
        } else {
            this.ll_banner_container.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) this.viewPager.getLayoutParams()).bottomMargin = DensityUtils.dp(0.0f);
        }
    }

    /**
     * Switches the panel between all-match data (1) and followed-match data (2). selectAll is
     * stored only for a logged-in user. Choosing 2 with no user opens the login screen with
     * request code 3004, and onActivityResult refetches the followed list when login succeeds.
     */
    private void bindAdapterData(int i) {
        if (UserManager.getUserInfo() != null) {
            this.selectAll = i;
        }
        if (i == 1) {
            this.tv_all_data1.setSelected(true);
            this.tv_all_data2.setSelected(true);
            this.tv_collection_data1.setSelected(false);
            this.tv_collection_data2.setSelected(false);
            FootballMatchOutsVM footballMatchOutsVM = this.footballMatchOutsVM;
            // Cached all-match data is applied at once when it exists; otherwise the
            // bindTeamDataTracking observer fills the panel when data arrives.
            if (footballMatchOutsVM == null || footballMatchOutsVM.bindTeamDataTracking == null || this.footballMatchOutsVM.bindTeamDataTracking.getValue() == null) {
                return;
            }
            covertBannerAdapter(this.footballMatchOutsVM.bindTeamDataTracking.getValue());
        } else if (UserManager.getUserInfo() == null) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3004);
        } else {
            // For a logged-in user the followed list is refetched. Any collection data already
            // cached is also shown at once, so the panel does not wait for that request.
            this.followedVM.getMatchAttention(1, 1, -1, RefreshType.TIMER_LOADING);
            this.tv_all_data1.setSelected(false);
            this.tv_all_data2.setSelected(false);
            this.tv_collection_data1.setSelected(true);
            this.tv_collection_data2.setSelected(true);
            if (this.footballMatchOutsVM.bindTeamDataTrackingCollection == null || this.footballMatchOutsVM.bindTeamDataTrackingCollection.getValue() == null) {
                return;
            }
            covertBannerAdapter(this.footballMatchOutsVM.bindTeamDataTrackingCollection.getValue());
        }
    }

    /**
     * Fades the backdrop from 1 to 0.2 and shrinks the list to 0 over 200ms. At the end it swaps
     * the list back to the banner, hides the backdrop, restores full alpha and sets the
     * container's height back to llListHeight.
     */
    private void closeDatatrackingDialog() {
        AnimationUtils.fadeAlpha(this.container_bg, 1.0f, 0.2f, 200L, null);
        View view = this.flDatatracking;
        AnimationUtils.animateHeight(view, view.getHeight(), 0, 200L, new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                MatchHomeFragment.this.findView(R.id.ll_list).setVisibility(View.GONE);
                MatchHomeFragment.this.findView(R.id.ll_banner).setVisibility(View.VISIBLE);
                MatchHomeFragment.this.container_bg.setVisibility(View.GONE);
                MatchHomeFragment.this.container_bg.setAlpha(1.0f);
                ViewGroup.LayoutParams layoutParams = MatchHomeFragment.this.flDatatracking.getLayoutParams();
                MatchHomeFragment matchHomeFragment = MatchHomeFragment.this;
                layoutParams.height = matchHomeFragment.llListHeight;
                matchHomeFragment.flDatatracking.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Reverse of closeDatatrackingDialog. The list and backdrop become visible before the
     * animation, so the height grows from 0 to llListHeight in view, and alpha is forced back to 1
     * at the end.
     */
    private void openDatatrackingDialog() {
        AnimationUtils.fadeAlpha(this.container_bg, 0.2f, 1.0f, 200L, null);
        findView(R.id.ll_list).setVisibility(View.VISIBLE);
        findView(R.id.ll_banner).setVisibility(View.GONE);
        this.container_bg.setVisibility(View.VISIBLE);
        AnimationUtils.animateHeight(this.flDatatracking, 0, this.llListHeight, 200L, new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                MatchHomeFragment.this.container_bg.setAlpha(1.0f);
            }
        });
    }

    /**
     * Rebuilds the list and banner from one tracking result. Whichever result is passed in, panel
     * visibility depends on the football tab, the preference and the all-match value being
     * present. A null or empty converted list hides both the list and the banner and shows
     * tv_empty.
     */
    private void covertBannerAdapter(TeamDataTracking teamDataTracking) {
        if (isFootBallTab() && SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true) && this.footballMatchOutsVM.bindTeamDataTracking.getValue() != null) {
            setFootballDataTracking(true);
        } else {
            setFootballDataTracking(false);
        }
        ArrayList<TeamDataTracking.TeamDataTrackingV3> teamDataTrackingV3s = DataTrackingStore.instance.toTrackingList(teamDataTracking);
        this.recyclerView.setAdapter(new DatatrackingListAdapter(teamDataTrackingV3s));
        if (teamDataTrackingV3s == null || teamDataTrackingV3s.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.tv_empty.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.tv_empty.setVisibility(View.GONE);
        }
        this.recyclerView.setAdapter(new DatatrackingListAdapter(teamDataTrackingV3s));
        if (teamDataTrackingV3s == null || teamDataTrackingV3s.size() == 0) {
            this.tv_content.setVisibility(View.GONE);
        } else {
            this.tv_content.setVisibility(View.VISIBLE);
        }
        // Swiping is disabled on the banner, so its items change only through its own autoplay
        // started below.
        this.tv_content.setUserInputEnabled(false);
        this.tv_content.setAdapter(new FlipperTextAdapter(teamDataTrackingV3s, getContext()));
        this.tv_content.start();
        // Sets the background for item 0 here, because the page listener runs only when a page is
        // selected.
        if (this.tv_content.getAdapter().getItemCount() != 0) {
            TeamDataTracking.TeamDataTrackingV3 teamDataTrackingV32 = (TeamDataTracking.TeamDataTrackingV3) this.tv_content.getAdapter().getData(0);
            if (teamDataTrackingV32.getTypeDes().contains("胜") || teamDataTrackingV32.getTypeDes().contains("赢") || teamDataTrackingV32.getTypeDes().contains("大")) {
                this.fl_banner_bg.setBackground(getResources().getDrawable(R.drawable.bg_fcf5f5_radius_10));
            } else {
                this.fl_banner_bg.setBackground(getResources().getDrawable(R.drawable.bg_eff9eb_radius_10));
            }
        }
    }

    /**
     * Pages up to basketball_pos join the rooms for keys 1 and 2 directly and return without
     * leaving any room. Any other page leaves mLastRoomId when it differs from mRoomId, then joins
     * mRoomId 300ms later on the handler. If the handler is null, the join is skipped.
     */
    private void joinChatRoom() {
        if (this.mPosition <= this.basketball_pos) {
            ChatRoomManager.getInstance().joinRoom(RoomIdConfig.getInstance().getRoomId(1));
            ChatRoomManager.getInstance().joinRoom(RoomIdConfig.getInstance().getRoomId(2));
            return;
        }
        if (this.mRoomId != this.mLastRoomId) {
            ChatRoomManager.getInstance().leaveRoom(this.mLastRoomId);
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatRoomManager.getInstance().joinRoom(MatchHomeFragment.this.mRoomId);
                }
            }, 300L);
        }
    }

    /**
     * Asks the current page whether it is on its league sub-tab. Only basketball and football
     * league fragments answer; a missing page or any other fragment counts as false.
     */
    private boolean isCurLeagueTab() {
        Fragment itemOrNull = ListUtils.get(this.fragments, this.mPosition);
        if (itemOrNull != null && (itemOrNull instanceof MatchTopBasketLeagueFragment)) {
            return ((MatchTopBasketLeagueFragment) itemOrNull).isCurLeagueTab();
        }
        if (itemOrNull == null || !(itemOrNull instanceof MatchTopFootballLeagueFragment)) {
            return false;
        }
        return ((MatchTopFootballLeagueFragment) itemOrNull).isCurLeagueTab();
    }

    /**
     * Builds the pages in a fixed order. World Cup league pages come first, keeping only beans
     * whose factory result is non-null, followed by the football, basketball, esports and other
     * tabs that are enabled, and each tab's index is recorded. Example: two World Cup beans and
     * every tab enabled give football_pos 2, basketball_pos 3, esport_pos 4 and other_pos 5.
     */
    private void initViewPagerInfo() {
        this.titleList.clear();
        this.fragments.clear();
        List<WorldCupBean> worldCupBeans = WorldCupDataManager.getInstance().getWorldCupBeans();
        if (worldCupBeans != null && worldCupBeans.size() > 0) {
            for (WorldCupBean worldCupBean : worldCupBeans) {
                BaseFragment create = WorldCupFragmentFactory.create(worldCupBean);
                if (worldCupBean != null && create != null) {
                    this.titleList.add(worldCupBean.getLeagueName());
                    this.fragments.add(create);
                }
            }
            // When any World Cup beans exist, the sort icon follows the first bean's sport type (1
            // shows it) and the filter icon is hidden.
            if (worldCupBeans.get(0).getSportType() == 1) {
                this.ivSortFilter.setVisibility(View.VISIBLE);
            } else {
                this.ivSortFilter.setVisibility(View.GONE);
            }
            this.ivMatchFilter.setVisibility(View.GONE);
        }
        if (SportTabChecker.isFootballEnabled()) {
            this.titleList.add("足球");
            this.fragments.add(MatchTopFootballLeagueFragment.newInstance());
            this.football_pos = this.titleList.size() - 1;
        }
        if (SportTabChecker.isBasketballEnabled()) {
            this.titleList.add("篮球");
            this.fragments.add(MatchTopBasketLeagueFragment.Companion.createFragment());
            this.basketball_pos = this.titleList.size() - 1;
        }
        if (SportTabChecker.isEsportEnabled()) {
            this.titleList.add("电竞");
            this.fragments.add(new MatchHomeESportsFragment());
            this.esport_pos = this.titleList.size() - 1;
        }
        if (OtherTabChecker.isEnabled()) {
            this.titleList.add("其他");
            this.fragments.add(MatchOtherFragment.newInstance());
            this.other_pos = this.titleList.size() - 1;
        }
        CommonFragmentStateAdapter commonFragmentStateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), this.fragments, this.titleList);
        this.viewPager.setAdapter(commonFragmentStateAdapter);
        this.scoreTabLayout.setViewPager(this.viewPager, this.titleList);
        // Precondition: arguments are set and "currentTab" is a valid page index, because
        // titleList.get is called with it before any range check.
        this.currentPage = getArguments().getInt("currentTab", 0);
        WorldCupBean containsName = WorldCupDataManager.getInstance().containsName(this.titleList.get(this.currentPage));
        // Posts true when the starting page is a World Cup league of sport type 1 or the page
        // built from MatchTopFootballLeagueFragment. The KEY_FOOTBALL_TAB_CHANGE observer in
        // bindEvent then shows or hides the panel.
        if ((containsName == null || containsName.getSportType() != 1) && !this.titleList.get(this.currentPage).equals("足球")) {
            LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(false);
        } else {
            LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(true);
        }
        // football_pos stays 0 only when no World Cup page was added, so this shows the sort icon
        // when the app starts on the football page.
        if (this.currentPage == 0 && this.football_pos == 0) {
            this.ivSortFilter.setVisibility(View.VISIBLE);
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Selects the starting tab and page only when currentPage fits titleList,
                        // then saves that tab's name in AppDataManager.
                        if (MatchHomeFragment.this.titleList != null && !MatchHomeFragment.this.titleList.isEmpty() && MatchHomeFragment.this.titleList.size() > MatchHomeFragment.this.currentPage) {
                            MatchHomeFragment.this.scoreTabLayout.onPageSelected(MatchHomeFragment.this.currentPage);
                            MatchHomeFragment.this.viewPager.setCurrentItem(MatchHomeFragment.this.currentPage);
                            String tabName = MatchHomeFragment.this.titleList.get(MatchHomeFragment.this.currentPage);
                            AppDataManager.getInstance();
                            AppDataManager.saveTabName(tabName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // After 500ms the offscreen limit is set to one less than the page count,
                        // which keeps every page alive. Example: 4 pages give a limit of 3.
                        MatchHomeFragment.this.viewPager.setOffscreenPageLimit(MatchHomeFragment.this.fragments.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500L);
        }
        this.scoreTabLayout.setCurrentTab(this.currentPage);
        changeTopBg(this.currentPage);
    }

    private void changeTopBg(int i) {
    }

    /**
     * Maps the "热门" title and the three sport titles to fixed analytics page names. Any other
     * title sends an empty name, and an index beyond titleList sends nothing.
     */
    private void sendUmengPageEvent(int i) {
        if (this.titleList.size() <= i) {
            return;
        }
        String title = this.titleList.get(i);
        String pageName = "热门".equals(title) ? "首页-赛事-热门" : "足球".equals(title) ? "首页-赛事-足球" : "篮球".equals(title) ? "首页-赛事-篮球" : "电竞".equals(title) ? "首页-赛事-电竞" : "";
        AnalyticsTracker.trackPageView(getContext(), pageName);
    }

    /**
     * The three getters read the shared current selection in AppDataManager. The filter click
     * passes their values to MatchFilterActivity.
     */
    private int getSportType() {
        return AppDataManager.getInstance().getCurrentSelection().sportType;
    }

    private int getSportStatus() {
        return AppDataManager.getInstance().getCurrentSelection().sportStatus;
    }

    private String getMatchDate() {
        return AppDataManager.getInstance().getCurrentSelection().matchDate;
    }

    /**
     * Passes connectivity changes on to the chat room manager.
     */
    @Override
    public void onNetworkChanger(boolean available) {
        super.onNetworkChanger(available);
        ChatRoomManager.getInstance().setNetworkAvailable(available);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 3004 is the request code used for the login screen in bindAdapterData. A successful
        // login refetches the followed list so the collection view can fill.
        if (resultCode == Activity.RESULT_OK && requestCode == 3004) {
            this.followedVM.getMatchAttention(1, 1, -1, RefreshType.TIMER_LOADING);
        }
    }

    /**
     * Re-applies the panel for the football page when the preference is on, using cached data for
     * whichever view selectAll holds; on any other page it hides the panel. The recyclerView check
     * skips all of this when the panel was never built.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFootBallTab() && this.recyclerView != null && SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true)) {
            setFootballDataTracking(true);
            if (this.selectAll == 1 && this.footballMatchOutsVM.bindTeamDataTracking.getValue() != null) {
                covertBannerAdapter(this.footballMatchOutsVM.bindTeamDataTracking.getValue());
            } else if (this.selectAll == 2 && this.footballMatchOutsVM.bindTeamDataTrackingCollection.getValue() != null) {
                covertBannerAdapter(this.footballMatchOutsVM.bindTeamDataTrackingCollection.getValue());
            }
        } else {
            setFootballDataTracking(false);
        }
        ClickTracker.instance.trackTabs(this.scoreTabLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the chat room manager when the fragment is destroyed.
        ChatRoomManager.getInstance().release();
    }

    /**
     * Registers the LiveEventBus observers and click listeners. It also sets the sort icon from
     * the stored score model and adds the page listener that drives setTab.
     */
    @Override
    protected void bindEvent() {
        // Value 1 selects type 5 and value 2 selects type 3. Each updates the room id, the current
        // room, the static postionType, baseAndTennisType and the analytics page. Any other value
        // changes none of these but still pushes the current postionType to AppDataManager.
        LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer num) {
                String pageName = "";
                if (num.intValue() == 1) {
                    MatchStatusReporter.reportStatus(5);
                    MatchHomeFragment matchHomeFragment = MatchHomeFragment.this;
                    matchHomeFragment.mRoomId = RoomIdConfig.getInstance().getRoomId(5);
                    RoomIdConfig.getInstance().setCurrentRoom(5);
                    MatchHomeFragment.postionType = 5;
                    MatchHomeFragment.this.baseAndTennisType = 5;
                    pageName = "首页-赛事-网球";
                } else if (num.intValue() == 2) {
                    MatchStatusReporter.reportStatus(3);
                    MatchHomeFragment matchHomeFragment2 = MatchHomeFragment.this;
                    matchHomeFragment2.mRoomId = RoomIdConfig.getInstance().getRoomId(3);
                    RoomIdConfig.getInstance().setCurrentRoom(3);
                    MatchHomeFragment.postionType = 3;
                    MatchHomeFragment.this.baseAndTennisType = 3;
                    pageName = "首页-赛事-棒球";
                }
                if (!TextUtils.isEmpty(pageName)) {
                    AnalyticsTracker.trackPageView(MatchHomeFragment.this.getContext(), pageName);
                }
                AppDataManager.getInstance().setSportType(MatchHomeFragment.postionType);
            }
        });
        LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class).observe(this, num -> onMatchListChange(num));
        this.homeSearchIv.setOnClickListener(view -> onSearchClick(view));
        // Stores the esports layout orientation both here and in LayoutModeChecker.
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                MatchHomeFragment.this.isHorizontalSport = bool.booleanValue();
                LayoutModeChecker.setHorizontal(bool.booleanValue());
            }
        });
        // The panel appears only on true and only when the preference is on and all-match data
        // exists, so an empty panel is never shown on the football page.
        LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool.booleanValue() && SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true) && MatchHomeFragment.this.footballMatchOutsVM.bindTeamDataTracking.getValue() != null) {
                    MatchHomeFragment.this.setFootballDataTracking(true);
                } else {
                    MatchHomeFragment.this.setFootballDataTracking(false);
                }
            }
        });
        // Any collect event refetches the followed list, which refreshes the collection view
        // through attentionDataList.
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, new Observer<MatchCollectEvent>() {
            @Override
            public void onChanged(@Nullable MatchCollectEvent matchCollectEvent) {
                MatchHomeFragment.this.followedVM.getMatchAttention(1, 1, -1, RefreshType.TIMER_LOADING);
            }
        });
        // Reselecting a tab posts a data refresh. Selecting a tab posts the football-page flag
        // using the same rule as initViewPagerInfo.
        this.scoreTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {
                LiveEventBus.get("KEY_DataRefresh", Boolean.class).post(true);
            }

            @Override
            public void onTabSelect(int i) {
                WorldCupBean containsName = WorldCupDataManager.getInstance().containsName(MatchHomeFragment.this.titleList.get(i));
                if ((containsName == null || containsName.getSportType() != 1) && !MatchHomeFragment.this.titleList.get(i).equals("足球")) {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(false);
                } else {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(true);
                }
                MatchHomeFragment.this.changeTopBg(i);
            }
        });
        LiveEventBus.get("KEY_MatchFilterEvent1", Boolean.class).observe(this, this.openOrCloseFilterIconObserver);
        LiveEventBus.get("key_hide_filter_button", Boolean.class).observe(this, bool -> onHideFilterButton(bool));
        this.ivMatchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter on the esports page is handled inside that page through
                // MATCH_MATCH_FILTER. Every other page opens MatchFilterActivity with the current
                // selection and the current tip text.
                if ("电竞".equals(MatchHomeFragment.this.titleList.get(MatchHomeFragment.this.mPosition))) {
                    LiveEventBus.get("MATCH_MATCH_FILTER", String.class).post("");
                } else {
                    MatchFilterActivity.startToMatchFilter(MatchHomeFragment.this.getActivity(), MatchHomeFragment.this.getSportType(), MatchHomeFragment.this.getSportStatus(), MatchHomeFragment.this.getMatchDate(), MatchHomeFragment.this.geTipToastString());
                }
            }
        });
        this.ivSortFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchHomeFragment.this.scoreModelSelectionView.show();
            }
        });
        this.scoreModelSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchHomeFragment.this.scoreModelSelectionView.hide();
            }
        });
        // Without a score-model config the model is forced to 0, both in memory and in the
        // "f_score_model" preference, so the icon below matches.
        if (!AnchorSwitchUtils.hasScoreModelConfig()) {
            Constants.ScoreSetConstant.Companion.setScore_model(0);
            SpUtil.putInt("f_score_model", 0);
        }
        // Models 0, 1 and 2 each have their own sort icon; any other value leaves the icon from
        // the layout.
        if (Constants.ScoreSetConstant.Companion.getScore_model() == 0) {
            this.ivSortFilter.setImageResource(R.drawable.icon_bifemoshi_bifen_n_top);
        } else if (Constants.ScoreSetConstant.Companion.getScore_model() == 1) {
            this.ivSortFilter.setImageResource(R.drawable.icon_bifemoshi_zhishu_n_top);
        } else if (Constants.ScoreSetConstant.Companion.getScore_model() == 2) {
            this.ivSortFilter.setImageResource(R.drawable.icon_bifemoshi_jiaoqiu_n_top);
        }
        this.scoreModelSelectionView.setOnScoreModeSelectionListener(new ScoreModelSelectionView.OnScoreModeSelectionListener() {
            @Override
            public void onSelectionConfirmed(ScoreModelSelectionView.SelectionState selectionState, boolean isConfirm) {
                MatchHomeFragment.this.scoreModelSelectionView.hide();
                // The icon follows the chosen model whether or not the user confirmed. The sort
                // event is posted only when isConfirm is true.
                int scoreModel = selectionState.scoreModel;
                if (scoreModel == 0) {
                    MatchHomeFragment.this.ivSortFilter.setImageResource(R.drawable.icon_bifemoshi_bifen_n_top);
                } else if (scoreModel == 1) {
                    MatchHomeFragment.this.ivSortFilter.setImageResource(R.drawable.icon_bifemoshi_zhishu_n_top);
                } else if (scoreModel == 2) {
                    MatchHomeFragment.this.ivSortFilter.setImageResource(R.drawable.icon_bifemoshi_jiaoqiu_n_top);
                }
                if (isConfirm) {
                    LiveEventBus.get("key_home_sort_event", Boolean.class).post(true);
                }
            }
        });
        this.tvMatchSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the collection list only while the label holds its schedule text.
                if (MatchHomeFragment.this.tvMatchSchedule.getText().equals("回查")) {
                    MatchHomeFragment.this.goMatchCollectionListActivity();
                }
            }
        });
        // Runs on every page change. It derives sportType1, shows the tip or the esports scroll
        // event, sets the sort and filter icons, posts an attention event, then calls setTab to
        // switch room and type.
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                MatchHomeFragment.this.sportType1 = 0;
                MatchHomeFragment.this.mPosition = i;
                // When indices collide, the first matching branch wins. Example: with no World Cup
                // pages and every tab enabled, other_pos is 3, which equals the default
                // tennisball_pos, so page 3 takes the tennisball branch; both branches give 5.
                if (i == MatchHomeFragment.this.football_pos) {
                    MatchHomeFragment.this.sportType1 = 1;
                } else if (i == MatchHomeFragment.this.basketball_pos) {
                    MatchHomeFragment.this.sportType1 = 2;
                } else if (i == MatchHomeFragment.this.tennisball_pos) {
                    MatchHomeFragment.this.sportType1 = 5;
                } else if (i == MatchHomeFragment.this.esport_pos) {
                    MatchHomeFragment.this.sportType1 = 6;
                } else if (i == MatchHomeFragment.this.baseball_pos) {
                    MatchHomeFragment.this.sportType1 = 3;
                } else if (i == MatchHomeFragment.this.other_pos) {
                    MatchHomeFragment.this.sportType1 = 5;
                }
                if (i == MatchHomeFragment.this.esport_pos) {
                    LiveEventBus.get("KEY_BAR_SCOLL_TOTAST").post(6);
                } else {
                    MatchHomeFragment.this.showToastTipBall();
                }
                WorldCupBean containsName = WorldCupDataManager.getInstance().containsName(MatchHomeFragment.this.titleList.get(i));
                // The sort icon shows for a non-World-Cup page whose sportType1 is 1, or for a
                // World Cup league of sport type 1; otherwise the icon and the selection view are
                // hidden.
                if ((MatchHomeFragment.this.sportType1 == 1 && containsName == null) || (containsName != null && containsName.getSportType() == 1)) {
                    MatchHomeFragment.this.ivSortFilter.setVisibility(View.VISIBLE);
                } else {
                    MatchHomeFragment.this.ivSortFilter.setVisibility(View.GONE);
                    MatchHomeFragment.this.scoreModelSelectionView.hide();
                }
                MatchHomeFragment.this.rl_esport_guide.setVisibility(View.GONE);
                // postionType still holds the previous page's value here, because setTab updates
                // it only after this event is posted.
                if (3 != MatchHomeFragment.postionType) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(MatchHomeFragment.postionType));
                } else {
                    LiveEventBus.get("KEY_FAST_ATTENTION").post(new MatchAttentionEvent(MatchHomeFragment.postionType));
                }
                MatchHomeFragment.this.setTab(i);
                String tabName = MatchHomeFragment.this.titleList.get(i);
                AppDataManager.saveTabName(tabName);
                MatchHomeFragment.this.tvMatchSchedule.setVisibility(View.GONE);
                // Default filter visibility: shown unless the sport status is 4 or the page is a
                // World Cup league. The title checks below can override it.
                if (MatchHomeFragment.this.getSportStatus() != 4 && containsName == null) {
                    MatchHomeFragment.this.ivMatchFilter.setVisibility(View.VISIBLE);
                } else {
                    MatchHomeFragment.this.ivMatchFilter.setVisibility(View.GONE);
                }
                MatchHomeFragment.this.ivMatchFilter.setImageResource(R.drawable.top_icon_saixuan);
                if ("篮球".equals(tabName)) {
                    // On the basketball page the filter shows unless it is hidden or the league
                    // sub-tab is current; otherwise control reaches the GONE at the end.
                    if (!MatchHomeFragment.this.hideBasketballFilter && !MatchHomeFragment.this.isCurLeagueTab()) {
                        MatchHomeFragment.this.ivMatchFilter.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    if ("电竞".equals(tabName)) {
                        MatchHomeFragment.this.ivMatchFilter.setVisibility(View.VISIBLE);
                        // The guide shows only until MATCH_ESPORT_GUIDE has been stored. It is
                        // stored when the guide hides itself after 10 seconds or when the user
                        // taps it.
                        if (SpUtil.contains("MATCH_ESPORT_GUIDE")) {
                            return;
                        }
                        MatchHomeFragment.this.rl_esport_guide.setVisibility(View.VISIBLE);
                        MatchHomeFragment.this.rl_esport_guide.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideEsportGuide();
                            }
                        }, 10000L);
                        return;
                    }
                    // The "热门" title shows the search icon and reuses the filter icon with a
                    // different image.
                    if ("热门".equals(tabName)) {
                        MatchHomeFragment.this.homeSearchIv.setVisibility(View.VISIBLE);
                        MatchHomeFragment.this.ivMatchFilter.setVisibility(View.VISIBLE);
                        MatchHomeFragment.this.ivMatchFilter.setImageResource(R.drawable.icon_icon_ziliaoku);
                        return;
                    }
                    // Any other title, including the football page and World Cup leagues, restyles
                    // the schedule label. It shows the filter when it is not hidden, the league
                    // sub-tab is not current, and the page is either not a World Cup league or
                    // football sits at index 0. A World Cup page with football elsewhere keeps the
                    // GONE set above.
                    MatchHomeFragment.this.tvMatchSchedule.setText("回查");
                    MatchHomeFragment.this.tvMatchSchedule.setBackgroundResource(R.drawable.bg_gradient_b4b4ff_67b6ff_c4);
                    MatchHomeFragment.this.tvMatchSchedule.setTextColor(ColorResolver.getColor(MatchHomeFragment.this.mContext, R.color.color_skin_txt));
                    if (!MatchHomeFragment.this.hideFootballFilter && !MatchHomeFragment.this.isCurLeagueTab()) {
                        if (containsName == null || MatchHomeFragment.this.football_pos == 0) {
                            MatchHomeFragment.this.ivMatchFilter.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }
                }
                MatchHomeFragment.this.ivMatchFilter.setVisibility(View.GONE);
            }

            private void hideEsportGuide() {
                MatchHomeFragment.this.rl_esport_guide.setVisibility(View.GONE);
                SpUtil.putBoolean("MATCH_ESPORT_GUIDE", true);
            }
        });
        this.rl_esport_guide.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                MatchHomeFragment.this.rl_esport_guide.setVisibility(View.GONE);
                SpUtil.putBoolean("MATCH_ESPORT_GUIDE", true);
            }
        });
        // Uses the view lifecycle owner, not the fragment, so this observer stops when the
        // fragment's view is destroyed.
        LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").observe(getViewLifecycleOwner(), event -> onScoreFootBasketToast(event));
    }

    /**
     * Maps the esports game code to a room key: CS gives 101, KOG gives 103, LOL gives 102 and
     * anything else gives 104. It then reports that key, switches room and joins it. mLastRoomId
     * is not updated here, so joinChatRoom leaves the room remembered by the last setTab.
     */
    private void onMatchListChange(Integer num) {
        int roomId;
        if (MatchEnum.CS.code == num.intValue()) {
            roomId = 101;
        } else if (MatchEnum.KOG.code == num.intValue()) {
            roomId = 103;
        } else if (MatchEnum.LOL.code == num.intValue()) {
            roomId = 102;
        } else {
            roomId = 104;
        }
        MatchStatusReporter.reportStatus(roomId);
        this.mRoomId = RoomIdConfig.getInstance().getRoomId(roomId);
        RoomIdConfig.getInstance().setCurrentRoom(roomId);
        joinChatRoom();
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(getActivity(), HotSearchActivity.class));
    }

    /**
     * A null value counts as false. The icon is hidden on false, or while on page 0 when football
     * is not at index 0. Otherwise it is shown, and for postionType 1 or 2 the matching hide flag
     * then decides.
     */
    private void onHideFilterButton(Boolean bool) {
        if (bool == null) {
            bool = false;
        }
        if (!bool.booleanValue() || (this.mPosition <= 0 && this.football_pos != 0)) {
            this.ivMatchFilter.setVisibility(View.GONE);
            return;
        }
        this.ivMatchFilter.setVisibility(View.VISIBLE);
        if (1 == postionType) {
            this.ivMatchFilter.setVisibility(this.hideFootballFilter ? View.GONE : View.VISIBLE);
        } else if (2 != postionType) {
        } else {
            this.ivMatchFilter.setVisibility(this.hideBasketballFilter ? View.GONE : View.VISIBLE);
        }
    }

    private void onScoreFootBasketToast(Object event) {
        showToastTipBall();
    }

    /**
     * Shows the current page's tip only when the text is non-empty.
     */
    private void showToastTipBall() {
        String geTipToastString = geTipToastString();
        if (NumberFormatUtils2.isNullOrEmpty(geTipToastString)) {
            return;
        }
        FilterTypeUtil.showTip(getContext(), geTipToastString);
    }

    /**
     * Asks the page fragment for the current sport for its tab text. The football branch returns
     * the first matching fragment's text, while the other branches keep scanning and return the
     * last match. The result is empty when no branch or fragment matches.
     */
    private String geTipToastString() {
        String tipText = "";
        int position = this.mPosition;
        if (position == this.football_pos) {
            for (Fragment fragment : this.fragments) {
                if (fragment instanceof MatchTopFootballLeagueFragment) {
                    return ((MatchTopFootballLeagueFragment) fragment).getTabText();
                }
            }
        } else {
            if (position == this.basketball_pos) {
                for (Fragment basketballFragment : this.fragments) {
                    if (basketballFragment instanceof MatchTopBasketLeagueFragment) {
                        tipText = ((MatchTopBasketLeagueFragment) basketballFragment).getTabText();
                    }
                }
            } else if (position == this.esport_pos) {
                for (Fragment esportsFragment : this.fragments) {
                    if (esportsFragment instanceof MatchHomeESportsFragment) {
                        tipText = ((MatchHomeESportsFragment) esportsFragment).getTabText();
                    }
                }
            } else if (position == this.other_pos) {
                for (Fragment otherFragment : this.fragments) {
                    if (otherFragment instanceof MatchOtherFragment) {
                        tipText = ((MatchOtherFragment) otherFragment).getTabText();
                    }
                }
            } else if (position == this.tennisball_pos) {
                for (Fragment tennisFragment : this.fragments) {
                    if (tennisFragment instanceof TennisIndexFragment) {
                        tipText = ((TennisIndexFragment) tennisFragment).getTabText();
                    }
                }
            } else if (position == this.baseball_pos) {
                for (Fragment baseballFragment : this.fragments) {
                    if (baseballFragment instanceof BaseballIndexFragment) {
                        tipText = ((BaseballIndexFragment) baseballFragment).getTabText();
                    }
                }
            }
        }
        return tipText;
    }

    private void goMatchCollectionListActivity() {
        // Opens the collection list for the sport type currently in the shared postionType.
        MatchCollectionListActivity.start(getActivity(), postionType);
    }

    @Override
    protected void processClick(View view) {
    }

    private boolean isFootBallTab() {
        return this.mPosition == this.football_pos;
    }

    /**
     * mLastRoomId is set before the range check, so it moves even when i is out of range. Each
     * known title sets the reported status, the room, the current room and postionType, and the
     * page built from MatchOtherFragment follows baseAndTennisType. A title not matched here, such
     * as a World Cup league, keeps the previous type and room.
     */
    private void setTab(int i) {
        this.mLastRoomId = this.mRoomId;
        if (this.titleList.size() <= i) {
            return;
        }
        String title = this.titleList.get(i);
        if ("足球".equals(title)) {
            MatchStatusReporter.reportStatus(1);
            this.mRoomId = RoomIdConfig.getInstance().getRoomId(1);
            RoomIdConfig.getInstance().setCurrentRoom(1);
            postionType = 1;
        } else if ("篮球".equals(title)) {
            MatchStatusReporter.reportStatus(2);
            this.mRoomId = RoomIdConfig.getInstance().getRoomId(2);
            RoomIdConfig.getInstance().setCurrentRoom(2);
            postionType = 2;
        } else if ("电竞".equals(title)) {
            postionType = -2;
            MatchStatusReporter.reportStatus(104);
            this.mRoomId = RoomIdConfig.getInstance().getRoomId(104);
            RoomIdConfig.getInstance().setCurrentRoom(104);
        } else if ("热门".equals(title)) {
            postionType = -1;
        } else if ("其他".equals(title)) {
            if (this.baseAndTennisType == 5) {
                MatchStatusReporter.reportStatus(5);
                this.mRoomId = RoomIdConfig.getInstance().getRoomId(5);
                RoomIdConfig.getInstance().setCurrentRoom(5);
                postionType = 5;
            } else {
                if (this.baseAndTennisType == 3) {
                    MatchStatusReporter.reportStatus(3);
                    this.mRoomId = RoomIdConfig.getInstance().getRoomId(3);
                    RoomIdConfig.getInstance().setCurrentRoom(3);
                    postionType = 3;
                }
            }
        } else if ("网球".equals(title)) {
            MatchStatusReporter.reportStatus(5);
            this.mRoomId = RoomIdConfig.getInstance().getRoomId(5);
            RoomIdConfig.getInstance().setCurrentRoom(5);
            postionType = 5;
        } else if ("棒球".equals(title)) {
            MatchStatusReporter.reportStatus(3);
            this.mRoomId = RoomIdConfig.getInstance().getRoomId(3);
            RoomIdConfig.getInstance().setCurrentRoom(3);
            postionType = 3;
        }
        // The tab name is saved, the type is pushed, analytics is sent and a score refresh is
        // posted before joinChatRoom. Example: moving from football to basketball sets mLastRoomId
        // to room 1 and mRoomId to room 2, but because the page index is not above basketball_pos,
        // joinChatRoom just joins rooms 1 and 2.
        SpUtil.putString("CUR_HOME_TAB_NAME", title);
        AppDataManager.getInstance().setSportType(postionType);
        sendUmengPageEvent(i);
        LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class).post(new RefreshRateEvent());
        joinChatRoom();
    }
}

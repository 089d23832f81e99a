/*
 * Builds the live-streaming home screen: a tab strip and view pager of anchor pages, plus a search
 * hint flipper, QR scan entry, notification and task buttons, a register-money button and an
 * advertising strip. bindEvent wires click handlers, LiveEventBus observers and the AnchorHomeVM
 * LiveData observers, then calls getData, which fires the view-model requests. The tab-list result
 * flows through handlerData into buildTabLayoutData, which fills the parallel titles, fragments
 * and anchorGroups lists. The pager and tab layout are then built from those lists. Every
 * page-selection handler indexes them by pager position, so all three lists must stay aligned.
 */
package com.galvarel.app.live.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.data.RegisterMoneyActivities;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.UserWealth;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchPopular;
import com.galvarel.app.base.baselib.data.live.data.entity.Notification;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.activity.FullApkDialogActivity;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.manager.levitation.LevitationManager;
import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.mission.MissionDetailsActivity;
import com.galvarel.app.live.R;
import com.galvarel.app.live.home.vm.AnchorHomeVM;
import com.galvarel.app.live.search.activity.LiveSearchActivity;
import com.galvarel.app.live.ui.activity.LiveRankActivity;
import com.galvarel.app.live.ui.activity.MyAnchorListActivity;
import com.galvarel.app.live.ui.activity.QrCodeActivity;
import com.galvarel.app.live.ui.activity.RegisterInfoWebActivity;
import com.galvarel.app.live.ui.adapter.AdvertisingAdapter;
import com.galvarel.app.live.ui.dialog.NotificationDialog;
import com.galvarel.app.live.ui.fragment.AnchorMatchFrament;
import com.galvarel.app.live.ui.fragment.BaseAnchorFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AnchorApplyProvider;
import unnamed.AnalyticsTracker;
import unnamed.ApiResult;
import unnamed.BannerJumpHelper;
import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.DensityUtils4;
import unnamed.Disposable;
import unnamed.FeatureSwitch;
import unnamed.FullApkSwitchManager;
import unnamed.GuideBuilder;
import unnamed.GuideListener;
import unnamed.HttpCallback;
import com.galvarel.app.base.manager.RongManager;
import unnamed.LiveHttpApi;
import unnamed.LogoutEvent;
import unnamed.MoneyDialog;
import unnamed.NumberUtils;
import unnamed.ObservableStream;
import unnamed.RegisterMoneyDialog;
import unnamed.RxConsumer;
import unnamed.SpUtil;
import unnamed.StatusBarUtils2;
import unnamed.SwitchOpenEvent;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;
import unnamed.UserManager;
import unnamed.ViewClickListener;

/**
 * 直播页面
 */
@Route(path = "/LIVE/NewLiveMainFragment")
public class AnchorHomeFragment extends BaseRefreshFragment {

    public static final String TAG = Class.class.getSimpleName();
    /**
     * LiveEventBus key whose String payload is a tab title; the observer in bindEvent switches to
     * the tab with that exact title.
     */
    public static final String EVENT_SWITCH_TA = "switch_tab_event";
    /**
     * LiveEventBus key whose payload is ignored; the observer switches to the tab whose title
     * equals rookieName and does nothing while rookieName is empty.
     */
    public static final String EVENT_SWITCH_ROOKIE = "switch_tab_event_rookie";
    private RelativeLayout rl_right_follow;

    private String rookieName;
    private ImageView iv_mask_left;
    private ImageView iv_mask_right;
    private ImageView iv_register;
    private RecyclerView rv_advertising;
    /**
     * Subscription for the 60-second unread-notification poll. It is created once in getData and
     * disposed and nulled in onDestroy; the null check in getData keeps a retry from starting a
     * second timer.
     */
    private Disposable pollingDisposable;
    private AdvertisingAdapter advertisingAdapter;

    private SlidingTabLayout xTabLayout;
    private ImageView codeScanIv;
    private NoScrollViewPager viewPager;

    private CommonFragmentStateAdapter adapter;
    private HomePlaceholderView placeholder;
    /**
     * titles, fragments and anchorGroups are parallel by pager position: titles.get(i) labels
     * fragments.get(i), and anchorGroups.get(i) is the group behind that page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Holds one entry per created tab, with a blank AnchorGroup at index 0 when the "全部" tab is
     * on, so anchorGroups.get(position) matches the pager position.
     */
    private List<AnchorGroup> anchorGroups;
    private LiveHttpApi api = new LiveHttpApi();
    /**
     * Pixel values read from dimension resources in initVM; the cast to int truncates any
     * fraction.
     */
    private int margin90 = 0;
    private int margin24 = 0;
    private View container_bg;
    private GifImageView shApplyAnchor;
    private LinearLayout floatingBtnContainer;
    private GifImageView notificationButton;
    private AnchorApplyProvider anchorApplyProvider;
    private FrameLayout frame_notifacation;

    private TextView tvAppointment;
    /**
     * Request code passed to MyAnchorListActivity; onActivityResult clears the appointment badge
     * for any result carrying this code.
     */
    private int requestCodeAppointment = 10000;

    private GifImageView ivTask;
    private View vTask;
    private ImageView ivFullApk;
    private RelativeLayout rlSkinLayout;

    /**
     * Appends a tab for each group and does not clear titles or fragments first, so each call adds
     * after any entries already there. Example with the all tab on and group 1 switched off, for
     * groups {id "1"} and {id "9", tournamentId "T"}: titles become ["全部", name9], fragments
     * [AnchorRecommendFragment, AnchorLiveFragment], anchorGroups [blank, group9].
     */
    private void buildTabLayoutData(List<AnchorGroup> list) {

        if (list == null) {
            return;
        }
        if (FeatureSwitch.isAllTabOpen()) {
            titles.add("全部");
            fragments.add(AnchorRecommendFragment.newInstance());
        }
        List<String> tabGroups1 = Arrays.asList("14", "4", "67", "66", "68", "69", "58");
        anchorGroups = new ArrayList<>();
        for (AnchorGroup itemTabGroup : list) {
            String liveGroupId = itemTabGroup.getLiveGroupId();
            String liveGroupName = itemTabGroup.getLiveGroupName();
            // A group with a non-empty child list becomes a PopularFragment over its children; the
            // cast requires getChildren to return an ArrayList at runtime.
            if (itemTabGroup.getChildren() != null && !itemTabGroup.getChildren().isEmpty()) {
                titles.add(liveGroupName);
                ArrayList<AnchorGroup> children = new ArrayList<>();
                if (itemTabGroup.getChildren() != null) {
                    children = (ArrayList<AnchorGroup>) itemTabGroup.getChildren();
                }
                PopularFragment popularFragment = PopularFragment.newInstance(children);
                fragments.add(popularFragment);
            } else if ("1".equals(liveGroupId)) {
                if (!FeatureSwitch.isGroup1Open()) {
                    continue;
                }
                titles.add(liveGroupName);
                fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
            } else if ("2".equals(liveGroupId)) {
                if (!FeatureSwitch.isGroup2Open()) {
                    continue;
                }
                titles.add(liveGroupName);
                fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
            } else if ("7".equals(liveGroupId)) {
                if (!FeatureSwitch.isGroup7Open()) {
                    continue;
                }
                titles.add(liveGroupName);
                fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
            } else if ("5".equals(liveGroupId)) {
                if (!FeatureSwitch.isGroup5Open()) {
                    continue;
                }
                titles.add(liveGroupName);
                fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
            } else if ("3".equals(liveGroupId)) {
                if (!FeatureSwitch.isGroup3Open()) {
                    continue;
                }
                titles.add(liveGroupName);
                fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
            } else {
                titles.add(liveGroupName);
                if (!TextUtils.isEmpty(itemTabGroup.getTournamentId())) {
                    fragments.add(AnchorLiveFragment.newInstance(itemTabGroup.getTournamentId(), false, liveGroupName));
                } else {
                    fragments.add(AnchorMatchFrament.newInstance(liveGroupId, liveGroupName));
                }
            }
            // Only groups that produced a tab reach this line, so anchorGroups stays parallel to
            // the tabs added in the loop.
            anchorGroups.add(itemTabGroup);
        }
        // Pairs a blank group with the "全部" tab added before the loop, so index 0 lines up in all
        // three lists.
        if (FeatureSwitch.isAllTabOpen()) {
            anchorGroups.add(0, new AnchorGroup());
        }
    }

    /**
     * Shows the loading state and fires the view-model requests for tabs, hot search, register
     * money and advertising. Their results arrive through the LiveData observers set up in
     * bindEvent, which is why bindEvent calls this last. The placeholder's retry button also calls
     * it.
     */
    private void getData() {
        showPageLoading();
        mPresenter.getAnchorHome();
        // Logged-in users get their wallet refreshed; otherwise a MoneyDialog is created, which
        // onDestroy dismisses if it is showing.
        if (UserManager.isLogin()) {
            // 获取用户钱包
            getUserWealth();
        } else {
            moneyDialog = new MoneyDialog(mContext);
        }
        mPresenter.getLiveHotSearch();
        mPresenter.getMoneyRegister(true);
        // 获取广告条
        mPresenter.getAdvertising();
        // The interval starts with a zero delay, so the first unread-count request goes out at
        // once and then repeats every 60 seconds until onDestroy disposes it.
        if (pollingDisposable == null) {
            pollingDisposable = ObservableStream.interval(0L, 60L, TimeUnit.SECONDS)
                    .subscribe(new RxConsumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mPresenter.getUnreadNotificationCount();
                        }
                    });
        }
    }

    /**
     * Callback is scoped to getViewLifecycleOwner, so this needs an existing view; callers reach
     * it only from bindEvent-time code. A non-null result is stored in UserManager; a failure
     * shows the server message as a long toast.
     */
    private void getUserWealth() {
        // 获取用户钱包
        api.fetchUserWealth(new HttpCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth data) {
                if (data != null) {
                    UserManager.setUserWealth(data);
                }
            }

            @Override
            public void onFailed(int errCode, String message) {
                showToastMsgLong(message);
            }
        });
    }

    /**
     * Shows or hides the full-APK icon from FullApkSwitchManager and loads its GIF only when
     * shown. The click listener is set either way. It runs from bindEvent when the switch is
     * already loaded and again on every SwitchOpenEvent.
     */
    private void handleFullApkView() {
        boolean shouldShowFullApkView = FullApkSwitchManager.getInstance().isShowFullApk();
        ivFullApk.setVisibility(shouldShowFullApkView ? View.VISIBLE : View.GONE);
        if (shouldShowFullApkView) {
            Glide.with(this).asGif()
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The drawable is rewound and capped at two loops here. Returning
                            // false lets Glide still hand the drawable to ivFullApk as usual, so
                            // the GIF plays at most twice.
                            resource.startFromFirstFrame();
                            resource.setLoopCount(2);
                            resource.stop();
                            return false;
                        }
                    })
                    .load(R.drawable.icon_show_full_apk).into(ivFullApk);
        }
        ivFullApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullApkDialogActivity.startActivity(getActivity());
            }
        });
    }

    /**
     * Builds the tab lists on the calling thread. The task's background step does no work and
     * returns "", so its purpose is to run the pager and tab setup in doInUIThread. A null list
     * shows the "暂无数据" error page instead.
     */
    private void handlerData(List<AnchorGroup> list) {
        if (list != null) {
            buildTabLayoutData(list);
            TaskExecutor.execute(new ThreadTask<List<AnchorGroup>, String>(list) {
                @Override
                public String doInThread(List<AnchorGroup> data) {
                    return "";
                }

                @Override
                public void doInUIThread(String result) {
                    // Starts on the "全部" tab when present, otherwise on index 0.
                    int pos = 0;
                    if (titles != null && titles.contains("全部")) {
                        //优先显示全部
                        pos = titles.indexOf("全部");
                    }
                    // Catches the case where groups arrived but every one was switched off and the
                    // all tab is off too, leaving nothing to show.
                    if (titles == null || titles.size() == 0 || fragments.size() == 0) {
                        showPageError("暂无数据");
                        return;
                    }
                    adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(pos);
                    xTabLayout.setViewPager(viewPager, titles);
                    xTabLayout.onPageSelected(pos);
                    ClickTracker.INSTANCE.trackView(xTabLayout);

                    // After 500 ms the offscreen limit is raised to the page count, so every page
                    // is kept alive once the first selected page has been set up.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setOffscreenPageLimit(fragments.size());
                        }
                    }, 500);
                }
            });

        } else {
            showPageError("暂无数据");
        }
    }

    /**
     * Applies skin-dependent images to the apply-anchor, task and notification buttons. The null
     * checks let it run before or after the views are found; initView and applySkin both call it.
     */
    private void settingSkin() {
        if (shApplyAnchor != null) {
            shApplyAnchor.setBackground(ColorResolver.getDrawable(mContext, R.drawable.ic_anchor_apply_60_60));
        }

        if (ivTask != null) {
            // In dark mode the task GIF uses the raw resource; otherwise it uses the drawable
            // resolved through ColorResolver.
            if (ColorResolver.getInstance().isDarkMode()) {
                ivTask.setImageResource(R.drawable.ic_gif_live_task);
            } else {
                ivTask.setImageDrawable(ColorResolver.getDrawable(mContext, R.drawable.ic_gif_live_task));
            }
        }
        if (notificationButton != null) {
            notificationButton.setBackgroundResource(R.drawable.ic_notif_gif_2);
        }
    }

    /**
     * Makes onRemoved post its event once per showGuide call; showGuide resets it to true each
     * time.
     */
    private boolean isFirstGuide = true;

    /**
     * Highlights a tab title with a rounded rectangle built from its window position: left x−15dp,
     * top y−8dp, right x+width+10dp, bottom y+24dp. For a title at (100, 200), 60 px wide at
     * density 1, the rectangle is (85, 192, 170, 224) with a 5dp corner radius. onPageSelected
     * calls it 500 ms after a tab whose group has a tournament id is selected.
     */
    private void showGuide(int index) {
        isFirstGuide = true;
        final View target = xTabLayout.getTitleView(index);
        //计算高亮显示的目标区域
        final int[] location = new int[2];
        target.getLocationInWindow(location);
        RectF rectF = new RectF(location[0] - DensityUtils4.dp(15),
                location[1] - DensityUtils4.dp(8),
                location[0] + target.getWidth() + DensityUtils4.dp(10),
                location[1] + DensityUtils4.dp(24));
        GuideBuilder.from(this)
                .setTargetName("anchor_guide1")
                .setAlpha(0)
                .addPage(
                        GuidePage.newInstance().addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, DensityUtils4.dp(5))
                                .setLayoutRes(R.layout.anchor_home_guide1).setOnLayoutInflatedListener((page, controller) -> {
                            final ImageView arrow = page.findViewById(R.id.ivGuideArrow);
                            final LinearLayout llLocation = page.findViewById(R.id.llLocation);
                            final TextView tvNext = page.findViewById(R.id.tv_next);

                            // The guide layout's arrow, text block and next button are stacked
                            // below the highlighted title, each offset from the same window y
                            // coordinate.
                            arrow.setX(location[0]);
                            arrow.setY(location[1] + DensityUtils4.dp(20));

                            llLocation.setY(location[1] + arrow.getHeight() + DensityUtils4.dp(20));

                            tvNext.setY(location[1] + arrow.getHeight() + llLocation.getHeight() + DensityUtils4.dp(20));
                        })
                )
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        if (!isFirstGuide) {
                            return;
                        }
                        isFirstGuide = false;
                        // Tells other listeners on the "guide1_remove" key that the first guide
                        // closed, posting a fixed string payload.
                        LiveEventBus.get("guide1_remove", String.class).post("欧冠");
                    }
                })
                .show();
    }

    /**
     * Starts with the placeholder hint added in initView; a non-empty hot-search result replaces
     * the list.
     */
    private List<LiveSearchPopular> liveSearchHotList = new ArrayList<>();
    private ViewFlipper viewFlipper;
    private LinearLayout llSearch;
    /**
     * Last anchor id posted on KEY_MATCH_HOTS_ANCHOR; it is passed to RegisterInfoWebActivity.
     */
    private String hotsAnchorId = "";
    /**
     * Set from the register-money result; onPageSelected refreshes the register button only once
     * this is non-empty.
     */
    private String registerMoneyGiftUrl;
    private RegisterMoneyDialog registerMoneyDialog;
    /**
     * Once true, later register-money results are ignored; the logout observer sets it back to
     * false.
     */
    private boolean hasShowRegisterMoney = false;

    /**
     * Shows the register button and advertising strip only on the "全部" tab. Example: titles ["全部",
     * "X"] with tabIndex 1 hides both; tabIndex 0 shows both. Without a "全部" tab both stay hidden.
     */
    private void showRegisterMoneyBtn(final int tabIndex) {
        boolean isAll = false;
        if (titles != null) {
            if (titles.contains("全部") && tabIndex == titles.indexOf("全部")) {
                isAll = true;
            }
        }

        iv_register.setVisibility(isAll ? View.VISIBLE : View.GONE);
        rv_advertising.setVisibility(isAll ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the flipper's TextViews from liveSearchHotList. An empty list leaves the current
     * children as they are. Flipping starts only with two or more entries, so a single hint stays
     * still.
     */
    private void startSearchFlipping() {
        if (liveSearchHotList != null && liveSearchHotList.size() > 0) {
            viewFlipper.removeAllViews();
            for (LiveSearchPopular liveHot : liveSearchHotList) {
                String text = liveHot.getContent();
                TextView textView = new TextView(getContext());
                textView.setHeight(-1);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(ColorResolver.getColor(mContext, R.color.skin_B6BFCE_668C98B4));
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                viewFlipper.addView(textView);
            }
            if (liveSearchHotList.size() > 1) {
                viewFlipper.startFlipping();
            } else {
                viewFlipper.stopFlipping();
            }
        }
    }

    /**
     * Registers every click handler, event-bus observer and view-model observer before calling
     * getData at the end, so no response can arrive before its observer exists.
     */
    @Override
    protected void bindEvent() {
        findViewById(R.id.iv_anchor_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRankActivity.goLiveRankActivity(getActivity());
            }
        });

        advertisingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getItem(position);
                if (object instanceof CommonBannerInfo) {
                    CommonBannerInfo info = (CommonBannerInfo) object;
                    info.setShowWebViewRightView(true);
                    BannerJumpHelper.jump(getActivity(), info);
                }
            }
        });

        // Each IM-login-complete event makes RongManager log out and log back in.
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                RongManager.getInstance().logout();
                RongManager.getInstance().login();
            }
        });
        LiveEventBus.get("KEY_MATCH_HOTS_ANCHOR", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String anchorId) {
                hotsAnchorId = anchorId;
            }
        });
        // Positive slide progress shows the dimming overlay and locks pager swiping; zero or less
        // hides it and unlocks swiping. Alpha follows the value, e.g. 0.4 gives a visible overlay
        // at alpha 0.4 with swiping off.
        LiveEventBus.get("key_slide_up", Float.class).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float percent) {
                if (percent > 0) {
                    container_bg.setVisibility(View.VISIBLE);
                    viewPager.setScroll(false);
                } else {
                    container_bg.setVisibility(View.GONE);
                    viewPager.setScroll(true);
                }
                container_bg.setAlpha(percent);
            }
        });
        container_bg.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Tapping the overlay asks the sliding view to close through the
                // "key_slide_view_close" key.
                LiveEventBus.get("key_slide_view_close", Integer.class).post(0);
            }
        });
        shApplyAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.isLogin()) {
                    anchorApplyProvider.applyAnchor(AnchorHomeFragment.this);
                } else {
                    toLogin();
                }
            }
        });

        // Only requests the list; the notificationData observer opens the dialog when the result
        // arrives.
        notificationButton.setOnClickListener(v -> mPresenter.getNotificationList());

        iv_register.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (UserManager.isLogin()) {
                    RegisterInfoWebActivity.toRegisterInfoWebActivity(getActivity(), hotsAnchorId, registerMoneyGiftUrl, false);
                } else {
                    // Logged-out users go to the login route with request code 3000 and channel
                    // extra 1.
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .withInt("GO_USER_LOGIN_CHANNEL", 1)
                            .navigation(getActivity(), 3000);
                }
            }
        });

        rl_right_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.isLogin()) {
                    MyAnchorListActivity.goMyAnchorListActivity(AnchorHomeFragment.this, requestCodeAppointment);
                } else {
                    toLogin();
                }
                // Disabled after each tap to block repeat taps; onResume enables it again.
                rl_right_follow.setEnabled(false);
            }
        });

        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the whole load; buildTabLayoutData appends to the existing title and
                // fragment lists.
                getData();
            }
        });

        xTabLayout.setOnScrollListener(new SlidingTabLayout.OnScrollListener() {
            @Override
            public void onScrollStart(View anchor, int durType) {
                iv_mask_left.setVisibility(View.GONE);
            }

            @Override
            public void onScrolling(View anchor, int durType) {
                iv_mask_left.setVisibility(View.GONE);
                iv_mask_right.setVisibility(View.GONE);
            }

            @Override
            public void onScrollEnd(View anchor, int durType) {
                iv_mask_right.setVisibility(View.GONE);
            }
        });

        // Switches to the tab whose title matches the payload. Empty or unknown titles are
        // ignored, and any exception is caught and printed.
        LiveEventBus.get(EVENT_SWITCH_TA, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tabName) {
                try {
                    if (TextUtils.isEmpty(tabName)) {
                        return;
                    }
                    if (titles != null && titles.contains(tabName)) {
                        int index = titles.indexOf(tabName);
                        if (index > -1) {
                            xTabLayout.onPageSelected(index);
                            viewPager.setCurrentItem(index);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveEventBus.get(EVENT_SWITCH_ROOKIE, String.class)
                .observe(this, str -> {

                    if (TextUtils.isEmpty(rookieName)) {
                        return;
                    }
                    if (titles != null && titles.contains(rookieName)) {
                        int index = titles.indexOf(rookieName);
                        if (index > -1) {
                            xTabLayout.onPageSelected(index);
                            viewPager.setCurrentItem(index);
                        }
                    }
                });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                try {
                    // Reports the page as a fixed prefix plus the selected tab title.
                    AnalyticsTracker.trackPage(getContext(), "首页-直播-" + titles.get(position));

                    // Relies on anchorGroups being aligned with pager positions; any exception
                    // here is caught below.
                    if (!TextUtils.isEmpty(anchorGroups.get(position).getTournamentId())) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showGuide(position);
                            }
                        }, 500);
                    }
                    // Broadcasts the selected tab title on "tab_select".
                    LiveEventBus.get("tab_select", String.class).post(titles.get(position));
                    boolean isTitleTop = false;
                    boolean isTitleAllLiveRoom = false;
                    if (titles != null) {
                        if (titles.contains("分类") && position == titles.indexOf("分类")) {
                            isTitleTop = true;
                        }
                        if (titles.contains("全部") && position == titles.indexOf("全部")) {
                            isTitleAllLiveRoom = true;
                        }
                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatingBtnContainer.getLayoutParams();
                    if (isTitleTop) {
                        // The apply-anchor button is hidden on every tab.
                        shApplyAnchor.setVisibility(View.GONE);
                        layoutParams.bottomMargin = margin90;
                    } else {
                        shApplyAnchor.setVisibility(View.GONE);
                        layoutParams.bottomMargin = margin24;
                    }

                    // This assignment sets the final margin whatever the branch above chose: 24dp
                    // on the "全部" tab, when anchorGroups is null, or when the group has no
                    // tournament id; 70dp otherwise.
                    layoutParams.bottomMargin = titles.get(position).equals("全部") || anchorGroups == null
                            || TextUtils.isEmpty(anchorGroups.get(position).getTournamentId()) ? DensityUtils4.dp(24) : DensityUtils4.dp(70);

                    floatingBtnContainer.setLayoutParams(layoutParams);
                    floatingBtnContainer.requestLayout();
                    // The notification frame is visible only on the "全部" tab.
                    if (isTitleAllLiveRoom) {
                        frame_notifacation.setVisibility(View.VISIBLE);
                    } else {
                        frame_notifacation.setVisibility(View.GONE);
                    }
                    // The register button and ad strip are re-evaluated only after a
                    // register-money URL has loaded.
                    if (!TextUtils.isEmpty(registerMoneyGiftUrl)) {
                        showRegisterMoneyBtn(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Adjusts the appointment badge by one from its current text and saves it per user.
        // Example: "3" with the flag false gives "2"; "1" with the flag false gives 0, which
        // clears the text and hides the badge.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                try {
                    boolean flag = intent.getBooleanExtra("key_appointment_match_state", false);
                    int count = NumberUtils.toInt(tvAppointment.getText().toString());
                    if (flag) {
                        count++;
                    } else {
                        count--;
                    }
                    if (count > 0) {
                        tvAppointment.setText(String.valueOf(count));
                        tvAppointment.setVisibility(View.VISIBLE);
                    } else {
                        tvAppointment.setText("");
                        tvAppointment.setVisibility(View.GONE);
                    }
                    SpUtil.put("key_appointment_not_red_" + UserManager.getUserId(), tvAppointment.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        codeScanIv.setOnClickListener(view -> {
            if (getActivity() == null) {
                return;
            }
            // With camera permission, any floating LevitationManager window is hidden, the scanner
            // opens for result, and the icon is disabled until onResume. Without it,
            // EasyPermissions asks with request code 1120.
            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
                if (LevitationManager.getInstance().isShowing()) {
                    LevitationManager.getInstance().hide();
                }
                startActivityForResult(new Intent(getActivity(), QrCodeActivity.class), REQUEST_CODE_QR_CODE);
                codeScanIv.setEnabled(false);
            } else {
                EasyPermissions.requestPermissions(this,
                        "扫码需要相机权限", 1120, Manifest.permission.CAMERA);
            }
        });

        llSearch.setOnClickListener(view -> LiveSearchActivity.lunch(this));

        // After login, restores the saved appointment badge for the new user id and refreshes the
        // register-money state.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        String readNum = SpUtil.get("key_appointment_not_red_" + UserManager.getUserId());
                        if (!TextUtils.isEmpty(readNum)) {
                            tvAppointment.setText(readNum);
                            tvAppointment.setVisibility(View.VISIBLE);
                        }
                        if (mPresenter != null) {
                            mPresenter.getMoneyRegister(false);
                        }
                    }
                });

        LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        RegisterInfoWebActivity.toRegisterInfoWebActivity(getActivity(), hotsAnchorId, registerMoneyGiftUrl, false);
                    }
                });
        // Saves the badge under the id UserManager still reports, then clears it. It resets
        // hasShowRegisterMoney so the next register-money result is processed.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent userInfo) {
                        SpUtil.put("key_appointment_not_red_" + UserManager.getUserId(), tvAppointment.getText().toString());
                        tvAppointment.setText("");
                        tvAppointment.setVisibility(View.GONE);
                        hasShowRegisterMoney = false;
                    }
                });

        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        //H5页面返回
                        mPresenter.getMoneyRegister(false);
                    }
                });

        // Loading is hidden even for a null result. Success passes the groups to handlerData;
        // failure shows the network error page.
        mPresenter.homeTitle.observe(this, new Observer<ApiResult<List<AnchorGroup>>>() {
            @Override
            public void onChanged(ApiResult<List<AnchorGroup>> result) {
                hidePageLoading();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    handlerData(result.getData());
                } else {
                    showPageError("网络出了小差，连接失败~");
                }
            }
        });

        // A null or empty hot list keeps the current hint entries.
        mPresenter.hotSearchData.observe(this, result -> {
            if (result == null) return;
            if (result.isSuccess()) {
                List<LiveSearchPopular> list = result.getData();
                if (list == null || list.isEmpty()) return;
                liveSearchHotList = list;
                startSearchFlipping();
            }
        });

        // When logged out and the server says show, the flag is set, so later results are dropped
        // until logout. A failure hides only the register button.
        mPresenter.registerMoney.observe(this, new Observer<ApiResult<RegisterMoneyActivities>>() {
            @Override
            public void onChanged(ApiResult<RegisterMoneyActivities> result) {
                if (hasShowRegisterMoney) {
                    return;
                }

                if (result.isSuccess() && result.getData() != null) {
                    registerMoneyGiftUrl = result.getData().getCashAdds();
                    if (!UserManager.isLogin() && result.getData().isShow()) {
                        hasShowRegisterMoney = true;
                    }
                    showRegisterMoneyBtn(viewPager.getCurrentItem());
                } else {
                    iv_register.setVisibility(View.GONE);
                }
            }
        });

        mPresenter.advertisingData.observe(this, new Observer<ApiResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(ApiResult<List<CommonBannerInfo>> apiResult) {
                if (apiResult.isSuccess()) {
                    // Copies the list before handing it to the adapter, then scrolls to the last
                    // item, e.g. position 2 for three banners.
                    List<CommonBannerInfo> result = new ArrayList<>(apiResult.getData());
                    advertisingAdapter.setNewData(result);
                    rv_advertising.scrollToPosition(result.size() - 1);
                }
            }
        });

        LiveEventBus.get("KEY_SwitchOpenEvent", SwitchOpenEvent.class)
                .observe(this, new Observer<SwitchOpenEvent>() {
                    @Override
                    public void onChanged(SwitchOpenEvent switchOpenEvent) {
                        handleFullApkView();
                    }
                });

        // Covers a switch that loaded before this fragment existed; the SwitchOpenEvent observer
        // covers one that loads later.
        if (FullApkSwitchManager.getInstance().isSwitchLoaded()) {
            handleFullApkView();
        }

        // Forwards the main-tab selection to the current page on a key suffixed with that
        // fragment's hashCode, so only that page's observer receives it.
        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        Fragment fragment = getCurrentFramgment();
                        if (fragment instanceof BaseAnchorFragment) {
                            LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + fragment.hashCode(), Boolean.class).post(true);
                        }
                    }
                });

        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            // Reselecting a tab sends the same per-fragment signal as the main-tab event above.
            @Override
            public void onTabReselect(int position) {
                Fragment fragment = getCurrentFramgment();
                if (fragment instanceof BaseAnchorFragment) {
                    LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + fragment.hashCode(), Boolean.class).post(true);
                }
            }
        });

        ivTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are routed to login without a request code; otherwise the
                // mission screen opens.
                if (!UserManager.isLogin()) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(mContext);
                    return;
                }
                MissionDetailsActivity.goActivity(getContext());
            }
        });

        // The button visibility depends only on whether the count request succeeded, not on the
        // count value.
        mPresenter.notificationCountData.observe(this, new Observer<ApiResult<Integer>>() {
            @Override
            public void onChanged(ApiResult<Integer> result) {
                if (result.isSuccess()) {
                    notificationButton.setVisibility(View.VISIBLE);
                } else {
                    notificationButton.setVisibility(View.GONE);
                }
            }
        });

        mPresenter.notificationData.observe(this, new Observer<ApiResult<List<Notification>>>() {
            @Override
            public void onChanged(ApiResult<List<Notification>> result) {
                if (result.isSuccess()) {
                    // Skips while a dialog is still showing, so repeated taps never stack dialogs.
                    // IDs the dialog reports as read are posted back through the view model.
                    if (notificationDialog != null && notificationDialog.isShowing()) return;
                    notificationDialog = new NotificationDialog(result.getData());
                    notificationDialog.showDialog(getFragmentManager());
                    notificationDialog.setListener(new NotificationDialog.OnReadListener() {
                        @Override
                        public void onRead(List<String> readIDs) {
                            mPresenter.postReadNotifications(readIDs);
                        }
                    });
                } else {
                    showToastMsgShort(result.getMessage());
                }
            }
        });

        getData();

    }

    /**
     * The most recent notification dialog, kept so a new one is not shown over it.
     */
    private NotificationDialog notificationDialog;
    /**
     * Request code 15, matched in onActivityResult for a scan result.
     */
    private final int REQUEST_CODE_QR_CODE = 0x0F;

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Returns null when the pager or list is missing or the current index is out of range. Before
     * tabs load, the list is empty and index 0 fails the size check.
     */
    public Fragment getCurrentFramgment() {
        if (viewPager == null || fragments == null) {
            return null;
        }
        int itemIndex = viewPager.getCurrentItem();
        if (fragments.size() <= itemIndex || itemIndex < 0) {
            return null;
        }
        return fragments.get(itemIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_new_live_main;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        liveHttpApi.loadLiveData();
    }

    /**
     * Binds the view model and guards the tab lists against null before any view code uses them.
     */
    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorHomeVM.class);
        if (titles == null) titles = new ArrayList<>();
        if (fragments == null) fragments = new ArrayList<>();
        margin90 = (int) getResources().getDimension(R.dimen.dp_90);
        margin24 = (int) getResources().getDimension(R.dimen.dp_24);
    }

    /**
     * Finds the views, seeds the search flipper with a default hint, pads the skin header by the
     * status-bar height, restores the appointment badge, logs in through RongManager and sets up
     * the advertising adapter before applying the skin.
     */
    @Override
    public void initView() {
        applyPermission();
        rlSkinLayout = (RelativeLayout) findViewById(R.id.rl_anchor_skin_bg);
        xTabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (NoScrollViewPager) findView(R.id.viewPager_info);
        placeholder = (HomePlaceholderView) findView(R.id.placeholder);
        rl_right_follow = (RelativeLayout) findView(R.id.rl_right_follow);
        iv_mask_left = (ImageView) findView(R.id.iv_mask_left);
        iv_mask_right = (ImageView) findView(R.id.iv_mask_right);
        shApplyAnchor = (GifImageView) findView(R.id.shApplyAnchor);
        floatingBtnContainer = (LinearLayout) findView(R.id.floating_btn_container);
        iv_register = (ImageView) findView(R.id.iv_register);
        ivFullApk = (ImageView) findView(R.id.iv_full_apk);
        codeScanIv = (ImageView) findView(R.id.iv_anchor_code_scan);
        llSearch = (LinearLayout) findView(R.id.ll_search);
        viewFlipper = (ViewFlipper) findView(R.id.viewFlipper);
        container_bg = findView(R.id.container_bg);
        LiveSearchPopular news = new LiveSearchPopular();
        news.setContent("搜索主播/直播");
        liveSearchHotList.add(news);
        startSearchFlipping();
        viewPager.setScroll(true);

        rlSkinLayout.setPadding(0, StatusBarUtils2.getStatusBarHeight(mContext), 0, 0);

        // Posted so the header has been laid out; the overlay then takes the header's measured
        // height, status-bar padding included.
        rlSkinLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = rlSkinLayout.getHeight();
                ViewGroup.LayoutParams layoutParams = container_bg.getLayoutParams();
                layoutParams.height = height;
                container_bg.setLayoutParams(layoutParams);
            }
        });
        // The provider comes from an ARouter service path and is bound to this fragment only when
        // one is found.
        anchorApplyProvider = (AnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        if (anchorApplyProvider != null) {
            anchorApplyProvider.bind(this);
        }

        tvAppointment = (TextView) findView(R.id.tvAppointment);
        // The badge is stored per user id, so each account restores its own count.
        String readNum = SpUtil.get("key_appointment_not_red_" + UserManager.getUserId());
        if (!TextUtils.isEmpty(readNum)) {
            tvAppointment.setText(readNum);
            tvAppointment.setVisibility(View.VISIBLE);
        }

        RongManager.getInstance().login();
        ivTask = (GifImageView) findView(R.id.iv_task);
        vTask = findView(R.id.v_bg_task);

        rv_advertising = (RecyclerView) findViewById(R.id.rv_advertising);

        advertisingAdapter = new AdvertisingAdapter(new ArrayList<>());
        rv_advertising.setAdapter(advertisingAdapter);

        frame_notifacation = (FrameLayout) findView(R.id.frame_notifacation);

        notificationButton = (GifImageView) findView(R.id.notification_button);

        settingSkin();

    }

    @Override
    protected void processClick(View view) {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any result for the appointment request clears and saves an empty badge, whatever the
            // result code.
            if (requestCodeAppointment == requestCode) {
                tvAppointment.setText("");
                tvAppointment.setVisibility(View.GONE);
                SpUtil.put("key_appointment_not_red_" + UserManager.getUserId(), tvAppointment.getText().toString());
            }
            // A successful scan posts LiveParams with the scanned anchor id to open the live
            // detail screen. A null data intent throws here and is caught below.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_QR_CODE) {
                String anchorId = data.getStringExtra("result_string");
                final LiveParams params = new LiveParams();
                params.setAnchorId(anchorId);
                params.setFlag(131072);
                LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class)
                        .post(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs out through RongManager, dismisses a visible money dialog, and after super disposes the
     * polling subscription and nulls it.
     */
    @Override
    public void onDestroy() {
        RongManager.getInstance().logout();
        if (moneyDialog != null && moneyDialog.isShowing()) {
            moneyDialog.dismiss();
        }

        super.onDestroy();
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
            pollingDisposable = null;
        }
    }

    @Override
    public void onNetworkChanger(boolean isNetworkAvailable) {
        RongManager.getInstance().onNetworkChanged(isNetworkAvailable);
    }

    /**
     * Re-enables the scan and follow buttons that their click handlers disabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        codeScanIv.setEnabled(true);
        rl_right_follow.setEnabled(true);
    }

    /**
     * Reapplies the button skins, then recolors every TextView already in the search flipper,
     * since those were colored when created.
     */
    public void applySkin() {
        settingSkin();
        if (viewFlipper == null) {
            return;
        }
        int childCount = viewFlipper.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = viewFlipper.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(ColorResolver.getColor(mContext, R.color.skin_B6BFCE_668C98B4));
                }
            }
        }
    }

    /**
     * Starts login for result with request code 3000.
     */
    private void toLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * Set in initVM; bindEvent observes its LiveData fields and getData triggers its requests.
     */
    private AnchorHomeVM mPresenter;

    LiveHttpApi liveHttpApi = new LiveHttpApi();

    /**
     * Created with the fragment, so its posts run on the looper of the thread that constructed it.
     */
    private Handler handler = new Handler();
    private MoneyDialog moneyDialog;

}

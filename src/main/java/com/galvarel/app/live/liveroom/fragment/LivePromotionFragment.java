/*
 * Shows promotions in a live room: an ad strip, a lucky box and a register-for-money banner.
 * initVM must run before initView and bindEvent, because both read params and mPresenter. initView
 * pads the layout and builds the box manager, then the advertising manager that wraps it.
 * bindEvent subscribes to event-bus keys, most of them ending in the room's live UUID, and
 * forwards tab, login, orientation, live-status and room-finish events to the two managers.
 * initData requests the register-money activity, and its result decides whether the banner shows;
 * both managers are released in onDestroyView.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.data.RegisterMoneyActivities;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveActivitiesParam;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.activity.BaseLiveActivity;
import com.galvarel.app.live.ui.activity.RegisterInfoWebActivity;
import com.galvarel.app.live.vm.AdvertisingVM;
import com.galvarel.app.live.vm.LivePromotionVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

import unnamed.AdvertisingManager;
import unnamed.LiveProvider;
import unnamed.LogoutEvent;
import unnamed.BundleUtils;
import unnamed.LucyBoxEventListener;
import unnamed.LucyBoxManager;
import unnamed.UserManager;

public class LivePromotionFragment extends BaseRefreshFragment {
    private LivePromotionVM mPresenter;
    /**
     * Never null after initVM; its live UUID is appended to each room-scoped event key.
     */
    private LiveRoomParams params;
    private ViewGroup rootView;

    private AdvertisingManager advertisingManager;
    private LucyBoxManager boxManager;

    /**
     * 注册送钱相关view
     */
    private FrameLayout frameRegister;
    private ImageView ivMoneyDel;
    private RelativeLayout layoutPromotion;
    /**
     * 注册送钱是否关闭
     */
    private boolean isCloseRegister = false;
    /**
     * 注册送钱H5地址
     */
    private String registerMoneyGiftUrl;

    /**
     * Turns box results into a Boolean on the room's open-result key; on failure the message is
     * also shown as a short toast.
     */
    private final LucyBoxEventListener lucyBoxEventListener = new LucyBoxEventListener() {
        @Override
        public boolean isLiving() {
            return LivePromotionFragment.this.isLiving();
        }

        @Override
        public void onOpenBoxResult(boolean success, String msg) {
            if (success) {
                LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + params.getLiveUUID(), Boolean.class).post(true);
            } else {
                showToastMsgShort(msg);
                LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + params.getLiveUUID(), Boolean.class).post(false);
            }
        }

        @Override
        public void onBoxStatus(boolean isLiving) {

        }
    };

    /**
     * Asks the provider registered under this room's UUID; an absent or already collected weak
     * reference counts as not living.
     */
    private boolean isLiving() {
        WeakReference<LiveProvider> weakReference = BaseLiveActivity.providerMap.get(params.getLiveUUID());
        if (weakReference != null && weakReference.get() != null) {
            return weakReference.get().isLiving();
        }
        return false;
    }

    /**
     * The params travel as a Serializable under "params" and are read back in initVM.
     */
    public static LivePromotionFragment newInstance(LiveRoomParams params) {
        LivePromotionFragment fragment = new LivePromotionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 控制 注册送钱 显示或隐藏
     */
    private void showRegisterMoney(Boolean isLandscape) {
        if (null != frameRegister) {
            if (isCloseRegister) {
                frameRegister.setVisibility(View.GONE);
                return;
            }

            if (!TextUtils.isEmpty(registerMoneyGiftUrl)) {
                frameRegister.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            } else {
                frameRegister.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void bindEvent() {
        // Sticky, so the tab chosen before this subscription is replayed at once. The first visit
        // to the chat or host tab shows that tab's ads, makes the strip visible and refreshes it;
        // any other tab, or a tab whose ads were already shown, hides the strip.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class)
                .observeSticky(this, new Observer<String>() {
                    @Override
                    public void onChanged(String value) {
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        advertisingManager.setCurrentTab(value);

                        if ("聊天".equals(value) && !advertisingManager.isChatAdsShown()) {
                            advertisingManager.showChatAds();
                        } else if ("主播".equals(value) && !advertisingManager.isHostAdsShown()) {
                            advertisingManager.showHostAds();
                        } else {
                            layoutPromotion.setVisibility(View.GONE);
                            return;
                        }

                        layoutPromotion.setVisibility(View.VISIBLE);
                        advertisingManager.refresh();
                    }
                });

        // Login and logout keys are global, not room-scoped; the box manager is only updated when
        // it exists.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                advertisingManager.setLoggedIn(true);
                if (boxManager != null) {
                    boxManager.setLoggedIn(true);
                }
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent userInfo) {
                advertisingManager.setLoggedIn(false);
                if (boxManager != null) {
                    boxManager.setLoggedIn(false);
                }
            }
        });

        // The fullscreen flag goes unchanged to both managers.
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + params.getLiveUUID(), Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isFullscreen) {
                        if (advertisingManager != null) {
                            advertisingManager.setLandscape(isFullscreen);
                        }

                        if (boxManager != null) {
                            boxManager.setLandscape(isFullscreen);
                        }
                    }
                });

        // Frees the box as soon as the room finishes; onDestroyView releases it again later.
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + params.getLiveUUID(), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String load) {
                        if (boxManager != null) {
                            boxManager.release();
                        }
                    }
                });

        LiveEventBus.get("KEY__LIVE_STATUS__" + params.getLiveUUID(), Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean load) {
                        // Only a false status is forwarded here; the starting status is set from
                        // isLiving in initView.
                        if (!load && boxManager != null) {
                            boxManager.setLiveStatus(false);
                        }
                    }
                });

        // A logged-in user opens the registration web page with the anchor id and gift URL;
        // otherwise the login route opens with channel 1 and request code 3000.
        frameRegister.setOnClickListener(v -> {
            if (UserManager.isLogin()) {
                RegisterInfoWebActivity.toRegisterInfoWebActivity(getActivity(), params.getAnchorId(), registerMoneyGiftUrl, true);
            } else {
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .withInt("GO_USER_LOGIN_CHANNEL", 1).navigation(getActivity(), 3000);
            }
        });

        // The flag is still false when showRegisterMoney runs, so passing true takes the landscape
        // branch and hides the banner. Setting the flag afterwards keeps later calls from showing
        // it again.
        ivMoneyDel.setOnClickListener(v -> {
            showRegisterMoney(true);
            isCloseRegister = true;
        });

        // A result from the H5 page refetches the activity, which runs the registerMoney observer
        // below again.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).observe(this,
                aBoolean -> mPresenter.getMoneyRegister());

        // On success with data, the URL is stored and shown as if in portrait; any failure or
        // missing data hides the banner.
        mPresenter.registerMoney.observe(this, registerMoneyActivitiesApiResult -> {
            if (registerMoneyActivitiesApiResult.isSuccess() && null != registerMoneyActivitiesApiResult.getData()) {
                registerMoneyGiftUrl = registerMoneyActivitiesApiResult.getData().getCashAdds();
                showRegisterMoney(false);
            } else {
                frameRegister.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_promotion_layout;
    }

    @Override
    protected void initData() {
        // First fetch of the register-money activity; its result arrives through the observer set
        // in bindEvent.
        mPresenter.getMoneyRegister();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LivePromotionVM.class);

        // Falls back to an empty LiveRoomParams so that the later getLiveUUID and getAnchorId
        // calls have an object to use.
        params = BundleUtils.getArgument(getArguments(), LiveRoomParams.class);
        if (null == params) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        rootView = findViewById(R.id.layout_parent);
        // Sets the top padding to the video height so the promotions start below the player; the
        // other paddings are kept.
        rootView.setPadding(rootView.getPaddingLeft(), params.getVideoHeight(), rootView.getPaddingRight(), rootView.getPaddingBottom());
        layoutPromotion = findViewById(R.id.rlActivities);
        frameRegister = findViewById(R.id.frame_register_money);
        ivMoneyDel = findViewById(R.id.iv_register_money_del);

        LiveActivitiesParam liveAdsParam = new LiveActivitiesParam();
        liveAdsParam.setAnchorId(params.getAnchorId());

        final AdvertisingVM mVm = getViewModel(AdvertisingVM.class);

        // Built before the advertising manager, which takes it as an argument.
        boxManager = new LucyBoxManager(getActivity(), this, lucyBoxEventListener);

        advertisingManager = new AdvertisingManager(getActivity(), mVm, layoutPromotion, liveAdsParam, boxManager);
        if (boxManager != null) {
            // Seeds the box with the current live state; later only a false status event changes
            // it.
            boxManager.setLiveStatus(isLiving());
        }
    }

    @Override
    public void onDestroyView() {
        // Releases both managers together with the view; the event-bus observers are bound to this
        // fragment's lifecycle.
        super.onDestroyView();
        if (advertisingManager != null) {
            advertisingManager.release();
        }

        if (boxManager != null) {
            boxManager.release();
        }
    }
}

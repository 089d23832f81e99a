/*
 * Runs the lucky-package button overlaid on the live video. initView adds a LuckyPkgButton sized
 * to the video height, builds the result dialog, and creates a LuckyPkgManager for this room, chat
 * and anchor; the manager's listener drives the button's countdown and visibility. bindEvent
 * subscribes to bus events keyed by the room's live UUID: orientation changes, sent gifts, open
 * requests, touch-downs, extra filter views and received packages. While the manager is open, a
 * touch-down outside every view in filterList closes it. onDestroyView releases the manager and
 * dismisses the dialog.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkgParams;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkgResult;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.vm.LiveLuckyPkgVM;
import com.galvarel.app.live.widget.LuckyPkgButton;
import com.galvarel.app.live.widget.ScreenChangeMangerContainer;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.LuckyPkgManager;
import unnamed.LuckyPkgResultDialog;
import unnamed.BundleUtils;

/**
 * 红包
 */
public class LiveLuckyPkgFragment extends BaseRefreshFragment {

    private LiveRoomParams params;
    private LiveLuckyPkgVM mPresenter;

    private ScreenChangeMangerContainer luckPkgBtnContainer;
    private LuckyPkgButton btLuckyPkg;

    private LuckyPkgManager luckyPkgManager;
    /**
     * 取得红包结果
     */
    private LuckyPkgResultDialog pkgResultDialog;

    public static LiveLuckyPkgFragment newInstance(LiveRoomParams params) {
        LiveLuckyPkgFragment fragment = new LiveLuckyPkgFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveLuckyPkgVM.class);
        params = BundleUtils.getParams(getArguments(),LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_luckypkg_layout;
    }

    @Override
    protected void initView() {
        //add luckybutton to the container
        luckPkgBtnContainer = findView(R.id.layout_parent);
        btLuckyPkg = new LuckyPkgButton(getContext());
        luckPkgBtnContainer.addButton(btLuckyPkg);
        ViewGroup.LayoutParams layoutParams = btLuckyPkg.getLayoutParams();
        // The button's height is set to the video height carried in params.
        layoutParams.height = params.getVideoHeight();
        btLuckyPkg.setLayoutParams(layoutParams);

        pkgResultDialog = new LuckyPkgResultDialog(getActivity());

        LuckyPkgParams luckyPkgParams = new LuckyPkgParams();
        luckyPkgParams.setRoomId(params.getRoomId());
        luckyPkgParams.setChatId(params.getChatId());
        luckyPkgParams.setAnchorId(params.getAnchorId());

        // setListener runs before refreshState, so any state the manager reports can reach the
        // button through luckyPkgListener.
        luckyPkgManager = new LuckyPkgManager(this, luckyPkgParams);
        luckyPkgManager.setListener(luckyPkgListener);
        luckyPkgManager.refreshState();
    }

    @Override
    protected void initData() {
        // The button itself is registered as the first filter view, so a touch on it never counts
        // as outside.
        addFilterView(btLuckyPkg);
    }

    @Override
    protected void bindEvent() {
        btLuckyPkg.setOnViewClickListener(new LuckyPkgButton.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // Opens only when the manager is not already open, so repeated taps do not open it
                // again.
                if (luckyPkgManager != null && !luckyPkgManager.isOpen()) {
                    luckyPkgManager.open();
                }
            }
        });
        //全屏横竖屏变化
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + params.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean landscape) {
                if (luckPkgBtnContainer != null) {
                    luckPkgBtnContainer.setFullScreen(landscape);
                }
                if (luckyPkgManager != null) {
                    luckyPkgManager.setLandscape(landscape);
                }
                if (pkgResultDialog != null) {
                    pkgResultDialog.setLandscape(landscape);
                }
            }
        });
        //送礼的红包
        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (luckyPkgManager == null)
                    return;
                // A sent gift makes the manager reload its state, which can change the count and
                // countdown shown on the button.
                luckyPkgManager.refreshState();
            }
        });
        //点击红包
        LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__" + params.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLuckyPkgBtn) {
                if (luckyPkgManager == null || luckyPkgManager.isOpen()) return;

                luckyPkgManager.open();
            }
        });

        LiveEventBus.get("KEY_LIVE_TOUCH_ACTION_DOWN_" + params.getLiveUUID(), MotionEvent.class).observe(this, new Observer<MotionEvent>() {
            @Override
            public void onChanged(MotionEvent event) {
                // Only ACTION_DOWN events are handled; a null event or any other action is
                // ignored.
                if (event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
                    return;
                }

                if (luckyPkgManager != null && luckyPkgManager.isOpen()) {
                    boolean isInside = false;
                    // Each remaining filter view's bounds come from its window location. For
                    // example, a view at (100, 200) sized 80x40 covers x between 100 and 180 and y
                    // between 200 and 240, exclusive. A touch inside any filter view keeps the
                    // package open, and references whose views are gone are skipped.
                    for (WeakReference<View> item : filterList) {
                        if (item == null || item.get() == null) {
                            continue;
                        }
                        View view = item.get();
                        int[] location = new int[]{0, 0};
                        view.getLocationInWindow(location);
                        int left = location[0];
                        int top = location[1];
                        int bottom = top + view.getHeight();
                        int right = left + view.getWidth();
                        if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                            isInside = true;
                            break;
                        }
                    }
                    if (!isInside) {
                        luckyPkgManager.close();
                    }
                }
            }
        });
        // observeSticky also delivers the last view posted before this subscription, so a view
        // registered earlier elsewhere is still added as a filter.
        LiveEventBus.get("KEY_LIVE_DETAIL_FILTER_VIEW_" + params.getLiveUUID(), View.class).observeSticky(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                addFilterView(view);
            }
        });
        //收到抢到的红包，弹框显示
        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG__" + params.getLiveUUID(), LuckyPkgResult.class).observe(this, new Observer<LuckyPkgResult>() {
            @Override
            public void onChanged(LuckyPkgResult result) {
                // The dialog is shown only when both the dialog and the result exist.
                if (pkgResultDialog != null && result != null) {
                    pkgResultDialog.showResult(result.isReceiver(), result.getQz());
                }
            }
        });
    }

    /**
     * Set when the fragment is constructed, so it already exists when initView passes it to the
     * manager.
     */
    private LuckyPkgManager.Listener luckyPkgListener = new LuckyPkgManager.Listener() {
        @Override
        public void onTimeChanged(long time) {
            if (btLuckyPkg != null) {
                btLuckyPkg.setTime(time);
            }
        }

        @Override
        public void onCountChanged(int count) {
            //已点击时不改变红包显示
            if (btLuckyPkg.isClicked()) {
                return;
            }
            // A count above zero shows the red packet and zero hides it; for example, a count of 3
            // sets it to VISIBLE.
            btLuckyPkg.setRedPacketVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onExitFullScreen() {
            // Asks the player, through the same UUID-keyed bus, to leave full screen; the posted
            // value 0 is the event payload.
            LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + params.getLiveUUID(), Integer.class).post(0);
        }
    };

    /**
     * Holds the views whose area does not count as "outside". Weak references let these views be
     * garbage-collected; entries are never removed here, and dead ones are skipped.
     */
    protected List<WeakReference<View>> filterList = new ArrayList<>();

    private void addFilterView(View v) {
        if (filterList == null || v == null) {
            return;
        }
        // Compares by identity, so adding the same view twice keeps only one entry.
        for (WeakReference<View> item : filterList) {
            if (item != null && item.get() == v) {
                return;
            }
        }
        filterList.add(new WeakReference<>(v));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the manager and closes the dialog along with the view, since both were created
        // in initView.
        if (luckyPkgManager != null) {
            luckyPkgManager.release();
        }
        if (pkgResultDialog != null) {
            pkgResultDialog.dismiss();
        }
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }
}

/*
 * Loads the room's lucky packages through LuckyPkgVM and drives a countdown and a bottom dialog
 * from them; the list, send and join results are observed for the fragment's lifetime. Each
 * successful list sets packages and its head first, restarts tick, and tells the Listener the
 * count. tick posts itself on the main handler each second until first's target time is reached.
 * open() stacks four pages in one FrameLayout and show() keeps one visible; page codes reach
 * clicks, which switches pages or calls the view model with params carrying this room's ids.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkg;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkgParams;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkgResult;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.vm.LuckyPkgVM;
import com.galvarel.app.live.widget.LuckyPkgEditView;
import com.galvarel.app.live.widget.LuckyPkgHomeView;
import com.galvarel.app.live.widget.LuckyPkgListView;
import com.galvarel.app.live.widget.LuckyPkgPayView;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A live room's lucky packages (LuckyPkgVM): how many wait in the room and the countdown (milliseconds, each second)
 * until the first one opens; and the package panel over the room (a landscape player leaves full screen first), whose
 * pages report their taps with LuckyPkgDialog's codes: the home page (open the package in its last seconds, the
 * records, sending one), the records, the send form and its payment from the wallet's balance. A grab's answer goes
 * to the room's result dialog.
 */
public class LuckyPkgManager {

    /**
     * The room's side: the time left in milliseconds on each tick, the count on each successful
     * list, and a request to leave full screen before the panel opens in landscape.
     */
    public interface Listener {
        void onTimeChanged(long time);

        void onCountChanged(int count);

        void onExitFullScreen();
    }

    private final Fragment fragment;
    private final LuckyPkgParams params;
    private final LuckyPkgVM vm;
    /**
     * Bound to the main looper, so tick runs on the thread that owns the pages and the Listener's
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean landscape;
    /**
     * The last successful list, empty until one arrives; first is its element 0, or null when it
     * is empty.
     */
    private List<LuckyPkg> packages = new ArrayList<>();
    private LuckyPkg first;
    private Dialog panel;
    /**
     * Also marks the panel as built: show() and the list observer check it, and close() clears it
     * while the other three pages stay referenced.
     */
    private LuckyPkgHomeView homeView;
    private LuckyPkgListView listView;
    private LuckyPkgEditView editView;
    private LuckyPkgPayView payView;

    /**
     * Reads first on each run, so it is only started when first is non-null.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: 1500 ms to the target gives 1500, then 500 a second later, then max(0,
            // -500) = 0.
            long left = Math.max(0, first.getTargetTime() - SystemClock.elapsedRealtime());
            if (listener != null) {
                listener.onTimeChanged(left);
            }
            if (homeView != null) {
                homeView.updateCountdown(left, first, 1);
            }
            // At 0 the chain ends, after the 0 has been reported once.
            if (left > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Codes 4, 6 and 8 arrive through onViewClickWithParams; any code without a case here does
     * nothing.
     */
    private final LuckyPkgDialog.OnViewClickListener clicks = new LuckyPkgDialog.OnViewClickListener() {
        @Override
        public void onViewClick(int code) {
            switch (code) {
                case 0:
                    close();
                    break;
                case 1:
                    // The page first shows the packages already held; refreshState() then fetches
                    // a new list, which the list observer hands to the page.
                    listView.setNewData(packages);
                    show(listView);
                    refreshState();
                    break;
                case 2:
                    editView.show(true);
                    show(editView);
                    break;
                case 3:
                    show(homeView);
                    break;
                // Back from payment returns to the send form rather than home; the form gets false
                // here where code 2 passes true.
                case 5:
                    editView.show(false);
                    show(editView);
                    break;
                case 7:
                    LiveRoomNavigator.openDiamondRecharge(fragment.getActivity());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onViewClickWithParams(int code, LuckyPkgParams p) {
            // A page that sends no params gets no action.
            if (p == null) {
                return;
            }
            // Overwrites the page's room, chat and anchor ids with this manager's, so every pay,
            // send and join targets this room.
            p.setRoomId(params.getRoomId());
            p.setChatId(params.getChatId());
            p.setAnchorId(params.getAnchorId());
            if (code == 4) {
                // The payment page gets the balance the view model holds at this moment.
                payView.show(p, vm.getBalance());
                show(payView);
            } else if (code == 6) {
                vm.sendLuckyPkg(p);
            } else if (code == 8) {
                vm.joinLuckyPkg(p);
            }
        }
    };

    /**
     * Nothing is fetched here; the list only loads after refreshState() is called.
     */
    public LuckyPkgManager(Fragment fragment, LuckyPkgParams params) {
        this.fragment = fragment;
        this.params = params;
        vm = new ViewModelProvider(fragment, new ViewModelProvider.AndroidViewModelFactory(
                fragment.requireActivity().getApplication())).get(LuckyPkgVM.class);
        vm.luckyPkgData.observe(fragment, result -> {
            // A missing or failed result keeps the old list, countdown and count.
            if (result == null || !result.isSuccess()) {
                return;
            }
            packages = result.getData();
            first = packages.isEmpty() ? null : packages.get(0);
            // Drops the previous list's pending tick before the new first starts its own chain.
            handler.removeCallbacks(tick);
            if (first != null) {
                tick.run();
            }
            // Only when the panel has been built; a closed panel gets the list when it reopens.
            if (homeView != null) {
                homeView.showState(first != null);
                listView.setNewData(packages);
            }
            if (listener != null) {
                listener.onCountChanged(packages.size());
            }
        });
        vm.sendLuckyPkgData.observe(fragment, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                ToastUtils.show("发送成功");
                // After a successful send the panel goes back home and the list is fetched again.
                show(homeView);
                refreshState();
                // the package was paid from the balance: the next payment page and the account read it afresh
                new UserHttpApi().getUserInfo(new HttpCallback<UserInfo>(fragment) {
                    @Override
                    public void onSuccess(UserInfo info) {
                        // Only a successful answer is saved; a failure leaves the stored info as
                        // it was.
                        UserManager.saveUserInfo(info);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
            } else {
                ToastUtils.show(result.getMessage());
            }
        });
        // Failures are shown as a toast; a success parses the data as JSON and forwards it.
        vm.joinLuckyPkgData.observe(fragment, result -> {
            if (result == null) {
                return;
            }
            if (!result.isSuccess()) {
                ToastUtils.show(result.getMessage());
                return;
            }
            // Without the room's params or a parsed result, no result is posted on the room's key,
            // but the balance event below is still posted.
            LiveRoomParams room = BundleUtils.getParams(fragment.getArguments(), LiveRoomParams.class);
            LuckyPkgResult grab = new Gson().fromJson(result.getData(), LuckyPkgResult.class);
            if (room != null && grab != null) {
                LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG__" + room.getLiveUUID(), LuckyPkgResult.class).post(grab);
            }
            // the 球钻 won were credited: the room's chat reads the user's balance again (so do the gift sheet and 我的)
            LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).post(true);
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLandscape(Boolean landscape) {
        // null counts as portrait.
        this.landscape = Boolean.TRUE.equals(landscape);
    }

    /** Asks the server for the room's packages again. */
    public void refreshState() {
        // The answer arrives through the luckyPkgData observer set up in the constructor.
        vm.getLuckyPkgList(params.getRoomId());
    }

    public boolean isOpen() {
        return panel != null && panel.isShowing();
    }

    public void open() {
        // Does nothing for a detached fragment or a panel already showing.
        if (fragment.getActivity() == null || isOpen()) {
            return;
        }
        if (landscape && listener != null) {
            listener.onExitFullScreen();
        }
        // A fresh set of pages on each open, so no state from a closed panel carries over.
        FrameLayout pages = new FrameLayout(fragment.getActivity());
        homeView = new LuckyPkgHomeView(fragment.getActivity());
        listView = new LuckyPkgListView(fragment.getActivity());
        editView = new LuckyPkgEditView(fragment.getActivity());
        payView = new LuckyPkgPayView(fragment.getActivity());
        for (View page : new View[]{homeView, listView, editView, payView}) {
            pages.addView(page);
        }
        homeView.setOnViewClickListener(clicks);
        listView.setOnViewClickListener(clicks);
        editView.setOnViewClickListener(clicks);
        payView.setOnViewClickListener(clicks);
        // The home page is told whether any package is waiting before it is first shown.
        homeView.showState(first != null);
        show(homeView);
        panel = new Dialog(fragment.getActivity());
        panel.setContentView(pages);
        if (panel.getWindow() != null) {
            panel.getWindow().setGravity(Gravity.BOTTOM);
        }
        panel.show();
        // The window is sized after show(): full width, as tall as its pages.
        if (panel.getWindow() != null) {
            panel.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Gives the new home page its countdown at once instead of at the next second.
        if (first != null) {
            tick.run();
        }
    }

    /** Shows one page of the panel. */
    private void show(View page) {
        // Before open() builds the pages there is nothing to switch.
        if (homeView == null) {
            return;
        }
        for (View v : new View[]{homeView, listView, editView, payView}) {
            v.setVisibility(v == page ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clearing panel and homeView stops later list results and ticks from updating the old pages;
     * tick keeps running for the Listener.
     */
    public void close() {
        if (panel != null && panel.isShowing()) {
            panel.dismiss();
        }
        panel = null;
        homeView = null;
    }

    public void release() {
        // Stops the countdown before closing, and drops the listener so nothing more reaches the
        // room.
        handler.removeCallbacks(tick);
        close();
        listener = null;
    }
}

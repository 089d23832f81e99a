package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkg;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkgParams;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.live.widget.LuckyPkgHomeView;

import java.util.List;

/**
 * A live room's lucky packages: how many wait in the room and the countdown (milliseconds, each second) until the
 * first one opens, asked from the server; and the package panel over the room (a landscape player leaves full
 * screen first).
 */
public class LuckyPkgManager {

    public interface Listener {
        void onTimeChanged(long time);

        void onCountChanged(int count);

        void onExitFullScreen();
    }

    private final Fragment fragment;
    private final LuckyPkgParams params;
    private final LiveHttpApi api = new LiveHttpApi();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean landscape;
    private int count;
    private LuckyPkg first;
    private long targetTime;
    private Dialog panel;
    private LuckyPkgHomeView homeView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, targetTime - SystemClock.elapsedRealtime());
            if (listener != null) {
                listener.onTimeChanged(left);
            }
            if (homeView != null && first != null) {
                homeView.updateCountdown(left, first, 1);
            }
            if (left > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public LuckyPkgManager(Fragment fragment, LuckyPkgParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLandscape(Boolean landscape) {
        this.landscape = Boolean.TRUE.equals(landscape);
    }

    /** Asks the server for the room's packages again. */
    public void refreshState() {
        api.getLuckyPkgList(params.getRoomId(), new ApiCallback<List<LuckyPkg>>(fragment) {
            @Override
            public void onSuccess(List<LuckyPkg> list) {
                count = list == null ? 0 : list.size();
                first = count > 0 ? list.get(0) : null;
                handler.removeCallbacks(tick);
                if (first != null) {
                    targetTime = SystemClock.elapsedRealtime() + first.getTime();
                    first.setTargetTime(System.currentTimeMillis() + first.getTime());
                    tick.run();
                }
                if (homeView != null) {
                    homeView.showState(count > 0);
                }
                if (listener != null) {
                    listener.onCountChanged(count);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public boolean isOpen() {
        return panel != null && panel.isShowing();
    }

    public void open() {
        if (fragment.getActivity() == null || isOpen()) {
            return;
        }
        if (landscape && listener != null) {
            listener.onExitFullScreen();
        }
        homeView = new LuckyPkgHomeView(fragment.getActivity());
        homeView.showState(count > 0);
        homeView.setOnViewClickListener(new LuckyPkgDialog.OnViewClickListener() {
            @Override
            public void onViewClick(int code) {
                if (code == 0) {
                    close();
                }
            }

            @Override
            public void onViewClickWithParams(int code, LuckyPkgParams luckyPkgParams) {
            }
        });
        panel = new Dialog(fragment.getActivity());
        panel.setContentView(homeView);
        if (panel.getWindow() != null) {
            panel.getWindow().setGravity(Gravity.BOTTOM);
        }
        panel.show();
        if (panel.getWindow() != null) {
            panel.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (first != null) {
            tick.run();
        }
    }

    public void close() {
        if (panel != null && panel.isShowing()) {
            panel.dismiss();
        }
        panel = null;
        homeView = null;
    }

    public void release() {
        handler.removeCallbacks(tick);
        close();
        listener = null;
    }
}

/*
 * Keeps the lucky box entrance in step with four flags: living, loggedIn, landscape and released.
 * update() shows the entrance only when all four allow it, then loads the box list, restarts
 * counting or stops the presenter's timer. Each list sets next and enableCount and fills the
 * shared adapter, in which next's own object stands for its box. Counting runs a TimerTask that
 * hands each second to tick() on the main thread. tick() lowers next's open time and adds a second
 * to its stored watch time; at zero it reports to the server and reloads.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.util.SharedPreferenceUtil;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyBox;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyBoxGroup;
import com.galvarel.app.live.R;
import com.galvarel.app.live.vm.LuckyBoxPresenter;
import com.galvarel.app.live.widget.LuckyBoxAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * The live room's lucky box: it is offered while the anchor is live, to a signed-in viewer, in portrait. The room
 * tells it the live status, the sign-in and the orientation, and hears the box's live status through the listener;
 * after release it tells nothing more. Its entrance (the open boxes' count) opens the day's boxes (LuckyBoxPresenter):
 * while the anchor is live each second watched counts down the next box (kept per user, day and box), which the
 * server then lets open; an openable box opens on a tap and the room hears the result.
 */
public class LucyBoxManager {

    private final Activity activity;
    private final LucyBoxEventListener listener;
    private final LuckyBoxPresenter presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One adapter for the manager's lifetime, reused by every dialog, so the grid keeps its boxes
     * between openings.
     */
    private final LuckyBoxAdapter adapter = new LuckyBoxAdapter(new ArrayList<>());
    private final View entrance;
    private final TextView countText;
    private final TextView openText;
    private Dialog dialog;
    /**
     * The box counting down, or null; tick() changes its open time in place.
     */
    private LuckyBox next;
    /**
     * From the server; together with next it decides whether update() fetches the list again.
     */
    private int enableCount;
    private boolean living;
    private boolean loggedIn;
    private boolean landscape;
    /**
     * Once set it stays set: status calls, ticks, list results and open answers after it are
     * ignored.
     */
    private boolean released;

    public LucyBoxManager(Activity activity, LifecycleOwner owner, LucyBoxEventListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.loggedIn = UserManager.isLogin();
        // owner must also be a ViewModelStoreOwner or this cast fails; the observer below follows
        // owner's lifecycle.
        presenter = new ViewModelProvider((ViewModelStoreOwner) owner,
                new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(LuckyBoxPresenter.class);
        presenter.boxsDate.observe(owner, this::onBoxes);
        entrance = LayoutInflater.from(activity).inflate(R.layout.entrance_lucky_box_layout, null);
        ((ImageView) entrance.findViewById(R.id.iv)).setImageResource(R.drawable.ic_luck_box_golden);
        countText = entrance.findViewById(R.id.tv_box_count);
        openText = entrance.findViewById(R.id.tv_box_open);
        entrance.setOnClickListener(v -> showBoxes());
        adapter.setOnItemClickListener((a, v, position) -> open(adapter.getItem(position)));
        // living starts false, so the entrance starts hidden and the timer stopped.
        update();
    }

    /** The entrance to place in the room. */
    public View getEntrance() {
        return entrance;
    }

    public void setLiveStatus(boolean living) {
        this.living = living;
        // The listener hears the new status before the entrance is updated, and not at all after
        // release.
        if (!released && listener != null) {
            listener.onBoxStatus(living);
        }
        update();
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        update();
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        update();
    }

    public void release() {
        released = true;
        presenter.stopTimer();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Shows the entrance and loads the boxes while offered, or hides it and stops counting. */
    private void update() {
        boolean offered = !released && living && loggedIn && !landscape;
        entrance.setVisibility(offered ? View.VISIBLE : View.GONE);
        // Example: offered with no next and enableCount 0 fetches the list; offered with
        // enableCount 2 and no next does nothing more.
        if (offered && next == null && enableCount == 0) {
            presenter.getLuckyBoxList();
        } else if (offered && next != null) {
            startCounting();
        } else if (!offered) {
            presenter.stopTimer();
        }
    }

    private void onBoxes(LuckyBoxGroup group) {
        if (released || group == null) {
            return;
        }
        next = group.getNext();
        enableCount = group.getEnableCount();
        // A copy, so the replacements below leave the group's list as it was.
        List<LuckyBox> boxes = group.getList() == null ? new ArrayList<>() : new ArrayList<>(group.getList());
        for (int i = 0; next != null && i < boxes.size(); i++) {
            // Putting next itself in the list makes tick()'s changes to its open time show in the
            // grid after notifyDataSetChanged().
            if (boxes.get(i).getIndex() == next.getIndex()) {
                boxes.set(i, next);
            }
        }
        adapter.setNewData(boxes);
        showCount();
        // The same test as update(), so a list that arrives while the entrance is hidden does not
        // start counting.
        if (next != null && living && loggedIn && !landscape) {
            startCounting();
        } else {
            presenter.stopTimer();
        }
    }

    /** Ticks each second on the main thread (the presenter's timer stops a running one first). */
    private void startCounting() {
        presenter.startTimer(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs off the main thread, so the work is posted to the main handler,
                // where the views and adapter are touched.
                handler.post(LucyBoxManager.this::tick);
            }
        });
    }

    /** A second watched: counts down the next box; at zero the watch time goes to the server. */
    private void tick() {
        // Counting only goes on while the room itself reports that the anchor is live.
        if (released || next == null || listener == null || !listener.isLiving()) {
            return;
        }
        // Example: open time "3000" becomes 2000 and the stored time under next's key grows by
        // 1000; from "1000" it reaches 0.
        long left = Math.max(0, NumberUtils.parseLong(next.getOpenTime()) - 1000);
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(activity);
        prefs.putLong(next.getKey(), prefs.getLong(next.getKey()) + 1000);
        next.setOpenTime(left + "");
        adapter.notifyDataSetChanged();
        showCount();
        if (left == 0) {
            presenter.stopTimer();
            // The timer is stopped first so no further tick repeats the report; a countdown of
            // 300000 sends 300. Either answer reloads the list, which brings the next box.
            presenter.sendScanTime(next.getCountdown() / 1000, new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    presenter.getLuckyBoxList();
                }

                @Override
                public void onFailed(int code, String msg) {
                    presenter.getLuckyBoxList();
                }
            });
        }
    }

    private void showCount() {
        countText.setText(String.valueOf(enableCount));
        // INVISIBLE rather than GONE, so the count's space stays and the entrance does not shift.
        countText.setVisibility(enableCount == 0 ? View.INVISIBLE : View.VISIBLE);
        openText.setVisibility(View.VISIBLE);
        // The time left is shown only when no box is openable and one is counting down; otherwise
        // the text shows "开启".
        if (enableCount == 0 && next != null) {
            openText.setText(DateFormatUtils.format(NumberUtils.parseLong(next.getOpenTime()), "mm:ss"));
        } else {
            openText.setText("开启");
        }
    }

    private void showBoxes() {
        // One dialog at a time; each opening builds a new grid around the same adapter.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        RecyclerView list = new RecyclerView(activity);
        // Three boxes per row.
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setBackgroundColor(0xFFFFFFFF);
        int pad = DensityUtils.dp(16);
        list.setPadding(pad, pad, pad, pad);
        list.setAdapter(adapter);
        dialog = new Dialog(activity);
        dialog.setTitle("幸运宝箱");
        dialog.setContentView(list);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void open(LuckyBox box) {
        // Only a box whose open status is "2" is sent to the server; any other tap is ignored.
        if (box == null || !"2".equals(box.getOpenStatus())) {
            return;
        }
        presenter.openLuckyBox(String.valueOf(box.getIndex()), new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (released) {
                    return;
                }
                if (listener != null) {
                    listener.onOpenBoxResult(true, data);
                }
                ToastUtils.show(data);
                // After a success the list is fetched again so the count and statuses update; a
                // failure only reaches the listener.
                presenter.getLuckyBoxList();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (released) {
                    return;
                }
                if (listener != null) {
                    listener.onOpenBoxResult(false, msg);
                }
            }
        });
    }
}

package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.common.dialog.AttentionLiveDialog;

/**
 * The live room's prompt to follow the anchor: {@link #show()} brings up the follow dialog after the viewer has
 * watched for a minute (at once when the room was opened from the floating window, from 100), unless the room
 * closed or the viewer followed meanwhile. Tapping the anchor row in it reaches the attention listener; a follow
 * closes it.
 */
public class AttentionManager {

    public interface OnDialogShowListener {
        void onShow(boolean show);
    }

    private static final long DELAY_MS = 60_000;

    private final FragmentManager fragmentManager;
    private final AttentionLiveDialog dialog = new AttentionLiveDialog();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showTask = this::showNow;
    private OnDialogShowListener showListener;
    private int from;
    private boolean destroyed;

    public AttentionManager(Context context, FragmentManager fragmentManager, LifecycleOwner owner) {
        this.fragmentManager = fragmentManager;
        dialog.setOnDismissListener(() -> {
            if (showListener != null) {
                showListener.onShow(false);
            }
        });
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroyed = true;
                handler.removeCallbacks(showTask);
            }
        });
    }

    public void setAnchorInfo(String nickname, String headUrl, String levelUrl) {
        dialog.setData(nickname, headUrl, levelUrl);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setDialogShowListener(OnDialogShowListener listener) {
        this.showListener = listener;
    }

    public void addAttentionListener(View.OnClickListener listener) {
        dialog.addOnAttentionListener(listener);
    }

    public void show() {
        handler.removeCallbacks(showTask);
        handler.postDelayed(showTask, from == 100 ? 0 : DELAY_MS);
    }

    private void showNow() {
        if (destroyed || dialog.isAdded() || fragmentManager.isStateSaved()) {
            return;
        }
        dialog.showDialog(fragmentManager);
        if (showListener != null) {
            showListener.onShow(true);
        }
    }

    public void onAttentionClick() {
        dismiss();
    }

    public void onFollowSuccess() {
        handler.removeCallbacks(showTask);
        dismiss();
    }

    private void dismiss() {
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}

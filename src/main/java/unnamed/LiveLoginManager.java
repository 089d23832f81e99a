package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.galvarel.app.base.common.data.bean.LiveVideo;
import com.galvarel.app.base.common.dialog.MatchLiveLoginDialog;

/**
 * The live room's watching limit for signed-out viewers: once the player runs, a signed-out viewer may watch for
 * five minutes (counted only while the room is in front), then the sign-in dialog asks them to sign in. Signing in
 * lifts the limit and switches the stream to the original quality; an ended live stops the count.
 */
public class LiveLoginManager {

    private static final long FREE_WATCH_MS = 5 * 60 * 1000;

    private final Activity activity;
    private final FragmentManager fragmentManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable askLogin = this::askLogin;
    private LiveVideo.OnDefinitionChangeListener definitionChangeListener;
    private MatchLiveLoginDialog dialog;
    private long remainingMs = FREE_WATCH_MS;
    private long startedAt;
    private boolean counting;
    private boolean paused;

    public LiveLoginManager(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener listener) {
        this.definitionChangeListener = listener;
    }

    /** The player changed state: starts the count for a signed-out viewer. */
    public void checkLogin() {
        if (UserManager.isLogin() || counting) {
            return;
        }
        counting = true;
        if (!paused) {
            start();
        }
    }

    private void start() {
        startedAt = System.currentTimeMillis();
        handler.postDelayed(askLogin, remainingMs);
    }

    public void pause() {
        paused = true;
        if (counting) {
            handler.removeCallbacks(askLogin);
            remainingMs = Math.max(0, remainingMs - (System.currentTimeMillis() - startedAt));
        }
    }

    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        if (counting) {
            start();
        }
    }

    private void askLogin() {
        if (UserManager.isLogin() || activity.isFinishing() || fragmentManager.isStateSaved()) {
            return;
        }
        if (dialog != null && dialog.isAdded()) {
            return;
        }
        dialog = new MatchLiveLoginDialog();
        dialog.setOnLoginClickListener(() -> LoginLauncher.startLogin(activity));
        dialog.setOnCloseClickListener(activity::finish);
        dialog.showDialog(fragmentManager);
    }

    /** The user signed in or out. */
    public void refresh(boolean switchDefinition) {
        if (!UserManager.isLogin()) {
            return;
        }
        stop();
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        if (switchDefinition && definitionChangeListener != null) {
            definitionChangeListener.onChange(LiveVideoManager.ORIGINAL, 1);
        }
    }

    public void onLiveStatusChanged(boolean living) {
        if (!living) {
            stop();
        }
    }

    private void stop() {
        handler.removeCallbacks(askLogin);
        counting = false;
        remainingMs = FREE_WATCH_MS;
    }

    public void release() {
        stop();
        dialog = null;
    }
}

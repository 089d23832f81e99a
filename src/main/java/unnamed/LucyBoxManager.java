package unnamed;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * The live room's lucky box: it is offered while the anchor is live, to a signed-in viewer, in portrait. The room
 * tells it the live status, the sign-in and the orientation, and hears the box's live status through the listener;
 * after release it tells nothing more.
 */
public class LucyBoxManager {

    private final LucyBoxEventListener listener;
    private boolean living;
    private boolean loggedIn;
    private boolean landscape;
    private boolean released;

    public LucyBoxManager(Activity activity, LifecycleOwner owner, LucyBoxEventListener listener) {
        this.listener = listener;
        this.loggedIn = UserManager.isLogin();
    }

    public void setLiveStatus(boolean living) {
        this.living = living;
        if (!released && listener != null) {
            listener.onBoxStatus(living);
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void release() {
        released = true;
    }
}

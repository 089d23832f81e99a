/*
 * Wraps one activity to tint its status bar from a colour resource and to switch its icons between
 * dark and light. The two methods touch separate window settings and can be called in either
 * order.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Tints an activity's status bar and picks light or dark status bar icons.
 */
public class SystemBarHelper {

    private final Activity activity;

    public SystemBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setColor(int colorRes) {
        Window window = activity.getWindow();
        // The color set below only takes effect with these two flag changes.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a resource id, resolved to a colour here, not a colour value.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setDarkFont(boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: true sets it for dark icons, and false clears it
        // through the inverted mask. All other visibility flags are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}

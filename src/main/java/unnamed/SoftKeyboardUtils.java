package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The soft keyboard's height, measured as the part of the window that the visible frame leaves out, and a panel
 * (the emoji panel) sized to it so that switching between the two keeps the layout still.
 */
public class SoftKeyboardUtils {

    public static int getKeyboardHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight() - visible.bottom;
        return Math.max(height, 0);
    }

    public static void syncPanelHeight(Activity activity, View panel) {
        int height = getKeyboardHeight(activity);
        if (panel == null || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            panel.setLayoutParams(lp);
        }
    }
}

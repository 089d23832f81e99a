package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Frees a view from its old parent before it is added to another. (Its double-tap guard is ClickUtils.) */
public class FastClickGuard {

    public static void guard(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

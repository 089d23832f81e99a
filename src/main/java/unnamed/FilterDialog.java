/*
 * Shows a given filter view in a dialog pinned to the bottom edge, spanning the full width and
 * only as tall as its content.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows a filter view at the bottom of the screen.
 */
public class FilterDialog extends Dialog {

    public FilterDialog(Context context, View filterView) {
        super(context);
        // Detaching first matters: a view still inside another parent cannot be set as a dialog's
        // content.
        if (filterView.getParent() instanceof ViewGroup) {
            ((ViewGroup) filterView.getParent()).removeView(filterView);
        }
        setContentView(filterView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

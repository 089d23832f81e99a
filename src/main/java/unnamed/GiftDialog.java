/*
 * Moves a shared GiftLayout into a dialog, first taking it from whatever parent it has.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;

import com.galvarel.app.base.baselib.widget.chat.GiftLayout;

/** The gift panel of a chat room, shown as a bottom sheet. */
public class GiftDialog extends Dialog {
    public GiftDialog(Activity activity, GiftLayout giftLayout) {
        super(activity);
        // A view can have only one parent, and setContentView fails on an attached view.
        if (giftLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) giftLayout.getParent()).removeView(giftLayout);
        }
        setContentView(giftLayout);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}

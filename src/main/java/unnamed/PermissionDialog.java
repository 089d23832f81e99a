/*
 * Wraps PermissionDialog2 so callers get confirm/cancel callbacks, translating its sure/cancel
 * listener to OnActionListener.
 */
package unnamed;

import android.content.Context;

import com.galdanex.sports.xmsport.ui.PermissionDialog2;

/**
 * The permission prompt (PermissionDialog2) with a confirm/cancel listener.
 */
public class PermissionDialog extends PermissionDialog2 {

    public interface OnActionListener {
        void confirm();

        void cancel();
    }

    public PermissionDialog(Context context) {
        super(context);
    }

    /**
     * The listener is captured without a null check, so passing null fails only when a button
     * answer arrives.
     */
    public void setListener(final OnActionListener listener) {
        setSureOrCancelListener(new SureOrCancelListener() {
            @Override
            public void sure() {
                // The parent's "sure" answer is reported as confirm().
                listener.confirm();
            }

            @Override
            public void cancel() {
                listener.cancel();
            }
        });
    }
}

/*
 * A Dialog base that keeps one OnDialogClickListener in a protected field for subclasses; the
 * field is null until setOnDialogClickListener is called, and each call replaces the previous
 * listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A tip dialog whose buttons report to an OnDialogClickListener.
 */
public abstract class BaseTipDialog extends Dialog {

    public interface OnDialogClickListener {
        void onConfirm();

        void cancel();
    }

    protected OnDialogClickListener onDialogClickListener;

    public BaseTipDialog(Context context) {
        super(context);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}

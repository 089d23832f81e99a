/*
 * One-button dialog whose confirm and cancel are forwarded to an optional listener.
 */
package unnamed;

import android.content.Context;

/**
 * Tells the user that opening or renewing a noble rank succeeded.
 */
public class SuccessDialog extends TextConfirmDialog {

    public interface SuccessDialogListener {
        void onConfirm();

        void cancel();
    }

    private SuccessDialogListener listener;

    public SuccessDialog(Context context, String message) {
        super(context, message, "确定", null);
        // The listener is read only when the dialog is cancelled, so setListener may also be
        // called after construction.
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setListener(SuccessDialogListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirmClick() {
        // When a listener is set, the dialog is not dismissed here, so the listener must close it.
        // Without one, confirming just dismisses it.
        if (listener != null) {
            listener.onConfirm();
        } else {
            dismiss();
        }
    }
}

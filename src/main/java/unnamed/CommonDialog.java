/*
 * The dialog stores its texts and listener in fields and builds its view only in onCreate, which
 * applies whatever was set before show. Confirm only reports the press, so the dialog stays up
 * until the caller dismisses it. Cancel dismisses first and then reports. The five listener
 * setters all replace the same single listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvarel.app.baselib.R;

/**
 * A confirm dialog: an optional title, a message, and confirm and cancel buttons. The listener
 * hears which button was pressed; the caller dismisses the dialog.
 */
public class CommonDialog extends Dialog {

    /** Told of the confirm button; cancel, when overridden, of the cancel button. */
    public abstract static class ConfirmDialogListener {
        public abstract void onConfirm();

        /**
         * Empty by default, so overriding it is optional.
         */
        public void cancel() {
        }
    }

    private final String title;
    private final String content;
    private final boolean cancelable;
    private String confirmText;
    private String cancelText;
    private ConfirmDialogListener listener;

    public CommonDialog(Context context, String title, String content) {
        // Not cancelable by default: back and outside taps do nothing.
        this(context, title, content, false);
    }

    /** cancelable: whether back and outside taps close the dialog. */
    public CommonDialog(Context context, String title, String content, boolean cancelable) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_common_dialog);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape and margins show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        TextView titleView = findViewById(R.id.tv_common_dialog_title);
        TextView contentView = findViewById(R.id.tv_common_dialog_content);
        TextView confirm = findViewById(R.id.tv_common_dialog_confirm);
        TextView cancel = findViewById(R.id.tv_common_dialog_cancel);
        // A null or empty title hides the title view, so no blank line is left.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentView.setText(content);
        // Null keeps the layout's default button text; a setConfirmText call made before show
        // takes effect here.
        if (confirmText != null) {
            confirm.setText(confirmText);
        }
        if (cancelText != null) {
            cancel.setText(cancelText);
        }
        // Confirm does not dismiss; a listener that wants the dialog gone must call dismiss
        // itself.
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancel.setOnClickListener(v -> {
            // Dismissed before the listener runs, so cancel() sees a closed dialog; without a
            // listener the button still closes it.
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setConfirmText(String text) {
        // Stored as well as applied, so onCreate sets it if the views are built after this call.
        confirmText = text;
        TextView confirm = findViewById(R.id.tv_common_dialog_confirm);
        if (confirm != null) {
            confirm.setText(text);
        }
    }

    public void setCancelText(String text) {
        cancelText = text;
        TextView cancel = findViewById(R.id.tv_common_dialog_cancel);
        if (cancel != null) {
            cancel.setText(text);
        }
    }

    /**
     * Replaces any earlier listener; the four setters below do the same.
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setOnDialogClickListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }
}

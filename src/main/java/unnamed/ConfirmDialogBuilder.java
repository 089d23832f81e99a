/*
 * Collects a confirm dialog's context, message, title, button texts and click listener. Each
 * setter stores one value and returns the builder itself so calls can be chained.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A two-button confirm dialog: its title, message, button texts and the listener told which button was pressed. */
public class ConfirmDialogBuilder {

    public interface ConfirmDialogListener {
        /**
         * Receives the dialog and a flag telling whether the confirming button was the one
         * pressed.
         */
        void onClick(Dialog dialog, boolean confirmed);
    }

    private final Context context;
    private final String message;
    private String title;
    private String negativeText;
    private String positiveText;
    private ConfirmDialogListener listener;

    /**
     * Context and message are fixed at construction. Title, button texts and listener stay null
     * until their setters are called.
     */
    public ConfirmDialogBuilder(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public ConfirmDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ConfirmDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public ConfirmDialogBuilder setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }
}

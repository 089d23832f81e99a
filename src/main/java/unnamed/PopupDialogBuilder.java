/*
 * Wraps a given view in a new Dialog and shows it. The builder holds the view and a cancel setting
 * until show().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a view in a plain dialog.
 */
public class PopupDialogBuilder {

    public static class Builder {
        private final Context context;
        /**
         * Defaults to true, so the dialog closes on back and on an outside tap unless the caller
         * turns this off.
         */
        private boolean cancelable = true;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Each call creates and shows a fresh Dialog, so calling it twice shows two dialogs.
         */
        public Dialog show() {
            Dialog dialog = new Dialog(context);
            dialog.setCancelable(cancelable);
            // The outside-tap rule follows the same flag as back, so one setting controls both.
            dialog.setCanceledOnTouchOutside(cancelable);
            if (view != null) {
                // A view can have only one parent, so it is removed from any earlier one first.
                // Otherwise setContentView would throw IllegalStateException.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // With a null view this step is skipped and an empty dialog is shown.
                dialog.setContentView(view);
            }
            dialog.show();
            return dialog;
        }
    }
}

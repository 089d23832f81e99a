/*
 * Builds the dialog in code, with no layout resource: a centred message above a row with an
 * optional cancel button and a confirm button. A confirm click only calls the subclass's
 * onConfirmClick, which must close the dialog itself if it should. A cancel click closes the
 * dialog unless onCancelClick is overridden.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The live screens' plain message dialogs: a message with a confirm button and, when given a text, a cancel
 * button. Subclasses say what the buttons do.
 */
abstract class TextConfirmDialog extends Dialog {

    private final TextView messageView;

    TextConfirmDialog(Context context, CharSequence message, String confirmText, String cancelText) {
        super(context);
        // 16dp in pixels, truncated: at density 2.75 this is 44.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(0xFF222222);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        // A null cancelText leaves only the confirm button. The cancel button is added first, so
        // it sits on the left.
        if (cancelText != null) {
            Button cancel = new Button(context);
            cancel.setText(cancelText);
            cancel.setOnClickListener(v -> onCancelClick());
            buttons.addView(cancel);
        }
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> onConfirmClick());
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Changes the shown text after construction, which is why the view is kept in a field.
     */
    void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    abstract void onConfirmClick();

    void onCancelClick() {
        dismiss();
    }
}

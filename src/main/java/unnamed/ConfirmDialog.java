/*
 * Shows a two-button confirm dialog whose answer goes to exactly one listener. The precedence is
 * the choice listener from the constructor, then Callback, then OnConfirmListener, then
 * ConfirmDialogListener. onCreate builds the views and routes both buttons into answer.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.news.R;

/**
 * A question with a cancel and a confirm button. The answer goes to whichever listener was set:
 * a choice listener given at construction (told the dialog and true or false), a Callback or an
 * OnConfirmListener (onConfirm or cancel), or a ConfirmDialogListener (onConfirm, and cancel, after which
 * it closes). The dialog closes itself only where no listener takes the answer.
 */
public class ConfirmDialog extends Dialog {

    public interface OnChoiceListener {
        void onChoice(Dialog dialog, boolean confirm);
    }

    public interface Callback {
        void onConfirm();

        void cancel();
    }

    public interface OnConfirmListener {
        void onConfirm();

        void cancel();
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        /** Cancel just closes unless the listener takes it. */
        default void cancel() {
        }
    }

    /**
     * An empty or null title hides the title row. The two shorter constructors pass "", so they
     * show no title.
     */
    private final String title;
    private final String content;
    private OnChoiceListener choiceListener;
    private Callback callback;
    private OnConfirmListener confirmListener;
    private ConfirmDialogListener listener;
    private String confirmText;

    public ConfirmDialog(Context context, String content) {
        this(context, "", content, null);
    }

    public ConfirmDialog(Context context, String title, String content) {
        this(context, title, content, null);
    }

    public ConfirmDialog(Context context, String title, String content, OnChoiceListener choiceListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.choiceListener = choiceListener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The text is stored so that onCreate can apply it. If the view already exists, it is updated
     * at once as well, so this can be called before or after show.
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        TextView confirm = findViewById(R.id.news_dialog_confirm);
        if (confirm != null) {
            confirm.setText(confirmText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_dialog_confirm);
        TextView titleView = findViewById(R.id.news_dialog_title);
        titleView.setText(title);
        // TextUtils.isEmpty covers both null and "", so either value hides the title.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.news_dialog_content)).setText(content);
        TextView confirm = findViewById(R.id.news_dialog_confirm);
        if (confirmText != null) {
            confirm.setText(confirmText);
        }
        confirm.setOnClickListener(v -> answer(true));
        findViewById(R.id.news_dialog_cancel).setOnClickListener(v -> answer(false));
    }

    /**
     * Only the first non-null listener in the precedence order is told. With both a Callback and a
     * ConfirmDialogListener set, only the Callback hears the press, and the dialog stays open.
     */
    private void answer(boolean confirm) {
        if (choiceListener != null) {
            choiceListener.onChoice(this, confirm);
            // The listener may already have dismissed the dialog. The check stops a second dismiss
            // from being called.
            if (isShowing()) {
                dismiss();
            }
        } else if (callback != null) {
            if (confirm) {
                callback.onConfirm();
            } else {
                callback.cancel();
            }
        } else if (confirmListener != null) {
            if (confirm) {
                confirmListener.onConfirm();
            } else {
                confirmListener.cancel();
            }
        } else if (listener != null && confirm) {
            listener.onConfirm();
        } else if (listener != null) {
            listener.cancel();
            if (isShowing()) {
                dismiss();
            }
        } else {
            // With no listener set, both buttons do nothing but close the dialog.
            dismiss();
        }
    }
}

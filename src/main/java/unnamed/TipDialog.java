package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.news.R;

/**
 * A message with a confirm button and, unless made without one, a cancel button. The confirm
 * goes to the OnConfirmListener (told the dialog and cancel = false) and the
 * OnDialogClickListener; cancel goes to the OnDialogClickListener. Without an
 * OnDialogClickListener a button also closes the dialog.
 */
public class TipDialog extends BaseTipDialog {

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog, boolean cancel);
    }

    private final String message;
    private final boolean showCancel;
    private OnConfirmListener onConfirmListener;

    public TipDialog(Context context, String message) {
        this(context, message, true);
    }

    public TipDialog(Context context, String message, boolean showCancel) {
        super(context);
        this.message = message;
        this.showCancel = showCancel;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_dialog_confirm);
        findViewById(R.id.news_dialog_title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.news_dialog_content)).setText(message);
        View cancel = findViewById(R.id.news_dialog_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.cancel();
            } else {
                dismiss();
            }
        });
        findViewById(R.id.news_dialog_confirm).setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(this, false);
            }
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirm();
            } else {
                dismiss();
            }
        });
    }
}

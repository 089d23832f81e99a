/*
 * Shows one release from UpdatePackageInfo in a layout filled in onCreate. The update button only
 * calls the listener's onConfirm and leaves the dialog open. The later button dismisses the dialog
 * first and then calls cancel. The confirm label can be set before or after creation: it is
 * stored, and it is also written to the view when the view exists.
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
 * Offers an update: the release's title, version and notes, an update button and, unless the
 * update is forced, a later button. A forced update cannot be dismissed.
 */
public class UpdateDialog extends Dialog {

    public interface DialogListener {
        void onConfirm();

        void cancel();
    }

    private final UpdatePackageInfo info;
    private final boolean force;
    private DialogListener listener;
    private String buttonText;

    public UpdateDialog(Context context, UpdatePackageInfo info, boolean force) {
        super(context);
        this.info = info;
        this.force = force;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a Dialog cannot change window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_update_dialog);
        if (getWindow() != null) {
            // Lets the layout draw its own background with nothing behind it.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // A forced update ignores the back key; touches outside never close the dialog.
        setCancelable(!force);
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.tv_update_title);
        TextView version = findViewById(R.id.tv_update_version);
        TextView content = findViewById(R.id.tv_update_content);
        TextView confirm = findViewById(R.id.tv_update_confirm);
        TextView cancel = findViewById(R.id.tv_update_cancel);
        if (info != null) {
            // An empty title keeps the layout's own text.
            if (!TextUtils.isEmpty(info.getTitle())) {
                title.setText(info.getTitle());
            }
            // "2.4.1" shows as "V2.4.1"; a null version shows nothing.
            version.setText(info.getVersion() == null ? "" : "V" + info.getVersion());
            content.setText(info.getContent());
        }
        if (buttonText != null) {
            confirm.setText(buttonText);
        }
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setButtonText(String text) {
        buttonText = text;
        // Before onCreate the view does not exist, so the stored text is applied there later.
        TextView confirm = findViewById(R.id.tv_update_confirm);
        if (confirm != null) {
            confirm.setText(text);
        }
    }

    public void setConfirmText(String text) {
        setButtonText(text);
    }
}

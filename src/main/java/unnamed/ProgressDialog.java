/*
 * Shows an update's download progress, driven from outside by setProgress, setCloseEnabled and
 * setButtonText. Each setter stores its value in a field, then calls refresh, which copies all
 * three fields onto the views. Values set before the dialog is created are applied by the refresh
 * at the end of onCreate. Clicks go out through ProgressListener: the action button calls
 * onConfirm and leaves the dialog open, while the close button dismisses the dialog and then calls
 * cancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvarel.app.baselib.R;

/**
 * The update's download: a progress bar with its percentage, an action button (install, download
 * again) once the download has ended, and a close button when closing is allowed.
 */
public class ProgressDialog extends Dialog {

    public interface ProgressListener {
        void onConfirm();

        void cancel();
    }

    /**
     * Only its version is read, for a title of the form downloading text + " V" + version.
     */
    private final UpdatePackageInfo info;
    private final boolean force;
    private ProgressListener listener;
    private int progress;
    private boolean closeEnabled;
    /**
     * null hides the action button, and any other text shows it.
     */
    private String buttonText;

    public ProgressDialog(Context context, UpdatePackageInfo info, boolean force) {
        super(context);
        this.info = info;
        this.force = force;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_update_progress_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Neither the back key nor a tap outside closes the dialog; only the close button does,
        // and only while closeEnabled is set.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (info != null && info.getVersion() != null) {
            ((TextView) findViewById(R.id.tv_progress_title)).setText(
                    getContext().getString(R.string.base_downloading) + " V" + info.getVersion());
        }
        findViewById(R.id.tv_progress_button).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.tv_progress_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        refresh();
    }

    private void refresh() {
        ProgressBar bar = findViewById(R.id.pb_progress);
        // A null bar means the layout is not in place yet. The fields keep the values until
        // onCreate's refresh applies them.
        if (bar == null) {
            return;
        }
        bar.setProgress(progress);
        ((TextView) findViewById(R.id.tv_progress_percent)).setText(progress + "%");
        TextView button = findViewById(R.id.tv_progress_button);
        button.setVisibility(buttonText == null ? View.GONE : View.VISIBLE);
        button.setText(buttonText);
        findViewById(R.id.tv_progress_close).setVisibility(closeEnabled ? View.VISIBLE : View.GONE);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /** A new download (progress 0) hides the action button until the download ends. */
    public void setProgress(int value) {
        // Clamped to 0..100: 130 shows 100% and -5 shows 0%.
        progress = Math.max(0, Math.min(100, value));
        // The raw value is tested, not the clamped one. So setProgress(0) clears the button text,
        // but setProgress(-5) shows 0% and keeps the button.
        if (value == 0) {
            buttonText = null;
        }
        refresh();
    }

    public void setCloseEnabled(boolean enabled) {
        closeEnabled = enabled;
        refresh();
    }

    public void setButtonText(String text) {
        buttonText = text;
        refresh();
    }
}

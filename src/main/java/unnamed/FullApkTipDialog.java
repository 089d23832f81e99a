/*
 * A dialog on the shared common-dialog layout that forwards its confirm and cancel taps to the one
 * listener set by setActionListener. Neither tap dismisses the dialog here, so the listener must
 * close it or act on it. The click lambdas read the listener field at tap time, so it may be set
 * before or after show; with no listener, taps do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.galvarel.app.baselib.R;

/** Asks whether to switch to the full version, which restarts the app. */
public class FullApkTipDialog extends Dialog {

    public interface OnActionListener {
        void onConfirm();

        void cancel();
    }

    private OnActionListener listener;

    public FullApkTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_common_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back press and outside touches are ignored, so the two buttons are the only way out.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_common_dialog_title)).setText(R.string.base_full_apk_title);
        ((TextView) findViewById(R.id.tv_common_dialog_content)).setText(R.string.base_full_apk_content);
        findViewById(R.id.tv_common_dialog_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.tv_common_dialog_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setActionListener(OnActionListener listener) {
        this.listener = listener;
    }
}

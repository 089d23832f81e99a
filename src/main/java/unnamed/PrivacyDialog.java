package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.galdanex.sports.R;

/** The prompt that explains the phone-state permission before it is asked: agree or not; back does not close it. */
public class PrivacyDialog extends Dialog {

    public interface Callback {
        void onAgree();

        void cancel();
    }

    private Callback callback;

    public PrivacyDialog(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The listener of the main screen's prompt; the same two answers. */
    public interface PrivacyDialogListener extends Callback {
    }

    public void setListener(PrivacyDialogListener listener) {
        this.callback = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_privacy_agree).setOnClickListener(v -> {
            if (callback != null) {
                callback.onAgree();
            }
        });
        findViewById(R.id.tv_privacy_cancel).setOnClickListener(v -> {
            if (callback != null) {
                callback.cancel();
            }
        });
    }
}

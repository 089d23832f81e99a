/*
 * The title given to the constructor replaces the layout's title only when it is not empty. The
 * dialog cannot be dismissed by back or an outside tap. Each button only reports to the callback,
 * which decides what happens next.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galdanex.sports.R;

/** The first-run agreement to the user terms and privacy policy: agree or leave; back does not close it. */
public class AgreementDialog extends Dialog {

    public interface Callback {
        void onAgree();

        void cancel();
    }

    /**
     * Optional, and may be set after the dialog is shown; each click reads it at that moment, and
     * a null callback makes the buttons do nothing.
     */
    private Callback callback;
    private final String title;

    public AgreementDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_agreement_title)).setText(title);
        }
        // With back and outside taps ignored, the user must choose a button, and neither button
        // closes the dialog by itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The dialog fills the screen width and is as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_agreement_agree).setOnClickListener(v -> {
            if (callback != null) {
                callback.onAgree();
            }
        });
        findViewById(R.id.tv_agreement_cancel).setOnClickListener(v -> {
            if (callback != null) {
                callback.cancel();
            }
        });
    }
}

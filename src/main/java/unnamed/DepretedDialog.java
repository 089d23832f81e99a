/*
 * A blocking dialog with a message and one button: back and outside touches do not close it, the
 * message may be set before or after creation, and the button only forwards its click to the
 * caller's listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvarel.app.baselib.R;

/** Tells that this version no longer works, with the message given and a download button. */
public class DepretedDialog extends Dialog {

    private View.OnClickListener listener;
    private String message;

    public DepretedDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_depreted_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Applies a message that setMessage stored before the layout existed.
        if (message != null) {
            ((TextView) findViewById(R.id.tv_depreted_message)).setText(message);
        }
        findViewById(R.id.tv_depreted_button).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setSureOrCancelListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setMessage(String text) {
        // Kept in the field so that onCreate can still apply it when the view is not there yet.
        message = text;
        TextView view = findViewById(R.id.tv_depreted_message);
        if (view != null) {
            view.setText(text);
        }
    }
}

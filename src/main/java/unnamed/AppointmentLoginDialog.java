/*
 * Builds a sign-in prompt dialog in code: a message above a row holding a cancel button and a
 * confirm button. Each button passes its click to the listener given to setListener, or dismisses
 * the dialog when no listener is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Asks a signed-out user to sign in before booking a streamer's live show: a confirm and a cancel button. */
public class AppointmentLoginDialog extends Dialog {
    private LoginDialogListener listener;

    public AppointmentLoginDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels by the screen density; for example, density 2.0 gives 32 px of
        // padding on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("请先登录后再预约");
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        // With a listener set, the dialog stays open here; closing it is left to the listener's
        // cancel.
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            } else {
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("去登录");
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    public void setListener(LoginDialogListener listener) {
        this.listener = listener;
    }

    public interface LoginDialogListener {
        /**
         * The defaults chain onConfirm to onLogin to onLoginClick, so an implementer overrides
         * whichever one its callers use; if none is overridden, confirm does nothing and the
         * dialog stays open.
         */
        default void onConfirm() {
            onLogin();
        }

        /** The confirm button under the name some callers give it. */
        default void onLogin() {
            onLoginClick();
        }

        /** The same, under the basketball overview's name. */
        default void onLoginClick() {
        }

        void cancel();
    }
}

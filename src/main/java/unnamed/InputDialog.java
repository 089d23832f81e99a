package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The full-screen player's message box at the bottom of the screen: a text field and "发送". Opening it in keyboard
 * mode brings up the keyboard; otherwise it opens without (the emoji way). A sent text goes to the listener and
 * clears the field.
 */
public class InputDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    private final EditText input;
    private OnTextSendListener listener;

    public InputDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(0xFFFFFFFF);
        input = new EditText(activity);
        input.setHint("说点什么…");
        root.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && listener != null) {
                listener.onTextSend(text);
                input.setText("");
                dismiss();
            }
        });
        root.addView(send);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }

    public void setKeyboardMode(boolean keyboard) {
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(keyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        show();
        if (keyboard) {
            input.requestFocus();
        }
    }
}

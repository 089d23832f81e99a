/*
 * The views are built in code: a numeric password field capped at six characters and a "forgot"
 * button. A text watcher calls onComplete each time the text reaches six characters, and the
 * button calls onCancel. Neither closes the dialog, so the caller dismisses it or calls clearInput
 * before a new try.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for the six-digit spending password: the sixth digit completes it; "forgot" cancels (the
 * caller then offers to set a new one).
 */
public class PasswordDialog extends Dialog {

    public interface Listener {
        void onComplete(String password);

        void onCancel();
    }

    private static final int LENGTH = 6;
    private final EditText input;
    /**
     * May be null; each call through it is guarded.
     */
    private Listener listener;

    public PasswordDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input past six characters, so the watcher never sees a longer
        // text.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // This runs on every change that leaves exactly six characters. A change made
                // before a listener is set is not reported later.
                if (s.length() == LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
        Button forgot = new Button(context);
        forgot.setText("忘记密码");
        forgot.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        root.addView(input);
        root.addView(forgot);
        setContentView(root);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void clearInput() {
        if (!TextUtils.isEmpty(input.getText())) {
            // Clearing also runs the watcher, but with length 0 it calls nothing.
            input.setText("");
        }
    }
}

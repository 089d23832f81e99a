package com.galvarel.app.base.baselib.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** The chat input of a live room, shown as a bottom sheet over the room; it moves up over the soft keyboard. */
public class ChatInputDialog extends Dialog {
    private final LiveChatNewLayout chatLayout;

    public ChatInputDialog(Activity activity, LiveChatNewLayout chatLayout) {
        super(activity);
        this.chatLayout = chatLayout;
        if (chatLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) chatLayout.getParent()).removeView(chatLayout);
        }
        setContentView(chatLayout);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the input, with the soft keyboard open on the text field when showKeyboard. */
    public void open(boolean showKeyboard) {
        show();
        if (showKeyboard) {
            EditText input = chatLayout.getInputEt();
            input.requestFocus();
            if (getWindow() != null) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /** Keeps the panel just above the keyboard while it shows. */
    public void adjustForKeyboard(int keyboardHeight, boolean showing) {
        chatLayout.setPadding(0, 0, 0, showing ? keyboardHeight : 0);
    }

    /** In reply mode the input starts with "@nickName:" (the send turns it into the reply). */
    public void setReplyMode(boolean reply, String nickName) {
        EditText input = chatLayout.getInputEt();
        input.setText(reply ? "@" + nickName + ":" : "");
        input.setSelection(input.getText().length());
        open(true);
    }
}

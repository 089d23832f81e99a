package com.galvarel.app.base.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The chat and comment input box; getContentText gives what is typed (emoji included) as plain
 * text.
 */
public class LiveChatEditText extends AppCompatEditText {

    public LiveChatEditText(Context context) {
        super(context);
    }

    public LiveChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getContentText() {
        return getText() == null ? "" : getText().toString();
    }
}

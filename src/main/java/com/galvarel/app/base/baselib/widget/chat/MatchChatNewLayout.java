/*
 * A smaller chat input bar with only a text field, a send button and an emoji icon. The field's
 * length is capped, and the send button is enabled only while there is text. Past three lines, the
 * field's maximum height is pinned to three lines so it scrolls. Callers get the field and the
 * icon views to wire emoji handling themselves, and set the send action through setOnSendListener.
 */
package com.galvarel.app.base.baselib.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.baselib.R;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import unnamed.LengthLimitFilter;
import unnamed.SimpleTextWatcher;

public class MatchChatNewLayout extends FrameLayout {
    protected EditText inputEdit;
    private TextView sendView;
    private ImageView emojiIcon;

    public MatchChatNewLayout(@NonNull Context context) {
        // Chains to the three-argument constructor with null attributes and style 0, so every path
        // inflates and wires the views once.
        this(context,null);
    }

    public MatchChatNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MatchChatNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

        initListeners();
    }

    /**
     * Must run before initListeners, which uses inputEdit and sendView.
     */
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_match_chat_new_layout, this, true);
        inputEdit = findViewById(R.id.et_chat_input);
        sendView = findViewById(R.id.tv_chat_send);
        emojiIcon = findViewById(R.id.iv_chat_emo_icon);

        inputEdit.setFilters(new InputFilter[]{new LengthLimitFilter(400, 200)});
    }

    private void initListeners() {

        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            private int padding = DensityUtil.dip2px(getContext(), 6);

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                sendView.setEnabled(!TextUtils.isEmpty(inputEdit.getText()));

                int count = inputEdit.getLineCount();
                // From four lines on, the height is pinned to the last three lines plus 6 dp, and
                // is set only when it changes.
                if (count > 3) {
                    int textHeight = calculateTextHeight(inputEdit);
                    int scrollY = textHeight + padding;
                    if (inputEdit.getMaxHeight() != scrollY) {
                        inputEdit.setMaxHeight(scrollY);
                    }
                }
            }
        });

    }

    /**
     * Measures the full text under four lines, and the last three lines from four on, plus the
     * compound padding.
     */
    private int calculateTextHeight(TextView textView) {
        int height = 0;
        int lineCount = textView.getLineCount();
        if (lineCount < 4) {
            height = textView.getLayout().getLineTop(lineCount);
        } else {
            Layout layout = textView.getLayout();
            int y3 = layout.getLineTop(lineCount - 3);
            int y4 = layout.getLineTop(lineCount);
            height = y4 - y3;
        }
        height += textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return height;
    }

    public EditText getEditTextView(){
        return this.inputEdit;
    }

    public ImageView getEmojiIconView(){
        return this.emojiIcon;
    }

    /**
     * Returns "" when reading the field throws.
     */
    public String getInputContent() {
        String content = "";
        try {
            content = inputEdit.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Replaces any earlier send listener.
     */
    public void setOnSendListener(OnClickListener onSendListener) {
        if (sendView != null) {
            sendView.setOnClickListener(onSendListener);
        }
    }
}

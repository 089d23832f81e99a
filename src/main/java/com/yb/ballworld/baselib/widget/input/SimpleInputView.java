/*
 * A chat-style input bar that inflates a text field, send button, emoji icon, emoji panel and an
 * outer touch area, and swaps the space below the field between the soft keyboard and the emoji
 * panel. Construction finds the child views and wires listeners. It also posts a task that runs
 * after the first layout: it records the panel's laid-out height, hides the panel and, for an
 * AppCompatActivity host, subscribes to keyboard show and hide events. The emojiPanelVisible flag
 * and the emoji icon's selected state are shared by the icon click, the keyboard callback and the
 * outer touch, which together decide whether the panel stays or the bar collapses. Sending reads
 * the text with blanks removed, optionally clears the field and passes the text to the
 * SendListener.
 */
package com.yb.ballworld.baselib.widget.input;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.base.baselib.widget.chat.EmojiLayout;
import com.galvarel.app.base.baselib.widget.chat.LiveChatEditText;
import com.galvarel.app.baselib.R;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import unnamed.KeyboardChangeHelper;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;

public class SimpleInputView extends FrameLayout {

    private LiveChatEditText inputEditText;
    private TextView sendButton;
    private EmojiLayout emojiLayout;
    private ViewGroup contentLayout;
    private View emojiIcon;
    private View outerTouchView;
    private SendListener sendListener;
    private InputMethodManager imm;

    /**
     * Fallback panel height, used only until initAfterLayout replaces it with the measured height
     * of emojiLayout.
     */
    private int emojiPanelHeight = 100;
    /**
     * True while emojiLayout takes up space below the input, either showing emojis or acting as a
     * transparent keyboard-sized spacer.
     */
    private boolean emojiPanelVisible = false;
    private boolean keyboardVisible;
    private boolean clearOnSend = true;


    public SimpleInputView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_simple_input, this, true);
        initViews(context);
    }

    private void setupListeners() {
        inputEditText.addTextChangedListener(new SimpleTextWatcher() {

            // A 6dp allowance added to the computed height cap.
            private final int padding = DensityUtil.dip2px(ResourceUtils.getContext(), 6.0F);

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The send button is enabled only while there is text. Past three lines, the max
                // height is pinned to the height of the last three lines plus padding, so the box
                // stops growing and scrolls instead.
                sendButton.setEnabled(!TextUtils.isEmpty(inputEditText.getText()));
                final int lineCount = inputEditText.getLineCount();
                if (lineCount > 3) {
                    final int h = computeInputHeight(inputEditText) + padding;
                    if (inputEditText.getMaxHeight() != h) {
                        inputEditText.setMaxHeight(h);
                    }
                }
            }
        });
        sendButton.setOnClickListener(this::onSendClick);
        outerTouchView.setOnClickListener(this::onOuterTouchClick);
        emojiIcon.setOnClickListener(this::onEmojiIconClick);
        emojiLayout.setOnEmojiClickListener(this::insertEmoji);
        emojiLayout.setOnEmojiDeleteClickListener(this::onEmojiDeleteClick);
    }

    /**
     * Measures text height from layout line tops, so the view must already be laid out for
     * getLayout to return a layout. Below four lines it uses the full text height. Otherwise it
     * uses only the last three lines: with line tops 0, 40, 80, 120 and 160 for four lines,
     * getLineTop(4) - getLineTop(1) = 120.
     */
    private int computeInputHeight(TextView inputBox) {
        int lineCount = inputBox.getLineCount();
        int lineHeight = 0;

        if (lineCount < 4) {
            lineHeight = inputBox.getLayout().getLineTop(lineCount);
        } else {
            Layout layout = inputBox.getLayout();
            lineHeight = layout.getLineTop(lineCount - 3);
            lineHeight = layout.getLineTop(lineCount) - lineHeight;
        }
        int padding = inputBox.getCompoundPaddingTop() + inputBox.getCompoundPaddingBottom();
        return lineHeight + padding;
    }

    private void onSendClick(View view) {
        sendButton.setEnabled(false);
        // The message is read before clearInput, because clearing first would hand an empty string
        // to the listener.
        String msg = getInputContent();
        if (clearOnSend) {
            clearInput();
        }

        if (sendListener != null) {
            sendListener.onClick(msg);
        }
    }

    /**
     * A tap outside hides both the keyboard and the panel, and collapses the whole bar only when
     * nothing has been typed.
     */
    private void onOuterTouchClick(View view) {
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        hideEmojiPanel();
        if (TextUtils.isEmpty(getInputContent())) {
            setVisibility(GONE);
        }
    }

    /**
     * The selected state before the click decides the direction. Turning the icon on shows the
     * opaque panel at emojiPanelHeight and hides the keyboard, and the keyboard-hidden callback
     * then keeps the panel because the icon is selected. Turning it off brings the keyboard back,
     * and the keyboard-shown callback turns the panel into a spacer.
     */
    private void onEmojiIconClick(View v) {
        final boolean selected = v.isSelected();
        v.setSelected(!selected);
        if (!selected) {
            Log.e("SimpleInputView", "ivEmoji.setOnClickListener: v.isSelected = " + !selected);
            final ViewGroup.LayoutParams layoutParams = emojiLayout.getLayoutParams();
            setIvEmojiSelected(true);
            layoutParams.height = emojiPanelHeight;
            emojiPanelVisible = true;
            emojiLayout.setVisibility(VISIBLE);
            outerTouchView.setVisibility(View.VISIBLE);
            setVisibility(VISIBLE);
            inputEditText.clearFocus();
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        } else {
            inputEditText.requestFocus();
            imm.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Inserts the emoji at the selection start, so any selected text is kept rather than replaced.
     */
    private void insertEmoji(String emo) {
        int index = inputEditText.getSelectionStart();
        Editable editable = inputEditText.getEditableText();
        if (editable != null) {
            editable.insert(index, emo);
        }
    }

    /**
     * Sends a single key-down DEL event so deletion goes through the edit text's own key handling;
     * any exception is printed and ignored.
     */
    private void onEmojiDeleteClick(View v) {
        try {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            inputEditText.dispatchKeyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alpha 0 keeps the panel laid out but invisible, which is how it stands in for the keyboard's
     * space.
     */
    private void setIvEmojiSelected(boolean selected) {

        emojiIcon.setSelected(selected);
        emojiLayout.setAlpha(selected ? 1f : 0f);
    }

    private void onKeyboardChanged(boolean visible, int height) {
        processKeyboardChanged(height, visible);
    }

    /**
     * Runs through post so emojiLayout has a measured height. Keyboard changes are tracked only
     * when the context is an AppCompatActivity.
     */
    private void initAfterLayout(Context context) {
        if (context instanceof AppCompatActivity) {
            KeyboardChangeHelper keyboardNew = new KeyboardChangeHelper(((AppCompatActivity) context));
            keyboardNew.addKeyBoardChangeListener(this::onKeyboardChanged);
        }
        emojiPanelHeight = emojiLayout.getHeight();
        hideEmojiPanel();
    }

    private void initViews(@NonNull Context context) {
        inputEditText = findViewById(R.id.et_chat_input);
        emojiIcon = findViewById(R.id.iv_chat_emo_icon);
        emojiLayout = findViewById(R.id.layout_emoji2);
        contentLayout = findViewById(R.id.layout_content);
        outerTouchView = findViewById(R.id.outer_touch);
        sendButton = findViewById(R.id.tv_chat_send);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


        post(() -> initAfterLayout(context));
        setupListeners();
    }

    /**
     * In portrait, say the keyboard opens at 800px: the panel becomes a visible, transparent 800px
     * spacer. If it then closes because the emoji icon was selected, the panel turns opaque at
     * emojiPanelHeight. If it closes for any other reason while the panel is showing, the panel
     * hides and an empty bar is gone.
     */
    private void processKeyboardChanged(int height, boolean visible) {
        if (emojiLayout == null) {
            return;
        }

        Resources resources = getContext().getResources();
        if (null == resources) {
            return;
        }

        Configuration configuration = resources.getConfiguration();
        if (null == configuration) {
            return;
        }

        //竖屏
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.keyboardVisible = visible;
            final ViewGroup.LayoutParams layoutParams = emojiLayout.getLayoutParams();
            if (keyboardVisible) {
                setIvEmojiSelected(false);
                layoutParams.height = height;
                emojiPanelVisible = true;
                emojiLayout.setVisibility(VISIBLE);
                outerTouchView.setVisibility(VISIBLE);
            } else {
                Log.e("SimpleInputView", "processKeyboardChangedEvent: ivEmoji.isSelected() = " + emojiIcon.isSelected());
                if (emojiIcon.isSelected()) {
                    setIvEmojiSelected(true);
                    layoutParams.height = emojiPanelHeight;
                } else if (emojiPanelVisible) {
                    hideEmojiPanel();
                    if (TextUtils.isEmpty(getInputContent())) {
                        setVisibility(GONE);
                    }
                }
            }

            // Reapplying the params makes the new height take effect in the next layout.
            emojiLayout.setLayoutParams(layoutParams);
        } else {
            //横屏
            if (emojiPanelVisible) {
                // In landscape the panel is never resized, only hidden.
                hideEmojiPanel();
            }
        }
    }

    /**
     * Returns the edit text's content text with every match of the blank string resource removed;
     * replaceAll treats that resource as a regular expression. Any exception yields an empty
     * string.
     */
    public String getInputContent() {
        String msg = "";
        try {
            msg = inputEditText.getContentText();
            msg = msg.replaceAll(getContext().getString(R.string.blank), "");
        } catch (Exception e) {
            Log.e("SimpleInputView", "getInputContent: ", e);
            msg = "";
        }

        return msg;
    }

    public void clearInput() {
        if (inputEditText != null) {
            inputEditText.setText("");
        }
    }

    /**
     * Leaves the icon's selected state and the panel alpha untouched.
     */
    public void hideEmojiPanel() {
        emojiPanelVisible = false;
        emojiLayout.setVisibility(GONE);
        outerTouchView.setVisibility(GONE);
    }

    /**
     * Controls whether onSendClick empties the field after reading it.
     */
    public void setClearNow(boolean clear) {
        clearOnSend = clear;
    }

    public void setOnSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Shows the panel area and raises the keyboard; the keyboard callback then sizes the panel to
     * the keyboard height.
     */
    public void showInputPanel() {
        emojiPanelVisible = true;
        emojiLayout.setVisibility(VISIBLE);
        outerTouchView.setVisibility(VISIBLE);
        inputEditText.requestFocus();
        imm.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
    }


    /**
     * Receives the text as it was read before any clearing.
     */
    public interface SendListener {
        void onClick(String message);
    }
}

/*
 * Provides a chat input bar that combines a text field, an emoji panel, a horizontal list of text
 * colors and buttons for send, gift and report, and keeps the emoji panel in step with the soft
 * keyboard. A global layout listener watches the visible window frame in portrait, decides whether
 * the keyboard is up, records its height and resizes or hides the emoji panel. The emoji toggle
 * and the outside-touch listener change the same emojiShowing and keyboardShown flags that the
 * listener rewrites. Callers wire actions through the setOn... methods, and subclasses react
 * through onEmojiPanelChanged and onKeyboardChanged, which do nothing here. Setting a non-empty
 * nickname fills the field with a colored "name:" prefix.
 */
package com.galvarel.app.base.baselib.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.base.adapter.LiveChatColorAdapter;
import com.galvarel.app.base.baselib.data.EmojiDataProvider;
import com.galvarel.app.base.baselib.data.match.ChatTxtColor;
import com.galvarel.app.baselib.R;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStateTracker;
import unnamed.DensityUtils;
import unnamed.LengthLimitFilter;
import unnamed.SpUtil;
import unnamed.SpanUtils;
import unnamed.SimpleTextWatcher;
import unnamed.ToastUtils;

public class MatchChatLayout extends FrameLayout {
    private String nickName;
    /**
     * Reused by every buildNickNameSpan call, so each call returns this same object and overwrites
     * what an earlier call built.
     */
    private SpannableStringBuilder spanBuilder;
    protected EditText inputEdit;
    protected ImageView emoIcon;
    protected ViewGroup sendLayout;
    private TextView sendView;
    protected ViewGroup giftLayout;
    protected ImageView giftIcon;
    protected ViewGroup vipLayout;
    protected RelativeLayout barrageLayout, colorLayout;//横屏弹幕和色彩
    protected RecyclerView colorRecycler;
    protected ImageView reportIcon;
    private SizeChangeListener sizeListener;
    private boolean showColor = false;//是否显示色彩布局
    protected List<ChatTxtColor.ColorList> colorList = new ArrayList<>();
    protected LiveChatColorAdapter colorAdapter;
    protected ChatTxtColor.ColorList selectedColor = null;        //选中颜色
    protected boolean inputEnabled = false;
    private EmojiLayout emojiLayout;
    private LinearLayout hostContainer;
    private boolean emojiShowing = false;
    private List<String> emojiList = EmojiDataProvider.providerEmoji();
    private boolean keyboardShown = false;
    /**
     * keyboardHeight starts from the stored value and is updated by the layout listener;
     * lastHeight is the last height onKeyboardHeightChanged acted on, used to skip repeats;
     * emojiPanelHeight is the fixed size used when the panel opens while the keyboard is closed.
     */
    private int keyboardHeight = 0, lastHeight = 0, emojiPanelHeight = 0;
    /**
     * Used when the nickname is empty; applyNickNameMode acts only on mode 4, so this mode leaves
     * the field unchanged.
     */
    private int defaultMode = 0;
    private String inputColor = "#32343a"; //输入文字的颜色
    /**
     * One final instance, so the attach and detach callbacks remove and add the very same listener
     * object.
     */
    private final KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener();

    public MatchChatLayout(@NonNull Context context) {
        super(context);
        initViews();
        initListeners();
    }

    public MatchChatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    public MatchChatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initListeners();
    }

    /**
     * Must run before initListeners, which reads the views found here; it is protected, so a
     * subclass overriding it has to fill the same fields.
     */
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_chat_input, this, true);
        inputEdit = findViewById(R.id.et_chat_input);
        emoIcon = findViewById(R.id.iv_chat_emo_icon);
        sendLayout = findViewById(R.id.layoutSend);
        sendView = findViewById(R.id.tv_chat_send);
        giftLayout = findViewById(R.id.layoutGift);
        giftIcon = findViewById(R.id.ivGift);
        vipLayout = findViewById(R.id.layoutVip);
        emojiLayout = findViewById(R.id.layout_chat_emo);
        hostContainer = findViewById(R.id.ll_host_container);
        reportIcon = findViewById(R.id.iv_report_icon);

        emojiLayout.bindEditTexts(inputEdit);
        // Caps the input length; applyNickNameMode later replaces this with a plain 400-character
        // LengthFilter.
        inputEdit.setFilters(new InputFilter[]{new LengthLimitFilter(400, 200)});
        emojiPanelHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_246);
        // Restores the keyboard height saved under this key by an earlier layout pass.
        keyboardHeight = SpUtil.getInt("SP_KEYBOARD_HEIGHT");

        barrageLayout = findViewById(R.id.rl_barrage);
        colorLayout = findViewById(R.id.rl_txt_color);
        colorRecycler = findViewById(R.id.rv_txt_color);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getContext());
        linearlayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        colorRecycler.setLayoutManager(linearlayoutManager);
        colorAdapter = new LiveChatColorAdapter(colorList);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The position check guards against a tap on a row that is no longer in colorList.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < colorList.size()) {
                    ChatTxtColor.ColorList popupColor = colorList.get(position);

                    String nobility = popupColor.getNobility();
                    if (!TextUtils.isEmpty(nobility)) {
                        ToastUtils.show(nobility + getContext().getString(R.string.caise_dumu));
                    }
                    // Only a color with status "1" becomes the input color; the toast above is
                    // shown for any color with a nobility text, whatever its status.
                    if ("1".equals(popupColor.getStatus())) {
                        selectedColor = popupColor;
                        applyInputColor();
                    }
                    // Marks the tapped row as clicked and clears every other row, even when the
                    // tapped color was not applied, so the highlighted row can differ from
                    // selectedColor.
                    for (int i = 0; i < colorList.size(); i++) {
                        ChatTxtColor.ColorList chatTxtColor = colorList.get(i);
                        if (position == i) {
                            chatTxtColor.setClick(true);
                        } else {
                            chatTxtColor.setClick(false);
                        }
                    }
                    // A full refresh, because the previously highlighted row also changes.
                    colorAdapter.notifyDataSetChanged();
                }
            }
        });
        colorRecycler.setAdapter(colorAdapter);
    }

    private void initListeners() {
        // Attaches the emoji panel to the host container, and routes touches outside the input to
        // outsideClickListener.
        AppStateTracker.attach(hostContainer, emojiLayout);
        AppStateTracker.setOnTouchOutsideListener(outsideClickListener);

        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            // 6 dp extra added to the measured text height when capping the field.
            private int padding = DensityUtil.dip2px(getContext(), 6);

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Send is enabled only while the field holds text.
                sendView.setEnabled(!TextUtils.isEmpty(inputEdit.getText()));

                int count = inputEdit.getLineCount();
                // Past three lines the maximum height is pinned to the height of the last three
                // lines plus padding, so the field scrolls instead of growing; it is set only when
                // the value changes, to avoid needless relayouts.
                if (count > 3) {
                    int textHeight = calculateTextHeight(inputEdit);
                    int scrollY = textHeight + padding;
                    if (inputEdit.getMaxHeight() != scrollY) {
                        inputEdit.setMaxHeight(scrollY);
                    }
                }
            }
        });
        emoIcon.setOnClickListener(this::onEmojiIconClick);
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Registered once here; onAttachedToWindow registers it again after removing it.
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the listener from being registered twice, since the constructor
        // already added it, and re-adds it after a detach.
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        super.onDetachedFromWindow();
    }

    private void onEmojiIconClick(View view) {
        toggleEmojiPanel();
    }

    /**
     * When the panel is open, the keyboard is shown and the panel is hidden 200 ms later; when
     * closed, the keyboard is hidden, the panel is shown at its fixed height and the field takes
     * focus.
     */
    private void toggleEmojiPanel() {
        if (emojiShowing) {
            AppStateTracker.showKeyboard(inputEdit);
            postDelayed(MatchChatLayout.this::hideEmojiPanel, 200);
        } else {
            AppStateTracker.hideKeyboard(getContext());
            emojiLayout.setVisibility(View.VISIBLE);
            emoIcon.setSelected(true);
            inputEdit.setFocusable(true);
            inputEdit.requestFocus();
            emojiShowing = true;
            setEmojiPanelHeight(emojiPanelHeight);
            onEmojiPanelChanged(true);
        }
    }

    private void hideEmojiPanel() {
        // INVISIBLE keeps the panel's space in the layout, unlike the GONE used by the
        // outside-touch listener and onKeyboardHeightChanged.
        emojiLayout.setVisibility(View.INVISIBLE);
        emoIcon.setSelected(false);
        emojiShowing = false;
        onEmojiPanelChanged(false);
    }

    private void setEmojiPanelHeight(int emojiHeight) {
        // The cast needs the panel's parent to be a LinearLayout; any other parent makes it throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
        params.height = emojiHeight;
        emojiLayout.setLayoutParams(params);
    }

    public void dismissInput() {
        AppStateTracker.hideKeyboard(getContext());
        AppStateTracker.hidePanel(this);
    }

    /**
     * Hooks given the new panel or keyboard state; subclasses override them to react.
     */
    protected void onEmojiPanelChanged(boolean isShowing) {
    }

    protected void onKeyboardChanged(boolean isShowing) {
    }

    /**
     * An unparsable color value is caught and printed, leaving the text color as it was.
     */
    public void applyInputColor() {
        if (selectedColor != null) {
            try {
                int color = Color.parseColor(selectedColor.getValue());
                inputEdit.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    protected void showColorList() {
        // Shown only when setShowColor(true) was called and the list has entries; otherwise
        // visibility is left as it is.
        if (showColor) {
            if (colorList != null && colorList.size() > 0) {
                colorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void hideColorList() {
        colorLayout.setVisibility(View.GONE);
    }

    public String getContentText() {
        String content = inputEdit.getText().toString().trim();
        if (content.length() > 400) {
            content = content.substring(400).trim();
        }
        return content;
    }

    /**
     * Returns the trimmed text, or "" when reading the field throws.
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

    public String getNickName() {
        return nickName;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeListener != null) {
            sizeListener.onChange();
        }
    }

    public void clearInput() {
        if (inputEdit != null || !nickName.isEmpty()) {
            inputEdit.setText("");
        }
        // A null nickname stays null; only a set nickname is reset to "".
        if (nickName != null && !nickName.isEmpty()) {
            nickName = "";
        }
    }

    /**
     * Clears the shared builder and appends the nickname in a fixed color, then ":" and a string
     * resource.
     */
    public SpannableStringBuilder buildNickNameSpan(int inputMode, String nickName) {
        if (spanBuilder == null) {
            spanBuilder = new SpannableStringBuilder("");
        } else {
            spanBuilder.clear();
        }
        SpannableString nickSpan = SpanUtils.colorText(nickName, Color.parseColor("#4171e3"));//4171e3
        spanBuilder.append(nickSpan);
        spanBuilder.append(":" + getContext().getString(R.string.blank));
        return spanBuilder;
    }

    /**
     * Only mode 4 acts: it opens the keyboard, resets the text color to inputColor, swaps in a
     * plain 400-character filter, fills the field with the nickname prefix and moves the cursor to
     * the end.
     */
    private void applyNickNameMode(int mode) {
        if (4 == mode) {
            AppStateTracker.showKeyboard(inputEdit);
            setInputChatColor(inputColor);
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder spanBuilder = buildNickNameSpan(4, nickName);
            // The prefix is set after the filter swap, so it passes through the 400-character
            // limit.
            inputEdit.setText(spanBuilder);
            inputEdit.setSelection(inputEdit.getText().length());
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        // A null or empty name selects defaultMode, which leaves the field as it is; any other
        // name selects mode 4.
        applyNickNameMode(TextUtils.isEmpty(nickName) ? defaultMode : 4);
    }

    public void setShowColor(boolean showColor) {
        this.showColor = showColor;
    }

    public void setOnBgColorListener(OnClickListener onBgColorListener) {
        if (barrageLayout != null) {
            barrageLayout.setOnClickListener(onBgColorListener);
        }
    }

    public void setOnGiftDialogListener(OnClickListener onGiftDialogListener) {
        if (onGiftDialogListener != null && giftIcon != null) {
            giftIcon.setOnClickListener(onGiftDialogListener);
        }
    }

    public void setOnReportListener(OnClickListener onReportListener) {
        if (onReportListener != null && reportIcon != null) {
            reportIcon.setOnClickListener(onReportListener);
        }
    }

    public void setOnSendListener(OnClickListener onSendListener) {
        if (sendView != null) {
            sendView.setOnClickListener(onSendListener);
        }
    }

    public void setOnSizeChangeListener(SizeChangeListener listener) {
        this.sizeListener = listener;
    }

    /**
     * With the keyboard up, it is only hidden and the layout listener later resets the flags; with
     * only the emoji panel up, the panel is removed and the flags are reset here directly.
     */
    private android.view.View.OnClickListener outsideClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            inputEdit.clearFocus();
            if (keyboardShown) {
                AppStateTracker.hideKeyboard(getContext());
            } else if (emojiShowing) {
                emojiLayout.setVisibility(View.GONE);
                emoIcon.setSelected(false);
                keyboardShown = false;
                emojiShowing = false;
                onEmojiPanelChanged(false);
            }
        }
    };

    public boolean isEmojiShowing() {
        return emojiShowing;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * Under four lines the result is the top of line lineCount, which is the full text height;
     * from four lines on it is only the span of the last three lines. Example: five lines of 40 px
     * give getLineTop(5) − getLineTop(2) = 200 − 80 = 120, plus the top and bottom compound
     * padding.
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

    /**
     * Same parse-and-catch as applyInputColor, for a given color string.
     */
    private void setInputChatColor(String siteColor) {
        try {
            int color = Color.parseColor(siteColor);
            inputEdit.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State kept across layout passes: lastFrame detects unchanged frames, minKeyboardHeight is
     * the show threshold computed once, and fullFrameHeight is the tallest frame seen so far.
     */
    private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private Rect lastFrame = new Rect();
        private int minKeyboardHeight = 0;
        private int fullFrameHeight = 0;

        /**
         * Runs on every layout pass but does work only in portrait and only when the visible
         * window frame changes size. The context must be an Activity, because it is cast to one to
         * reach the window. The shrink is measured against the tallest frame seen so far, taken as
         * the frame with no keyboard; on the first pass that is the frame itself, so it gives 0.
         */
        @Override
        public void onGlobalLayout() {
            Resources resources = getResources();
            if (resources == null || resources.getConfiguration() == null) {
                return;
            }
            if (resources.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            Rect frame = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            if (frame.height() == lastFrame.height()
                    && frame.width() == lastFrame.width()) {
                return;
            }
            // Computed on the first pass whose frame differs from lastFrame, then kept.
            if (minKeyboardHeight == 0) {
                minKeyboardHeight = DensityUtils.getScreenHeight(getContext()) / 5;
            }
            if (frame.height() > fullFrameHeight) {
                fullFrameHeight = frame.height();
            }
            int keyboardHeightChanged = fullFrameHeight - frame.height();
            if (keyboardHeightChanged < 0) {
                keyboardHeightChanged = 0;
            }
            // Stored so the next pass with the same frame size returns early.
            lastFrame = frame;
            boolean isShowing = false;
            // The keyboard counts as shown only when the visible frame shrank by more than a fifth
            // of the screen height. For a 2000 px screen the threshold is 400, and a frame going
            // from 1800 to 1000 gives 800, which counts as shown. A frame back at its full height
            // gives 0 and counts as hidden.
            if (keyboardHeightChanged > minKeyboardHeight) {
                keyboardHeight = keyboardHeightChanged;
                isShowing = true;
                // Written only when it differs from the stored value.
                if (keyboardHeight != SpUtil.getInt("SP_KEYBOARD_HEIGHT")) {
                    SpUtil.putInt("SP_KEYBOARD_HEIGHT", keyboardHeight);
                }
            }
            // The flags are resynced from the panel's real visibility, which toggleEmojiPanel and
            // its delayed hide may have changed since the last pass.
            if (emojiLayout.getVisibility() == View.VISIBLE) {
                emoIcon.setSelected(true);
                emojiShowing = true;
            } else {
                emoIcon.setSelected(false);
                emojiShowing = false;
            }
            keyboardShown = isShowing;
            onKeyboardChanged(isShowing);

            // Passes the raw shrink even when it is below the threshold.
            onKeyboardHeightChanged(keyboardHeightChanged);
        }
    }

    /**
     * Skips repeats of the last value. With the keyboard up, the panel is INVISIBLE and sized to
     * keyboardHeight so it holds the keyboard's space. With the keyboard down, the panel is
     * removed at height 0 when the emoji panel is closed, or set to its fixed height when it is
     * open. Example: a shrink of 800 while shown gives an invisible 800 px panel.
     */
    private void onKeyboardHeightChanged(int realKeyboardHeight) {
        if (lastHeight == realKeyboardHeight) {
            return;
        }
        if (keyboardShown) {
            emojiLayout.setVisibility(View.INVISIBLE);
            setEmojiPanelHeight(keyboardHeight);
        } else {
            if (!emojiShowing) {
                emojiLayout.setVisibility(View.GONE);
                setEmojiPanelHeight(0);
                // Storing 0 makes the next pass with a zero shrink return early.
                realKeyboardHeight = 0;
            } else {
                setEmojiPanelHeight(emojiPanelHeight);
            }
        }
        lastHeight = realKeyboardHeight;
    }

    /**
     * 布局尺寸变化回调
     */
    public interface SizeChangeListener {
        void onChange();
    }
}

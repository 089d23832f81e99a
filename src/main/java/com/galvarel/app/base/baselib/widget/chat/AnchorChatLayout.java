/*
 * Builds the chat input bar for an anchor's live room. It holds an input box, an emoji panel, a
 * send area that replaces the gift and VIP buttons while the user types, and a strip of text
 * colours. A global layout listener reads the window's visible frame to detect the soft keyboard,
 * saves the keyboard's height, and keeps keyboardOpen and emojiPanelShowing in step with what is
 * on screen. Those two flags drive both the delayed swap between the send area and the gift/VIP
 * buttons, and whether the colour strip shows.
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
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.base.adapter.LiveChatColorAdapter;
import com.galvarel.app.base.baselib.data.match.ChatTxtColor;
import com.galvarel.app.baselib.R;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.LengthLimitFilter;
import unnamed.ToastUtils;
import unnamed.DensityUtils;
import unnamed.SpUtil;
import unnamed.AppStateTracker;
import unnamed.UserManager;
import unnamed.SimpleTextWatcher;

/**
 * The host context must be an Activity, because both the keyboard detector and the login redirect
 * cast it to one.
 */
public class AnchorChatLayout extends FrameLayout {

    protected EditText inputEdit;
    protected ImageView emojiIcon;
    protected ViewGroup sendLayout;
    private TextView sendText;
    protected ViewGroup giftLayout;
    protected ViewGroup vipLayout;
    private EmojiLayout emojiLayout;
    private LinearLayout hostContainer;
    private SizeChangeListener sizeChangeListener;
    private KeyboardStateListener keyboardListener;
    private ColorSelectListener colorSelectListener;
    /**
     * Kept as one instance so that attach and detach can remove exactly the listener that was
     * added.
     */
    private final GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener();

    /**
     * On each frame change the layout listener resets this flag from the panel's actual
     * visibility.
     */
    private boolean emojiPanelShowing = false;
    private boolean keyboardOpen = false;
    /**
     * Last measured keyboard height in px. It is seeded from the value saved under
     * SP_KEYBOARD_HEIGHT, so a height is known before the keyboard first opens here.
     */
    private int keyboardHeight = 0;
    /**
     * Hidden height last handled by updateEmojiPanelState; passing an equal value skips the
     * resize.
     */
    private int emojiPanelHeight = 0;
    /**
     * Height the emoji panel uses when it is open without the keyboard, read from dp_246.
     */
    private int defaultEmojiPanelHeight = 0;
    protected RelativeLayout barrageLayout;
    protected RelativeLayout colorLayout;
    protected RecyclerView colorRecycler;
    protected LiveChatColorAdapter colorAdapter;
    /**
     * Backing list shared with colorAdapter; the colour strip is only shown when this list is
     * non-empty.
     */
    protected List<ChatTxtColor.ColorList> colorLists = new ArrayList<>();
    /**
     * Colour applied to the input text; while it is null the text colour is left untouched.
     */
    protected ChatTxtColor.ColorList selectedColor = null;
    protected boolean colorPanelFlag = false;

    /**
     * Every constructor runs initView before setupListeners, because the listeners attach to views
     * that initView finds.
     */
    public AnchorChatLayout(@NonNull Context context) {
        super(context);
        initView();
        setupListeners();
    }

    public AnchorChatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        setupListeners();
    }

    public AnchorChatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setupListeners();
    }

    /**
     * With the keyboard up, this only hides the keyboard and leaves the layout listener to update
     * the flags. Otherwise an open emoji panel is removed as GONE, and the colour strip is hidden
     * unless the keyboard is open.
     */
    private final View.OnClickListener outsideTouchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            inputEdit.clearFocus();
            if (keyboardOpen) {
                AppStateTracker.hideKeyboard(getContext());
                return;
            }
            if (emojiPanelShowing) {
                emojiLayout.setVisibility(GONE);
                emojiIcon.setSelected(false);
                keyboardOpen = false;
                emojiPanelShowing = false;
                updateColorPanel(false);
            }
        }
    };

    /**
     * Example: closing the keyboard with "hi" still typed keeps the send area visible. Input made
     * only of spaces trims to empty and brings the gift and VIP buttons back.
     */
    private void refreshSendArea() {
        if (isKeyboardOpen() || isEmojiPanelShowing() || !TextUtils.isEmpty(getInputContent())) {
            sendLayout.setVisibility(VISIBLE);
            giftLayout.setVisibility(GONE);
            vipLayout.setVisibility(GONE);
            return;
        }

        sendLayout.setVisibility(GONE);
        giftLayout.setVisibility(VISIBLE);
        vipLayout.setVisibility(VISIBLE);
    }

    /**
     * Ignored while no user is logged in, so guests cannot open the emoji panel.
     */
    private void onEmojiIconClick(View view) {
        if (UserManager.getUser() == null) {
            return;
        }
        toggleEmojiPanel();
    }

    /**
     * When closing the panel, the keyboard is requested first and the panel is hidden 200 ms
     * later. When opening it, the keyboard is dismissed, the panel is shown at the default height,
     * and the input keeps focus so emoji inserts land in it.
     */
    private void toggleEmojiPanel() {
        if (emojiPanelShowing) {
            AppStateTracker.showKeyboard(inputEdit);
            postDelayed(this::hideEmojiPanel, 200);
        } else {
            AppStateTracker.hideKeyboard(getContext());
            emojiLayout.setVisibility(VISIBLE);
            emojiIcon.setSelected(true);
            inputEdit.setFocusable(true);
            inputEdit.requestFocus();
            emojiPanelShowing = true;
            setEmojiPanelHeight(defaultEmojiPanelHeight);
            updateColorPanel(true);
        }
    }

    /**
     * The emoji panel's parent must give it LinearLayout params, or this cast fails.
     */
    private void setEmojiPanelHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
        params.height = height;
        emojiLayout.setLayoutParams(params);
    }

    private void hideEmojiPanel() {
        // INVISIBLE rather than GONE, so the panel still holds its space in the layout.
        emojiLayout.setVisibility(INVISIBLE);
        emojiIcon.setSelected(false);
        emojiPanelShowing = false;
        updateColorPanel(false);
    }

    /**
     * Judges the keyboard by how far the window's visible frame has shrunk. It is called on every
     * layout pass but acts only when the frame size changes.
     */
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Starts empty at 0x0, so the first callback always passes the unchanged-size check.
         */
        private Rect lastVisibleFrame = new Rect();
        /**
         * Smallest shrink in px that counts as a keyboard: a fifth of the screen height, computed
         * on first use.
         */
        private int keyboardThreshold = 0;
        private int fullFrameHeight = 0;


        @Override
        public void onGlobalLayout() {
            Resources res = getResources();
            if (res == null || res.getConfiguration() == null) {
                return;
            }
            // Landscape is ignored, so keyboard state and panel sizes only update in portrait.
            if (res.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            Rect visibleFrame = new Rect();
            Activity ac = (Activity) AnchorChatLayout.this.getContext();
            ac.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

            if (visibleFrame.height() == lastVisibleFrame.height() && visibleFrame.width() == lastVisibleFrame.width()) {
                return;
            }
            if (keyboardThreshold == 0) {
                keyboardThreshold = DensityUtils.getScreenHeight(getContext()) / 5;
            }

            // This measures the shrink against the tallest frame seen so far, taken as the frame
            // with no keyboard. On the first callback that is the frame itself, so the keyboard
            // reads as closed.
            if (visibleFrame.height() > fullFrameHeight) {
                fullFrameHeight = visibleFrame.height();
            }
            // Example: a 2000 px screen gives a threshold of 400. With fullFrameHeight at 1900 and
            // a 1100 px frame, hiddenHeight is 800, which is above 400, so the keyboard reads as
            // open at 800 px. An 1800 px frame gives 100 and reads as closed.
            int hiddenHeight = fullFrameHeight - visibleFrame.height();
            if (hiddenHeight < 0) {
                hiddenHeight = 0;
            }
            lastVisibleFrame = visibleFrame;

            boolean open;
            if (hiddenHeight > keyboardThreshold) {
                open = true;
                keyboardHeight = hiddenHeight;

                // Writes only when the height differs, so the stored value follows the latest
                // keyboard without redundant writes.
                if (keyboardHeight != SpUtil.getInt("SP_KEYBOARD_HEIGHT")) {
                    SpUtil.putInt("SP_KEYBOARD_HEIGHT", keyboardHeight);
                }
            } else {
                open = false;
            }
            // The panel's real visibility overrides the flag, so any drift between flag and screen
            // is corrected here.
            if (emojiLayout.getVisibility() == View.VISIBLE) {
                emojiIcon.setSelected(true);
                emojiPanelShowing = true;
            } else {
                emojiIcon.setSelected(false);
                emojiPanelShowing = false;
            }
            // Both flags must be set before the calls below, because the panel resize and the
            // colour and send updates read them.
            keyboardOpen = open;
            updateEmojiPanelState(hiddenHeight);
            handleKeyboardVisibility(open);
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(keyboardOpen);
            }
        }
    }

    /**
     * Sizes the emoji panel to match the screen, keyed on the hidden height. With the keyboard
     * open, the panel is INVISIBLE at the keyboard's height and keeps the space under the bar.
     * With the keyboard closed and no panel, it is GONE at 0 and the stored height resets to 0.
     * With the panel shown alone, it takes the default height.
     */
    private void updateEmojiPanelState(int panelHeight) {
        if (emojiPanelHeight == panelHeight) {
            return;
        }
        int height;
        if (keyboardOpen) {
            emojiLayout.setVisibility(View.INVISIBLE);
            height = keyboardHeight;
        } else if (!emojiPanelShowing) {
            emojiLayout.setVisibility(View.GONE);
            height = panelHeight = 0;
        } else {
            height = defaultEmojiPanelHeight;
        }
        emojiPanelHeight = panelHeight;
        setEmojiPanelHeight(height);
    }

    /**
     * When the keyboard closes, the colour strip stays if the emoji panel still holds it open.
     */
    protected void handleKeyboardVisibility(boolean open) {
        scheduleSendAreaRefresh();
        if (open) {
            showColorList();
        } else if (!isEmojiPanelShowing()) {
            hideColorList();
        }
    }

    /**
     * The strip is shown only when there are colours to pick.
     */
    protected void showColorList() {
        if (colorLists != null && colorLists.size() > 0) {
            colorLayout.setVisibility(VISIBLE);
        }
    }


    protected void hideColorList() {
        colorLayout.setVisibility(GONE);
    }

    public void setOnKeyboardStateChangeListener(KeyboardStateListener listener) {
        this.keyboardListener = listener;
    }

    public void setOnBarrageColorItemSelectListener(OnClickListener onClickListener) {
        if (barrageLayout != null) {
            barrageLayout.setOnClickListener(onClickListener);
        }
    }

    public void setOnChatColorItemSelectListener(ColorSelectListener listener) {
        this.colorSelectListener = listener;
    }

    public interface ColorSelectListener {

        void onColorSelected(ChatTxtColor.ColorList itemData);
    }

    public interface KeyboardStateListener {

        void onKeyboardStateChanged(boolean open);
    }

    public interface SizeChangeListener {

        void onChange();
    }


    /**
     * Runs refreshSendArea 200 ms later, so it reads the flags as they stand then rather than at
     * the time of this call.
     */
    private void scheduleSendAreaRefresh() {
        AnchorChatLayout.this.postDelayed(AnchorChatLayout.this::refreshSendArea, 200);
    }

    private int computeTextHeight(TextView textView) {
        int height;
        int lineCount = textView.getLineCount();
        if (lineCount < 4) {
            height = textView.getLayout().getLineTop(lineCount);
        } else {
            Layout layout = textView.getLayout();
            int lineTop = layout.getLineTop(lineCount - 3);
            int lineBottom = layout.getLineTop(lineCount);
            height = lineBottom - lineTop;
        }
        return height + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    private void setupListeners() {
        // Relies on the views that initView has already found.
        AppStateTracker.attach(hostContainer, emojiLayout);
        AppStateTracker.setOnTouchOutsideListener(outsideTouchListener);
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {

            // Extra room of 6 dp added to the capped height.
            private final int paddingPx = DensityUtil.dip2px(getContext(), 6);

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // 这里判断了输入框内容是否为空来动态设置发送按钮是否允许点击
                sendText.setEnabled(!TextUtils.isEmpty(inputEdit.getText()));

                // Past three lines, the box's max height is pinned to three lines plus padding, so
                // the box stops growing. The inequality check skips re-setting an unchanged value.
                if (inputEdit.getLineCount() > 3) {
                    int computeTextHeight = paddingPx + computeTextHeight(inputEdit);
                    if (inputEdit.getMaxHeight() != computeTextHeight) {
                        inputEdit.setMaxHeight(computeTextHeight);
                    }
                }

            }
        });

        emojiIcon.setOnClickListener(this::onEmojiIconClick);

        // Does nothing until setOnSendListener replaces it.
        sendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the listener registered only once, since setupListeners already
        // added it during construction.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach, so the tree observer stops calling into this view.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * Emoji-panel counterpart of handleKeyboardVisibility: opening shows the strip, and closing
     * hides it only if the keyboard is not open.
     */
    protected void updateColorPanel(boolean open) {

        scheduleSendAreaRefresh();

        if (open) {
            showColorList();
        } else if (!isKeyboardOpen()) {
            hideColorList();
        }
    }

    public void setCurrentChatColor(ChatTxtColor.ColorList itemData) {
        // A null argument is ignored and the previous colour stays.
        if (itemData != null) {
            this.selectedColor = itemData;
            applyCurrentColor();
        }
    }

    public void applyCurrentColor() {
        if (selectedColor != null) {
            try {
                // Color.parseColor throws for a value it cannot parse; the exception is caught and
                // the text colour stays as it was.
                int color = Color.parseColor(selectedColor.getValue());
                inputEdit.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the input for the current login state. Logged in, the text is cleared, a plain hint
     * is set, and the chosen colour applies. Logged out, the hint is styled, the box is centred
     * and not focusable, and a tap with no user opens the login route with request code 3000.
     */
    public void refreshInputHint() {

        if (UserManager.getUser() != null) {
            inputEdit.setText("");
            inputEdit.setHint("说点有爱的评论~");
            applyCurrentColor();
            inputEdit.setFocusable(true);
            inputEdit.setFocusableInTouchMode(true);
            inputEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        } else {
            // 未登录
            inputEdit.setText("");
            SpannableString notLoginHint = new SpannableString(getContext().getString(R.string.login_send_danmu));
            // Styles indices 0 to 2, so the login_send_danmu string must be at least two
            // characters long.
            notLoginHint.setSpan(new ForegroundColorSpan(Color.parseColor("#dead5b")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            notLoginHint.setSpan(new UnderlineSpan(), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            notLoginHint.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 2, notLoginHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            inputEdit.setHint(notLoginHint);
            inputEdit.setGravity(Gravity.CENTER);
            inputEdit.setFocusable(false);
            inputEdit.setFocusableInTouchMode(false);
        }
        OnClickListener clickNoLogin = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getUser() != null) {
                } else {
                    if (getContext() != null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) AnchorChatLayout.this.getContext(), 3000);
                    }
                }
            }
        };
        inputEdit.setOnClickListener(clickNoLogin);
    }

    /**
     * Returns the selected colour's value, or an empty string when none is set.
     */
    public String getCurrentSeletColor() {
        if (selectedColor != null) {
            return selectedColor.getValue();
        }
        return "";
    }

    /**
     * Inflates the bar, finds its views, binds the emoji panel to the input, and sets up the
     * horizontal colour strip. It ends by applying the login-dependent hint.
     */
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_chat_input, this, true);

        inputEdit = findViewById(R.id.et_chat_input);
        emojiIcon = findViewById(R.id.iv_chat_emo_icon);
        sendLayout = findViewById(R.id.layoutSend);
        sendText = findViewById(R.id.tv_chat_send);
        giftLayout = findViewById(R.id.layoutGift);
        vipLayout = findViewById(R.id.layoutVip);


        emojiLayout = findViewById(R.id.layout_chat_emo);
        hostContainer = findViewById(R.id.ll_host_container);

        emojiLayout.bindEditTexts(inputEdit);

        inputEdit.setFilters(new InputFilter[]{new LengthLimitFilter(400, 200)});

        defaultEmojiPanelHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_246);
        keyboardHeight = SpUtil.getInt("SP_KEYBOARD_HEIGHT");

        barrageLayout = findViewById(R.id.rl_barrage);
        colorLayout = findViewById(R.id.rl_txt_color);
        colorRecycler = findViewById(R.id.rv_txt_color);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecycler.setLayoutManager(manager);
        colorAdapter = new LiveChatColorAdapter(colorLists);
        // Each tapped colour within range is reported to colorSelectListener, even an unavailable
        // one. Status "1" makes it the only item marked as clicked. Any other status keeps the old
        // selection and, if a nobility text is set, shows it in a toast.
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < colorLists.size()) {
                    final ChatTxtColor.ColorList color = colorLists.get(position);
                    String nobility = color.getNobility();
                    if (colorSelectListener != null) {
                        colorSelectListener.onColorSelected(color);
                    }
                    // 可用
                    if ("1".equals(color.getStatus())) {
                        for (ChatTxtColor.ColorList list : colorLists) {
                            list.setClick(false);
                        }
                        colorLists.get(position).setClick(true);
                        colorAdapter.notifyDataSetChanged();
                    } else {
                        // 不可用
                        if (!TextUtils.isEmpty(nobility)) {
                            ToastUtils.showToast(nobility + getContext().getString(R.string.caise_dumu));
                        }
                    }
                }
            }
        });
        colorRecycler.setAdapter(colorAdapter);
        refreshInputHint();
    }

    /**
     * Besides setting the listener, this forces the VIP button visible and hides the send area.
     */
    public void setOnVipBtnClickListener(OnClickListener listener) {
        if (vipLayout != null) {
            vipLayout.setOnClickListener(listener);
        }
        sendLayout.setVisibility(GONE);
        vipLayout.setVisibility(VISIBLE);
    }

    /**
     * Besides setting the listener, this forces the gift button visible and hides the send area.
     */
    public void setOnGiftBtClickListener(OnClickListener listener) {

        if (giftLayout != null) {
            giftLayout.setOnClickListener(listener);
        }
        sendLayout.setVisibility(GONE);
        giftLayout.setVisibility(VISIBLE);

    }

    public void setOnSendListener(OnClickListener listener) {
        if (sendText != null) {
            sendText.setOnClickListener(listener);
        }
    }

    public boolean isEmojiPanelShowing() {
        return emojiPanelShowing;
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    /**
     * Returns the trimmed input text, or an empty string if reading it throws.
     */
    public String getInputContent() {
        try {
            return inputEdit.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forwards every size change to the registered listener, if any.
        if (sizeChangeListener != null) {
            sizeChangeListener.onChange();
        }
    }

    public void setOnSizeChangeListener(SizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }
}

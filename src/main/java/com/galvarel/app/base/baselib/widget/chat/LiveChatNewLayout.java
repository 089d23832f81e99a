/*
 * Builds the chat input panel in code and tracks which kind of message is being composed. The
 * constructor stacks the top bar over one row holding the VIP icon, the stretching text field, the
 * emoji icon, the animation-preference icon and the send label, and it wires colour picking. The
 * horn and text click wrappers and setSelectBarrage keep inputType, selectBarrage and the top
 * bar's highlighted tab in step. The caller reads the message through getInputType,
 * getInputContent and getSelectChatColor.
 */
package com.galvarel.app.base.baselib.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.baselib.R;
import com.galvarel.app.base.baselib.data.match.ChatTxtColor;
import com.galvarel.app.base.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.widget.chat.ChatLayout;

import java.util.List;

/**
 * The input panel of a live room's chat: the top bar (text, colour, horn, barrage), the text field with its emoji,
 * VIP, animation-preference and send buttons. Input types: 1 text, 2 horn (its icon
 * clicked), 3 barrage (one selected).
 */
public class LiveChatNewLayout extends ChatLayout {
    /**
     * Returned by getSelectChatColor while no colour has been chosen or the chosen value is empty.
     */
    private static final String DEFAULT_COLOR = "#333333";

    private final LiveChatTopLayout topLayout;
    private final EditText inputEt;
    private final ImageView emojiIcon;
    private final ImageView vipIcon;
    private final ImageView animationPrefIcon;
    private final TextView sendText;
    private String nickName;
    private String chatColor;
    /**
     * Starts at 1 (text). Only setSelectBarrage and the horn and text click wrappers change it.
     */
    private int inputType = 1;
    /**
     * Non-null only while inputType is 3. Horn and text clicks and setSelectBarrage(null) all
     * clear it.
     */
    private LivePackData selectBarrage;

    public LiveChatNewLayout(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        topLayout = new LiveChatTopLayout(context);
        column.addView(topLayout);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        vipIcon = new ImageView(context);
        vipIcon.setId(R.id.ivVip);
        row.addView(vipIcon);
        inputEt = new EditText(context);
        inputEt.setId(R.id.et_chat_input);
        // Width 0 with weight 1 makes the field take whatever width the icons and the send label
        // leave in the row.
        row.addView(inputEt, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        emojiIcon = new ImageView(context);
        row.addView(emojiIcon);
        animationPrefIcon = new ImageView(context);
        animationPrefIcon.setId(R.id.iv_barrage_setting);
        row.addView(animationPrefIcon);
        sendText = new TextView(context);
        sendText.setId(R.id.tv_chat_send);
        sendText.setText("发送");
        row.addView(sendText);
        column.addView(row);
        addView(column);
        // The colour icon opens the backend's colours (the panel stays shut while there are none).
        topLayout.setOnColorClickListener(v -> topLayout.showColorPanel());
        // The picked colour is stored for getSelectChatColor and passed, with its nobility value,
        // to the top bar's applyTextColor.
        topLayout.setOnChatColorItemSelectListener(color -> {
            chatColor = color.getValue();
            topLayout.applyTextColor(color.getValue(), color.getNobility());
        });
    }

    @Override
    public int getInputType() {
        return inputType;
    }

    @Override
    public EditText getEditTextView() {
        return inputEt;
    }

    public EditText getInputEt() {
        return inputEt;
    }

    @Override
    public View getEmojiIconView() {
        return emojiIcon;
    }

    @Override
    public String getInputContent() {
        return inputEt.getText().toString();
    }

    @Override
    public String getSelectChatColor() {
        return TextUtils.isEmpty(chatColor) ? DEFAULT_COLOR : chatColor;
    }

    @Override
    public void setTextColors(List<ChatTxtColor.ColorList> colorLists) {
        topLayout.setTextColors(colorLists);
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public void setHornCount(long hornCount) {
        // The horn count label is looked up in the top bar by id, and if the bar has no such view
        // the count is not shown. For example, a count of 5 shows as x5.
        TextView hornShow = topLayout.findViewById(R.id.tvHornShow);
        if (hornShow != null) {
            hornShow.setText("x" + hornCount);
        }
    }

    /**
     * A null barrage returns the panel to text input, with type 1 and the text tab selected. Any
     * other barrage is selected and switches the panel to type 3.
     */
    @Override
    public void setSelectBarrage(LivePackData barrage) {
        selectBarrage = barrage;
        if (barrage == null) {
            inputType = 1;
            topLayout.selectText();
        } else {
            inputType = 3;
            topLayout.setSelectBarrage(barrage);
        }
    }

    @Override
    public LivePackData getSelectBarrage() {
        return selectBarrage;
    }

    @Override
    public LiveChatTopLayout getLivChatTop() {
        return topLayout;
    }

    @Override
    public void setOnSendListener(OnClickListener l) {
        sendText.setOnClickListener(l);
    }

    @Override
    public void setOnHornShowClickListener(OnClickListener l) {
        topLayout.setOnHornShowClickListener(l);
    }

    @Override
    public void setOnHornClickListener(OnClickListener l) {
        // The type and the selection change before the caller's listener runs, so that listener
        // already sees inputType 2 and no barrage.
        topLayout.setOnHornClickListener(v -> {
            inputType = 2;
            selectBarrage = null;
            topLayout.selectHorn();
            l.onClick(v);
        });
    }

    @Override
    public void setOnVipListener(OnClickListener l) {
        vipIcon.setOnClickListener(l);
    }

    @Override
    public void setOnBarrageClickListener(OnClickListener l) {
        // Unlike horn and text clicks, this passes the listener straight through and leaves
        // inputType alone. Type 3 is set only when setSelectBarrage gets a barrage.
        topLayout.setOnBarrageClickListener(l);
    }

    @Override
    public void setOnTextClickListener(OnClickListener l) {
        topLayout.setOnTextClickListener(v -> {
            inputType = 1;
            selectBarrage = null;
            topLayout.selectText();
            l.onClick(v);
        });
    }

    public void setOnAnimationPrefClickListener(OnClickListener l) {
        animationPrefIcon.setOnClickListener(l);
    }

    public void setAnimationPrefSelected(boolean selected) {
        animationPrefIcon.setSelected(selected);
    }
}

/*
 * Base chat input panel as a frame layout; subclasses supply the text field, emoji icon, typed
 * content, chosen text color, nickname, horn count and selected barrage pack. The listener setters
 * and the barrage setter do nothing here, so a subclass that doesn't override them drops what it
 * is given.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.match.ChatTxtColor;
import com.galvarel.app.base.baselib.data.match.LivePackData;
import com.galvarel.app.base.baselib.widget.chat.LiveChatTopLayout;

import java.util.List;

public abstract class ChatLayout extends FrameLayout {
    public ChatLayout(Context context) {
        super(context);
    }

    /**
     * Passes a default style attribute of 0 so both two-argument and three-argument construction
     * reach the same super constructor.
     */
    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getInputType();

    public abstract EditText getEditTextView();

    public abstract View getEmojiIconView();

    public abstract String getInputContent();

    public abstract String getSelectChatColor();

    public abstract void setTextColors(List<ChatTxtColor.ColorList> colorLists);

    public abstract void setNickName(String nickName);

    public abstract void setHornCount(long hornCount);

    /**
     * The base ignores the pack, while getSelectBarrage stays abstract, so each subclass decides
     * what it reports.
     */
    public void setSelectBarrage(LivePackData barrage) {

    }

    public void setOnSendListener(OnClickListener l) {

    }

    public void setOnHornShowClickListener(OnClickListener l) {

    }

    public void setOnHornClickListener(OnClickListener l) {

    }

    public void setOnVipListener(OnClickListener l) {

    }

    public void setOnBarrageClickListener(OnClickListener l) {

    }

    public void setOnTextClickListener(OnClickListener l) {
    }

    public void setOnColorClickListener(OnClickListener listener) {
    }

    public abstract LivePackData getSelectBarrage();

    // getter
    public LiveChatTopLayout getLivChatTop() {
        // The base returns null, so callers must handle a layout without a top section.
        return null;
    }


}

package com.galvarel.app.base.baselib.base.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.match.ChatTxtColor;
import com.galvarel.app.baselib.R;

import java.util.List;

/**
 * The text colours that a chat message can take: one swatch each, the chosen one framed.
 */
public class LiveChatColorAdapter extends BaseQuickAdapter<ChatTxtColor.ColorList, BaseViewHolder> {

    public LiveChatColorAdapter(List<ChatTxtColor.ColorList> data) {
        super(R.layout.item_live_chat_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTxtColor.ColorList item) {
        View swatch = helper.getView(R.id.v_chat_color);
        GradientDrawable shape = new GradientDrawable();
        try {
            shape.setColor(Color.parseColor(item.getValue()));
        } catch (RuntimeException e) {
            shape.setColor(Color.GRAY);
        }
        swatch.setBackground(shape);
        helper.getView(R.id.fl_chat_color).setBackgroundColor(item.isClick() ? Color.BLACK : Color.TRANSPARENT);
    }
}

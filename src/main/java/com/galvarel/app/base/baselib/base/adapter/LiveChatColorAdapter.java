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
 * The text colours that a chat message can take: one swatch each, the chosen one framed. When the list holds
 * nobility colours (vip), those that the user may not use (status other than 1) show dimmed.
 */
public class LiveChatColorAdapter extends BaseQuickAdapter<ChatTxtColor.ColorList, BaseViewHolder> {

    private boolean vip;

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
        swatch.setAlpha(vip && !"1".equals(item.getStatus()) ? 0.4f : 1f);
        helper.getView(R.id.fl_chat_color).setBackgroundColor(item.isClick() ? Color.BLACK : Color.TRANSPARENT);
    }

    public void setVip(boolean vip) {
        this.vip = vip;
        notifyDataSetChanged();
    }
}

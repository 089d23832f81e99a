/*
 * Binds system messages into rows with an icon chosen from the numeric message type, the message
 * content, and a time label. The time label is shown only when it differs from the previous row's
 * time, so consecutive messages carrying the same time string are grouped under one label.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.MessageEntity;
import unnamed.ViewUtils;

public class SystemMesListAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    public SystemMesListAdapter(@Nullable List<MessageEntity> data) {
        super(R.layout.item_system_mes_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item, int position) {
        int type = item.getType(); // 按消息类型设置图标
        // Types 0, 1 and any unlisted value, including 7 and 8, share the same default icon, and
        // types 9 to 11 share the detail icon.
        switch (type) {
            case 0:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            case 1:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            case 2:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_dz);
                break;
            case 3:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_jb);
                break;
            case 4:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_yhpl);
                break;
            case 5:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_gx);
                break;
            case 6:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_gz);
                break;
            case 9:
            case 10:
            case 11:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_user_message_detail);
                break;
            default:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
        }
        // Row 0 always shows its time. Later rows hide it only on an exact string match with the
        // row above. For times "10:00", "10:00", "11:00", the label shows on rows 0 and 2 only. An
        // empty time never hides the label.
        if (position != 0 && !TextUtils.isEmpty(item.getTime()) && item.getTime().equals(mData.get(position - 1).getTime())) {
            ViewUtils.setViewVisibility(helper.getView(R.id.tvMsgTime), View.GONE);
        } else {
            ViewUtils.setViewVisibility(helper.getView(R.id.tvMsgTime), View.VISIBLE);
            // Text is set only in the visible branch, so a hidden label may keep a recycled value
            // but takes no space.
            helper.setText(R.id.tvMsgTime, item.getTime());
        }
        helper.setText(R.id.tvMsgContent, item.getContent());
    }
}

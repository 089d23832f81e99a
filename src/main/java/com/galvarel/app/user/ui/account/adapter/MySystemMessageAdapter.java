/*
 * Binds system messages to rows that show the formatted creation time and the content. The two
 * divider views are toggled by the row's position in the list.
 */
package com.galvarel.app.user.ui.account.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.DateUtil;
import unnamed.DateFormatter;
import unnamed.SystemMessage;

/**
 * 系统消息adapter
 */
public class MySystemMessageAdapter extends BaseQuickAdapter<SystemMessage, BaseViewHolder> {


    public MySystemMessageAdapter(@Nullable List<SystemMessage> data) {
        super(R.layout.item_my_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessage item, int position) {
        helper.setText(R.id.tv_msg_time, DateFormatter.format(DateUtil.TimeConverter.toTimestamp(item.getCreateTime())));
        helper.setText(R.id.tv_msg_conent, item.getContent());
        // The top divider is hidden only on the first row.
        helper.setGone(R.id.view_devider, position == 0);
        // The second divider shows only on the last row; with 3 items, only position 2 shows it.
        helper.setGone(R.id.view_devider_1, position != mData.size() - 1);

    }
}

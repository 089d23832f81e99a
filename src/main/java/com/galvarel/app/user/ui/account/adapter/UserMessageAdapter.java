/*
 * Shows messages as plain rows with no type-based icons, time grouping or navigation. Every bind
 * overwrites all three text fields, so recycled rows never show a previous message's text.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.MessageEntity;

/**
 * Binds each message's title, time and content into item_user_message. Rows have no click handling here.
 */
public class UserMessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    private Context context;

    public UserMessageAdapter(Context context, @Nullable List<MessageEntity> data) {
        super(R.layout.item_user_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item, int position) {
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        helper.setText(R.id.tvMsgTime,item.getTime());
        helper.setText(R.id.tvMsgContent, item.getContent());
    }


}

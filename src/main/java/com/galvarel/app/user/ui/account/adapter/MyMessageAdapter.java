/*
 * Binds like and reply messages to item_my_message rows. The title depends on whether the
 * message's user is the current user, and on the type chosen at construction: type 0 builds a
 * "liked me" line with no content, and any other type builds a "replied to me:" line followed by
 * the content. The reply line is hidden when empty, and taps on the middle section and on the root
 * both go to the adapter's item child click listener with the bound position.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.DateUtil;
import unnamed.DateFormatter;
import unnamed.MessageList;

/**
 * 消息adapter
 */
public class MyMessageAdapter extends BaseQuickAdapter<MessageList.MessageItem, BaseViewHolder> {
    /**
     * 0 selects like messages; any other value selects replies.
     */
    private int type;
    private String userId;

    public MyMessageAdapter(@Nullable List<MessageList.MessageItem> data, int type, String userId) {
        super(R.layout.item_my_message, data);
        this.type = type;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageList.MessageItem item, int position) {
        helper.setText(R.id.tv_msg_reply, item.getReply());
        helper.setGone(R.id.tv_msg_reply, TextUtils.isEmpty(item.getReply()));
        helper.setText(R.id.tv_origion_msg, item.getOriginMsg());
        helper.setText(R.id.tv_msg_time1, DateFormatter.format(DateUtil.TimeConverter.toTimestamp(item.getCreateTime())));
        // getUserId() must not be null, and the current user's own messages get plain, uncoloured
        // text.
        if (item.getUserId().equals(userId)) {
            helper.setText(R.id.tv_msg_title, item.getNickname() + " " + item.getContent());
        } else {
            helper.setText(R.id.tv_msg_title, getTextSpanable(item.getNickname(), type == 0, type == 0 ? "" : item.getContent()));
        }
        helper.getView(R.id.clt_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A child click listener must be registered before rows are tapped, because the
                // returned listener is not null-checked.
                getOnItemChildClickListener().onItemChildClick(MyMessageAdapter.this, view, position);
            }
        });
        helper.getView(R.id.view_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnItemChildClickListener().onItemChildClick(MyMessageAdapter.this, view, position);
            }
        });
    }

    /**
     * Builds "name 赞了我  " (with no content) or "name 回复我: content".
     */
    public SpannableString getTextSpanable(String name, boolean isS, String replyContent) {
        SpannableString spannableString = new SpannableString(name + (isS ? " 赞了我  " : " 回复我: ") + replyContent);
        // Colours the four characters after the name and its space. With a 3-character name the
        // span covers indices 4 to 8 exclusive, which is "赞了我 " for likes and "回复我:" for replies.
        // The colour depends on dark mode.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(SkinManager.getInstance().isDarkMode() ? "#66ffffff" : "#74829B")), name.length() + 1,
                name.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}

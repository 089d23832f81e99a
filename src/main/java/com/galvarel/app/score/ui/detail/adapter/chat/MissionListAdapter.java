package com.galvarel.app.score.ui.detail.adapter.chat;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.score.R;

import unnamed.OnChatLongClickListener;
import unnamed.OnLiveChatClickListener;

/**
 * The match chat's message rows (view type 0): the sender's name (the anchor's in another colour) and the text; a
 * message that failed to send (status 2) shows a retry. A tap on the name reports click type 0 (the user's
 * actions), a tap on the row type 3 (the message's actions), a long press the row; a retry marks the row sending
 * again and reports its position, so that only this row is redrawn.
 */
public class MissionListAdapter extends BaseItemProvider<ChatMsgBody, BaseViewHolder> {

    /** Told the position of a row whose look has changed. */
    public interface OnItemChangedListener {
        void onItemChanged(Integer position);
    }

    private static final int ANCHOR_COLOR = 0xFFFE9100;
    private static final int NAME_COLOR = 0xFF5383FF;

    private final Activity activity;
    private final String anchorId;
    private OnItemChangedListener onItemChangedListener;
    private OnChatLongClickListener longChatClickListener;
    private LiveChatHolder.OnRetryListener onRetryListener;
    private OnLiveChatClickListener onLiveChatClickListener;

    public MissionListAdapter(Activity activity, String anchorId) {
        this.activity = activity;
        this.anchorId = anchorId;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_match_chat_text;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMsgBody data, int position) {
        boolean anchor = !TextUtils.isEmpty(anchorId) && anchorId.equals(data.getUserId());
        helper.setText(R.id.tv_chat_nick, data.getNickName() + ": ");
        helper.setTextColor(R.id.tv_chat_nick, anchor ? ANCHOR_COLOR : NAME_COLOR);
        helper.setText(R.id.tv_chat_content, data.getContent());
        helper.getView(R.id.tv_chat_nick).setOnClickListener(v -> {
            if (onLiveChatClickListener != null) {
                onLiveChatClickListener.onLiveChatClick(data, 0, position);
            }
        });
        View retry = helper.getView(R.id.tv_chat_retry);
        retry.setVisibility(data.getStatus() == 2 ? View.VISIBLE : View.GONE);
        retry.setOnClickListener(v -> {
            if (activity.isFinishing() || onRetryListener == null) {
                return;
            }
            onRetryListener.onRetry(data);
            if (onItemChangedListener != null) {
                onItemChangedListener.onItemChanged(position);
            }
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, ChatMsgBody data, int position) {
        if (onLiveChatClickListener != null) {
            onLiveChatClickListener.onLiveChatClick(data, 3, position);
        }
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, ChatMsgBody data, int position) {
        if (longChatClickListener == null) {
            return false;
        }
        longChatClickListener.onChatLongClick(data, position, 0);
        return true;
    }

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    public void setLongChatClickListener(OnChatLongClickListener longChatClickListener) {
        this.longChatClickListener = longChatClickListener;
    }

    public void setOnRetryListener(LiveChatHolder.OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void setOnLiveChatClickListener(OnLiveChatClickListener onLiveChatClickListener) {
        this.onLiveChatClickListener = onLiveChatClickListener;
    }
}

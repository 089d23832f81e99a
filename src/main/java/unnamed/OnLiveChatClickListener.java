package unnamed;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;

/**
 * Told when a chat row (or a part of it: the name, a link, a gift ...) is tapped: the message, what was tapped and
 * the row. The chat adapters call it as onLiveChatClick or onChatClick; a screen implements the form it names.
 */
public interface OnLiveChatClickListener {
    default void onClick(ChatMsgBody msg, int clickType, int position) {
    }

    default void onLiveChatClick(ChatMsgBody msg, int clickType, int position) {
        onClick(msg, clickType, position);
    }

    default void onChatClick(ChatMsgBody msg, int clickType, int position) {
        onLiveChatClick(msg, clickType, position);
    }
}

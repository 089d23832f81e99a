package unnamed;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;

/**
 * Told when a chat row is long-pressed. The chat adapters call it as onChatLongClick; a screen implements either
 * form.
 */
public interface OnChatLongClickListener {
    default void onLongClick(ChatMsgBody msg, int first, int second) {
    }

    default void onChatLongClick(ChatMsgBody msg, int first, int second) {
        onLongClick(msg, first, second);
    }
}

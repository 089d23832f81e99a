package unnamed;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;

/** Takes the chat messages that arrive in the joined chat rooms. */
public interface ChatMessageConsumer {
    void accept(ChatMsgBody body);
}

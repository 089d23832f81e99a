package unnamed;

import com.galvarel.app.base.common.im.ry.RyMessageReceive;

/** Hands the chat messages received through the IM client (RyMessageReceive) to the consumer set last. */
public class ImMessageListener {

    private static final ImMessageListener INSTANCE = new ImMessageListener();

    public static ImMessageListener getInstance() {
        return INSTANCE;
    }

    public void addConsumer(ChatMessageConsumer consumer) {
        RyMessageReceive.getInstance().removeChatMessageListener();
        RyMessageReceive.getInstance().setChatMsgCallback(consumer);
    }

    /** No more chat messages are handed on. */
    public void clear() {
        RyMessageReceive.getInstance().removeChatMessageListener();
    }
}

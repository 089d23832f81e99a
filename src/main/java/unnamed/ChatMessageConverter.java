package unnamed;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.google.gson.Gson;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Reads a chat room's text message: its text is the JSON of the ChatMsgBody that the sender wrote. */
public class ChatMessageConverter {

    /** The body of a text message (its msgUid the IM message's); null for another kind of message or a text that is not such JSON. */
    public static ChatMsgBody convert(Message message) {
        if (message == null || !(message.getContent() instanceof TextMessage)) {
            return null;
        }
        try {
            ChatMsgBody body = new Gson().fromJson(((TextMessage) message.getContent()).getContent(), ChatMsgBody.class);
            if (body != null && body.getMsgUid() == null) {
                body.setMsgUid(message.getUId());
            }
            return body;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

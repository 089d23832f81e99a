package unnamed;

import io.rong.imlib.model.Message;

/** A received IM message as the chat body the rooms are told of: its id, sender, time and room. */
public class ImMessageParser {

    public static CommonMsgBody parse(Message message) {
        if (message == null) {
            return null;
        }
        CommonMsgBody body = new CommonMsgBody();
        body.setMessageId(message.getMessageId());
        body.setUid(message.getUId());
        body.setSentTime(message.getSentTime());
        body.setTargetId(message.getTargetId());
        return body;
    }
}

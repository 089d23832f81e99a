package io.rong.imlib.model;

/** Stand-in for RongCloud IMLib's Message: a message body with its conversation, sender, ids and sent time. */
public class Message {
    private String targetId;
    /**
     * Set only by obtain, and this stub has no getConversationType to read it back, unlike
     * RongCloud's Message, which has one.
     */
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private int messageId;
    private String senderUserId;
    private String uId;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }


    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}

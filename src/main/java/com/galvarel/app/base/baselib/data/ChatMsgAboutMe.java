/*
 * Wraps a chat message together with its position in a message list and a flag for whether it
 * concerns the current user. Every field is set in the constructor and can be replaced through its
 * setter, and each SerializedName keeps the JSON key the same as the field name.
 */
package com.galvarel.app.base.baselib.data;

import com.google.gson.annotations.SerializedName;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;

public class ChatMsgAboutMe {

    @SerializedName("chatMsg")
    private ChatMsgBody chatMsg;
    /**
     * Index of chatMsg in the list it was taken from; nothing here checks it against that list.
     */
    @SerializedName("currentMsgInListIndex")
    private int currentMsgInListIndex;

    @SerializedName("isAboutMeMessage")
    private boolean isAboutMeMessage;//这个消息 是否是有关于自己的?

    public ChatMsgAboutMe(ChatMsgBody chatMsg, int currentMsgInListIndex, boolean isAboutMeMessage) {
        this.chatMsg = chatMsg;
        this.currentMsgInListIndex = currentMsgInListIndex;
        this.isAboutMeMessage = isAboutMeMessage;
    }

    public ChatMsgBody getChatMsg() {
        return chatMsg;
    }

    public int getCurrentMsgInListIndex() {
        return currentMsgInListIndex;
    }

    public boolean isAboutMeMessage() {
        return isAboutMeMessage;
    }

    /**
     * The setter drops the "is" prefix while the getter keeps it, so the pair is
     * isAboutMeMessage() and setAboutMeMessage().
     */
    public void setAboutMeMessage(boolean aboutMeMessage) {
        isAboutMeMessage = aboutMeMessage;
    }

    public void setChatMsg(ChatMsgBody chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setCurrentMsgInListIndex(int currentMsgInListIndex) {
        this.currentMsgInListIndex = currentMsgInListIndex;
    }

    /**
     * Prints chatMsg through its own toString, or as "null", together with the index; the about-me
     * flag is not printed.
     */
    @Override
    public String toString() {
        return "ChatMsgAboutMe{" +
                "chatMsg=" + chatMsg +
                ", currentMsgInListIndex=" + currentMsgInListIndex +
                '}';
    }
}

/*
 * Contract for managing a chat message list: a mute flag, appending, replacing and clearing
 * messages, and a teardown call.
 */
package com.galdanex.sports1.base.event;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;

import java.util.List;

public interface IChatAdminManager {

    /**
     * 改变全体禁言
     */
    void setMute(boolean mute);


    /**
     * 添加一条消息
     */
    void addChatMessage(ChatMsgBody chatMsgBody);

    /**
     * 替换所有
     */
    void replaceChatMessage(ChatMsgBody chatMsgBody, List<ChatMsgBody> chatMsgBodies);
    //清空消息
    void clearChat();


    void onDestroy();


}

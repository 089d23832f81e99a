/*
 * Verifies one incoming chat message and, if it passes, publishes it.
 * IMMessageService.dispatchChatMessage submits it to TaskExecutor with the same body for both
 * constructor arguments. doInThread decides acceptance: a type-14 message from the signed-in user
 * passes directly, and everything else goes through IMMessageService.isMessageValid. doInUIThread
 * posts the accepted body on KEY_IMReceiveChatMessageObserver.
 */
package com.galvarel.app.xmsport.service;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import unnamed.ThreadTask;
import unnamed.UserManager;

class ChatMessageTask extends ThreadTask<ChatMsgBody, Boolean> {
    /**
     * Kept separately from the superclass argument; this is the body that gets posted and checked
     * for type and sender.
     */
    final ChatMsgBody msgBody;

    ChatMessageTask(ChatMsgBody arg, ChatMsgBody msgBody) {
        super(arg);
        this.msgBody = msgBody;
    }

    @Override
    public Boolean doInThread(ChatMsgBody chatMsgBody) {
        boolean result;
        // The sender check compares the body's user id string with the signed-in uid turned into
        // text, e.g. uid 1024 matches userId "1024". Such messages skip signature verification.
        if (msgBody.getMsgType() == 14 && UserManager.getUser() != null
                && msgBody.getUserId().equals("" + UserManager.getUser().getUid())) {
            result = true;
        } else {
            result = IMMessageService.isMessageValid(chatMsgBody);
            if (msgBody != null) {
                Logan.d("IMMessageService", "验签结果result=" + result + "//content=" + msgBody.toString());
            }
        }
        return result;
    }

    @Override
    public void doInUIThread(Boolean arg) {
        // A false result drops the message without any further notice.
        if (arg) {
            // 验签成功的
            LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(msgBody);
        }
    }
}

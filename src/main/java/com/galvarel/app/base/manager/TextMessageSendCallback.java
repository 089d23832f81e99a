/*
 * Relays the result of sending one text message to an ApiCallback, and on success copies the
 * values the SDK assigned to the sent message into the CommonMsgBody.
 */
package com.galvarel.app.base.manager;

import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import unnamed.ApiCallback;
import unnamed.CommonMsgBody;

class TextMessageSendCallback implements IRongCallback.ISendMessageCallback {
    final RongManager manager;
    final CommonMsgBody commonMsgBody;
    final TextMessage messageContent;
    /**
     * A raw ApiCallback. It must be non-null, because both outcomes call it without a check.
     */
    final ApiCallback apiCallback;

    TextMessageSendCallback(RongManager manager, CommonMsgBody commonMsgBody, TextMessage messageContent, ApiCallback apiCallback) {
        this.manager = manager;
        this.commonMsgBody = commonMsgBody;
        this.messageContent = messageContent;
        this.apiCallback = apiCallback;
    }

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        Logan.i0("消息发送失败", this.messageContent);
        Logan.i0("消息发送失败", errorCode);
        // Forwards the SDK error's numeric value and message as the failure code and text.
        this.apiCallback.onFailed(errorCode.getValue(), errorCode.getMessage());
    }

    @Override
    public void onSuccess(Message message) {
        // The body handed to apiCallback is the same object given to the constructor, now filled
        // with the message id, UId, sent time and target id.
        this.commonMsgBody.setMessageId(message.getMessageId());
        this.commonMsgBody.setUid(message.getUId());
        this.commonMsgBody.setSentTime(message.getSentTime());
        this.commonMsgBody.setTargetId(message.getTargetId());
        Logan.i0("消息发送成功", this.messageContent);
        this.apiCallback.onSuccess(this.commonMsgBody);
    }
}

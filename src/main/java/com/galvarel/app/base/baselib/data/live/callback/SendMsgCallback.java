package com.galvarel.app.base.baselib.data.live.callback;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;

/** The steps of one chat message that the user sends: shown as pending, sent, failed, or taken away. */
public interface SendMsgCallback {

    void onSending(ChatMsgBody body);

    void onSuccess(ChatMsgBody body);

    void onFailed(ChatMsgBody body, int code, String msg);

    void onDelete(ChatMsgBody body);
}

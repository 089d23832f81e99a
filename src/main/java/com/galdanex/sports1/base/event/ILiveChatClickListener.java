/*
 * Click callback carrying the message, the clicked view id and the position.
 */
package com.galdanex.sports1.base.event;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;

public interface ILiveChatClickListener {
    void onClick(ChatMsgBody chatMsgBody, int viewId, int position);
}

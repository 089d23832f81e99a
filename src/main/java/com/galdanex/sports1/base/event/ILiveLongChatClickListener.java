/*
 * Long-press callback carrying the message, the pressed view id and the position.
 */
package com.galdanex.sports1.base.event;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;

public interface ILiveLongChatClickListener {
    void onLongClick(ChatMsgBody chatMsgBody, int viewId, int position);
}

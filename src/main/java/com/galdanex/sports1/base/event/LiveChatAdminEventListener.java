/*
 * Callback for mute state changes and for successful deletion of messages by id.
 */
package com.galdanex.sports1.base.event;

import java.util.List;

public interface LiveChatAdminEventListener {
    void onMuteStateChanged(boolean mute);
    void onDeleteSuccess(List<String> deleteMessageIdList);
}

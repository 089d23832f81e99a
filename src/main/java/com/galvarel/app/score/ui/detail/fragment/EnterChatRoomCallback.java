/*
 * Receives the result of a chat-room join that MatchLiveChatFragment starts. On success it runs
 * EnterChatRoomSuccessTask on the UI thread, unless the host activity is gone, destroyed or
 * finishing. On failure it clears the joined flag and, while the fragment is active, hides the
 * placeholder and shows the join-failed page error.
 */
package com.galvarel.app.score.ui.detail.fragment;

import com.galvarel.app.score.R;
import com.scorenet.sncomponent.loglib.Logan;

import unnamed.ChatRoomCallback;
import unnamed.ResourceUtils;

class EnterChatRoomCallback implements ChatRoomCallback {
    final MatchLiveChatFragment fragment;
    final int resetTime;

    EnterChatRoomCallback(MatchLiveChatFragment fragment, int resetTime) {
        this.fragment = fragment;
        this.resetTime = resetTime;
    }

    @Override
    public void onSuccess() {
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new EnterChatRoomSuccessTask(this));
    }

    @Override
    public void onFail(int code) {
        Logan.d("MatchLiveChatFragment", "enterChatRoom fail");
        fragment.isJoinChatRoom=false;
        if (fragment.isActive()) {
            fragment.placeholder.hide();
            fragment.showPageError(ResourceUtils.getString(R.string.score_join_chat_room_fail));
        }
    }
}

/*
 * Runs on the UI thread after a successful join. A positive resetTime stamps the join time, and
 * the fragment drops entry messages sent before that time. The task then marks the room as joined,
 * which enterMsg requires. If the fragment is active, it clears loading, tells the admin manager
 * about a logged-in user and asks enterMsg to post the entry message.
 */
package com.galvarel.app.score.ui.detail.fragment;

import com.scorenet.sncomponent.loglib.Logan;

import unnamed.UserManager;

class EnterChatRoomSuccessTask implements Runnable {
    final EnterChatRoomCallback callback;
    EnterChatRoomSuccessTask(EnterChatRoomCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.resetTime > 0) {
            callback.fragment.enterChatRoomTime = System.currentTimeMillis();
        }
        Logan.d("MatchLiveChatFragment", "enterChatRoom success");
        callback.fragment.isJoinChatRoom=true;
        if (callback.fragment.isActive()) {
            callback.fragment.placeholder.hide();
            callback.fragment.hidePageLoading();
            if (UserManager.isLogin() && callback.fragment.chatAdminManger != null) {
                callback.fragment.chatAdminManger.onJoinChatRoom();
            }
            callback.fragment.enterMout = callback.fragment.matchLiveChatVM.getMoute(callback.fragment.packs);
            callback.fragment.enterMsg(callback.fragment.enterMout);
        }
    }
}

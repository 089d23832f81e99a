package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;

import java.util.List;

/**
 * The admin actions of a match's chat room, as the live rooms' AdminManager does them: whether the signed-in user
 * manages the room (asked when a signed-in user joins the room and at each sign-in, dropped at sign-out), a chat
 * user's card, an admin taking a user's messages out of the chat.
 */
public class ChatAdminManager extends AdminManager {

    public ChatAdminManager(Activity activity, Fragment fragment, LiveRoomParams params, ChatMuteListener listener) {
        super(activity, fragment, params, listener);
    }

    /** Asked when the signed-in user has joined the room. */
    public void onJoinChatRoom() {
        refresh();
    }

    public void onLoginStateChanged(boolean login) {
        refresh();
    }

    public void showUserActions(ChatMsgBody body) {
        showUserCard(body);
    }

    /** list: the chat's messages. */
    public void onMessageClick(ChatMsgBody body, List<ChatMsgBody> list) {
        deleteUserMessages(body, list);
    }

    public void onDestroy() {
        release();
    }
}

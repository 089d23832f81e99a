package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.base.baselib.data.live.ChatUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's standing in a live room's chat: whether they manage the room (asked from the server for the room's
 * chat) and whether they are muted (the listener is told of each change); a chat user's card; an admin taking a
 * user's messages out of the chat.
 */
public class AdminManager {
    private final Activity activity;
    private final Fragment fragment;
    private final LiveRoomParams params;
    private final ChatMuteListener listener;
    private final LiveHttpApi api = new LiveHttpApi();
    private boolean adminMode;
    private boolean muted;
    private AlertDialog userCard;

    public AdminManager(Activity activity, Fragment fragment, LiveRoomParams params, ChatMuteListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.params = params;
        this.listener = listener;
    }

    public void setAdminMode(boolean adminMode) {
        this.adminMode = adminMode;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (listener != null) {
            listener.onSelfMuteChanged(muted);
        }
    }

    /** Asks the server again whether the logged-in user manages this room. */
    public void refresh() {
        if (UserManager.getUserInfo() == null || UserManager.getUserInfo().getUid() == null) {
            adminMode = false;
            return;
        }
        api.getChatUserInfo(String.valueOf(UserManager.getUserInfo().getUid()), params.getChatId(),
                new ApiCallback<ChatUserInfo>(fragment) {
                    @Override
                    public void onSuccess(ChatUserInfo data) {
                        adminMode = data != null && (data.isRoomAdmin() || data.isSuperAdmin());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    public void onAdminChanged() {
        refresh();
    }

    public void showUserCard(ChatMsgBody body) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        release();
        userCard = new AlertDialog.Builder(activity).setTitle(body.getNickName())
                .setNegativeButton("关闭", null).show();
    }

    /** An admin takes the messages of body's user out of the chat (list: the chat's messages). */
    public void deleteUserMessages(ChatMsgBody body, List<ChatMsgBody> list) {
        if (!adminMode || listener == null || list == null) {
            return;
        }
        List<String> uids = new ArrayList<>();
        for (ChatMsgBody item : list) {
            if (item != null && body.getUserId() != null && body.getUserId().equals(item.getUserId())) {
                uids.add(item.getMsgUid());
            }
        }
        listener.onUsersMuted(uids);
    }

    public void release() {
        if (userCard != null && userCard.isShowing()) {
            userCard.dismiss();
        }
        userCard = null;
    }
}

/*
 * The constructor takes the room's view model from the fragment and registers four observers, one
 * for each answer stream. Calls such as refresh, showUserCard and the card's buttons only send
 * requests; results come back through those observers. The observers then update the shared fields
 * (adminMode, muted, userCard, cardUser) or the open card. showUserCard opens a card and asks for
 * its user; the answer reaches bindCard, and each later action result re-reads that user so the
 * buttons follow the new state.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.base.baselib.data.live.ChatUserInfo;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.vm.LiveChatMuteVM;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's standing in a live room's chat, through the room's LiveChatMuteVM: whether they manage the room (the
 * anchor, a room or super admin, asked from the server) and whether they are muted (the listener is told of each
 * change); a chat user's card, which offers a manager the VM's actions on the user (mute for a chosen time, unmute,
 * kick out, set or unset as room admin, ban, ban or unban the IP and the device), each answer shown; a manager
 * deleting a message, or all of a user's messages, of the chat.
 */
public class AdminManager {
    private final Activity activity;
    private final Fragment fragment;
    private final LiveRoomParams params;
    private final ChatMuteListener listener;
    private final LiveChatMuteVM vm;
    /**
     * Recomputed from the view model's roles on every muteUserDate update, set directly by
     * setAdminMode, or cut down to the anchor check by refresh when signed out; deleteUserMessages
     * does nothing while it is false.
     */
    private boolean adminMode;
    /**
     * Last known mute state of the signed-in user; each update is compared with it so the listener
     * hears only changes.
     */
    private boolean muted;
    /**
     * The open card and the message whose user it shows; the observers re-read or rebind only
     * while both are set and the card is showing. release clears the card but keeps cardUser.
     */
    private AlertDialog userCard;
    private ChatMsgBody cardUser;

    public AdminManager(Activity activity, Fragment fragment, LiveRoomParams params, ChatMuteListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.params = params;
        this.listener = listener;
        // ViewModelProvider scopes the view model to the fragment, so managers built on the same
        // fragment share one instance and its LiveData.
        vm = new ViewModelProvider(fragment).get(LiveChatMuteVM.class);
        vm.setAnchorUserId(params.getAnchorUserId());
        vm.muteUserDate.observe(fragment, info -> {
            // Roles are read again on every update, so a value given to setAdminMode lasts only
            // until the next update.
            adminMode = vm.isRoomAdmin() || vm.isSuperAdmin() || vm.isAnchor();
            // For example, with muted false and an update saying muted, setMuted(true) runs and
            // the listener hears of it once.
            if (info.isMuted() != muted) {
                setMuted(info.isMuted());
            }
            // A card still on screen is re-read so its actions match the new roles.
            if (cardUser != null && userCard != null && userCard.isShowing()) {
                readCardUser();
            }
        });
        vm.targetUserData.observe(fragment, result -> {
            // Failed lookups are ignored; bindCard also drops answers that belong to another user.
            if (result.isSuccess() && result.getData() != null) {
                bindCard(result.getData());
            }
        });
        vm.actionData.observe(fragment, result -> {
            // On success the answer's data is shown, otherwise its message; then the open card is
            // re-read so, for example, unmute appears after a mute.
            ToastUtils.show(result.isSuccess() ? result.getData() : result.getMessage());
            if (cardUser != null && userCard != null && userCard.isShowing()) {
                readCardUser();
            }
        });
        vm.deleteData.observe(fragment, result -> {
            if (result.isSuccess()) {
                // The toast reads "deleted successfully"; the answer's data goes to the listener.
                ToastUtils.show("删除成功");
                if (listener != null) {
                    listener.onUsersMuted(result.getData());
                }
            } else {
                ToastUtils.show(result.getMessage());
            }
        });
    }

    public void setAdminMode(boolean adminMode) {
        // Turning admin mode on asks the server to confirm it; turning it off takes effect at
        // once.
        this.adminMode = adminMode;
        if (adminMode) {
            refresh();
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        // The listener is told on every call, even when the value does not change.
        this.muted = muted;
        if (listener != null) {
            listener.onSelfMuteChanged(muted);
        }
    }

    /** Asks the server again whether the logged-in user manages this room. */
    public void refresh() {
        // Without a sign-in or a user id, no request is sent and only the anchor check decides
        // adminMode.
        if (!vm.isLogin() || TextUtils.isEmpty(vm.getUserId())) {
            adminMode = vm.isAnchor();
            return;
        }
        // The answer arrives through muteUserDate, whose observer sets adminMode and the mute
        // state.
        vm.getCurrentChatUserInfo(params.getRoomId());
    }

    public void onAdminChanged() {
        refresh();
    }

    public void showUserCard(ChatMsgBody body) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Any previous card is closed first, so at most one card is open and userCard always
        // refers to the one on screen.
        release();
        cardUser = body;
        View card = activity.getLayoutInflater().inflate(R.layout.dialog_live_user_card, null);
        ((TextView) card.findViewById(R.id.tv_card_name)).setText(body.getNickName());
        ((TextView) card.findViewById(R.id.tv_card_uid)).setText("ID:" + body.getUserId());
        // Room values are read once here, and every button on this card uses these copies.
        String roomId = params.getRoomId();
        String roomName = params.getTitle();
        String uid = body.getUserId();
        card.findViewById(R.id.tv_card_mute).setOnClickListener(v -> chooseMuteTime(uid));
        card.findViewById(R.id.tv_card_unmute).setOnClickListener(v -> vm.sendUnmuteUser(roomId, roomName, uid));
        card.findViewById(R.id.tv_card_kick).setOnClickListener(v -> vm.sendKickOutRoom(roomId, roomName, body.getNickName(), uid));
        card.findViewById(R.id.tv_card_admin).setOnClickListener(v -> vm.setRoomAdmin(roomId, roomName, uid));
        card.findViewById(R.id.tv_card_unadmin).setOnClickListener(v -> vm.unSetRoomAdmin(roomId, roomName, uid));
        card.findViewById(R.id.tv_card_block).setOnClickListener(v -> vm.sendBlockUser(roomId));
        // Given to the IP and device ban calls; the card closes when the view model reports true.
        ChatManageHelper.OnActionResultListener closeCard = close -> {
            if (close) {
                release();
            }
        };
        card.findViewById(R.id.tv_card_ban_ip).setOnClickListener(v -> vm.sendBanIP(roomId, roomName, uid, closeCard));
        card.findViewById(R.id.tv_card_unban_ip).setOnClickListener(v -> vm.sendUnBanIP(roomId, roomName, uid, closeCard));
        card.findViewById(R.id.tv_card_ban_device).setOnClickListener(v -> vm.sendBanDevice(roomId, roomName, uid, closeCard));
        card.findViewById(R.id.tv_card_unban_device).setOnClickListener(v -> vm.sendUnBanDevice(roomId, roomName, uid, closeCard));
        card.findViewById(R.id.tv_card_close).setOnClickListener(v -> release());
        // show() returns the dialog already shown, which the isShowing checks elsewhere rely on.
        userCard = new AlertDialog.Builder(activity).setView(card).show();
        // Without a known role, roles are requested again so the card's actions can be shown
        // correctly when the answer arrives.
        if (!vm.hasRole()) {
            refresh();
        }
        // The target's state comes back through targetUserData, whose observer calls bindCard.
        readCardUser();
    }

    private void readCardUser() {
        // Needs cardUser to be set; every caller ensures this, either by setting it first or by
        // checking it.
        vm.getTargetUserInfo(cardUser.getUserId(), params.getRoomId(), cardUser.getNobleLevel(), cardUser.getWealthImgUrl());
    }

    /** The card shows the user's state; a manager gets the actions that fit it (not on themselves or the anchor). */
    private void bindCard(ChatUserInfo info) {
        // Drops answers for a closed card or for another user, such as a late answer that arrives
        // after the card has switched users.
        if (userCard == null || !userCard.isShowing() || cardUser == null || !cardUser.getUserId().equals(info.getUserId())) {
            return;
        }
        ((TextView) userCard.findViewById(R.id.tv_card_state)).setText(
                (info.isRoomAdmin() ? "房管 " : "") + (info.isMuted() ? "已禁言" : ""));
        // For example, a room admin opening the anchor's card, or their own card, gets no actions.
        boolean manage = (vm.isRoomAdmin() || vm.isSuperAdmin() || vm.isAnchor())
                && !info.getUserId().equals(vm.getUserId()) && !vm.isAnchor(info.getUserId());
        userCard.findViewById(R.id.layout_card_actions).setVisibility(manage ? View.VISIBLE : View.GONE);
        // Each pair of opposite buttons shows only one, chosen by the target's state: a muted user
        // shows unmute, and a room admin shows unset.
        userCard.findViewById(R.id.tv_card_mute).setVisibility(info.isMuted() ? View.GONE : View.VISIBLE);
        userCard.findViewById(R.id.tv_card_unmute).setVisibility(info.isMuted() ? View.VISIBLE : View.GONE);
        userCard.findViewById(R.id.tv_card_admin).setVisibility(info.isRoomAdmin() ? View.GONE : View.VISIBLE);
        userCard.findViewById(R.id.tv_card_unadmin).setVisibility(info.isRoomAdmin() ? View.VISIBLE : View.GONE);
    }

    /** The mute times the VM offers; the chosen one mutes the user. */
    private void chooseMuteTime(String uid) {
        // Labels come from each item's toString, and the tapped index picks the same item; its
        // minutes go to the view model as text, for example 30 becomes "30".
        MuteTimeItem[] times = vm.getWhells();
        String[] names = new String[times.length];
        for (int i = 0; i < times.length; i++) {
            names[i] = times[i].toString();
        }
        new AlertDialog.Builder(activity).setTitle("禁言时长").setItems(names, (d, which) ->
                vm.sendMuteUser(params.getRoomId(), params.getTitle(), uid, String.valueOf(times[which].getMinutes()))).show();
    }

    /** A manager deletes this message (body) of the chat, or all of its user's messages (list: the chat's messages). */
    public void deleteUserMessages(ChatMsgBody body, List<ChatMsgBody> list) {
        // Nothing happens unless the user manages the room and the activity can still show a
        // dialog.
        if (!adminMode || activity == null || activity.isFinishing()) {
            return;
        }
        // Collects every message in the list whose user id equals body's. A null list gives an
        // empty batch, and a body with no user id matches nothing. The batch is fixed when the
        // menu opens.
        List<ChatMsgBody> users = new ArrayList<>();
        for (ChatMsgBody item : list == null ? new ArrayList<ChatMsgBody>() : list) {
            if (item != null && body.getUserId() != null && body.getUserId().equals(item.getUserId())) {
                users.add(item);
            }
        }
        String roomId = params.getRoomId();
        // Choice 0 deletes only this message by its message uid and content; choice 1 deletes the
        // whole collected batch.
        new AlertDialog.Builder(activity).setItems(new String[]{"删除这条消息", "删除TA的全部消息"}, (d, which) -> {
            if (which == 0) {
                vm.deleteItem(roomId, params.getTitle(), body.getMsgUid(), body.getContent());
            } else {
                vm.deleteBatch(roomId, params.getTitle(), users, body.getNickName());
            }
        }).show();
    }

    public void release() {
        if (userCard != null && userCard.isShowing()) {
            userCard.dismiss();
        }
        // Dropping the reference makes the observers and bindCard skip the card from now on.
        userCard = null;
    }
}

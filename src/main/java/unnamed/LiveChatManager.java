package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.baselib.data.live.callback.SendMsgCallback;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The live room's chat connection: joins the room's IM chat room when created, hands the chat messages that IM
 * delivers ("KEY_IMReceiveChatMessageObserver") to the room while the room lives, and sends the user's messages
 * (as JSON of the message body) into the chat room. Nothing is delivered once the fragment is detached.
 */
public class LiveChatManager {

    public interface ReceiveCallback {
        void onReceive(ChatMsgBody chatMsgBody);
    }

    private final Fragment fragment;
    private final String chatId;
    private ChatRoomCallback roomCallback;
    private ReceiveCallback receiveCallback;
    private boolean joined;

    public LiveChatManager(LifecycleOwner owner, Fragment fragment, String chatId) {
        this.fragment = fragment;
        this.chatId = chatId;
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observe(owner, body -> {
            if (receiveCallback != null && fragment.isAdded()) {
                receiveCallback.onReceive(body);
            }
        });
        enter();
    }

    public void setRoomCallback(ChatRoomCallback roomCallback) {
        this.roomCallback = roomCallback;
    }

    public void setReceiveCallback(ReceiveCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    private void enter() {
        if (chatId == null || chatId.isEmpty()) {
            return;
        }
        ChatRoomManager.getInstance().enterChatRoom(chatId, 0, new ChatRoomCallback() {
            @Override
            public void onSuccess() {
                joined = true;
                if (roomCallback != null && fragment.isAdded()) {
                    roomCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(int code) {
                joined = false;
                if (roomCallback != null && fragment.isAdded()) {
                    roomCallback.onFailed(code);
                }
            }
        });
    }

    /** Whether the room's chat room has been joined. */
    public boolean isConnected() {
        return joined;
    }

    /** Whether messages can be sent: the chat room is joined. */
    public boolean isReady() {
        return joined;
    }

    /** Leaves the chat room and joins it again (after the user changed). */
    public void reset() {
        leave();
        enter();
    }

    public void leave() {
        joined = false;
        if (chatId == null || chatId.isEmpty()) {
            return;
        }
        ChatRoomManager.getInstance().leaveChatRoom(chatId, new ChatRoomCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code) {
            }
        });
    }

    public void sendChatMsg(@NonNull ChatMsgBody body, SendMsgCallback callback) {
        if (callback != null) {
            callback.onSending(body);
        }
        String json = new Gson().toJson(body);
        ChatRoomManager.getInstance().sendMessage(chatId, json, new SendMessageCallback() {
            @Override
            public void onSuccess(long msgId, String fromAccount, String msgUid, long time) {
                body.setMsgUid(msgUid);
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFail(int code) {
                if (callback != null) {
                    callback.onFailed(body, code, "发送失败");
                }
            }
        });
    }
}

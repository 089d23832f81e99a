package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;

/**
 * Stand-in for the RongCloud IM SDK client (RongIMClient), working in this process only, as there is no RongCloud
 * server here. connect succeeds for any non-empty token (the token stands for the user id; a second connect while
 * connected succeeds for the same user and answers RC_CONNECTION_EXIST for another); joinChatRoom and quitChatRoom keep the set of joined rooms and tell the chat
 * room action listener; sendMessage to a joined chat room succeeds and hands the message to every registered receive
 * listener, as the room's other members would get it, and stays in the room's history: a later join hands the
 * joiner the room's last messages (defMessageCount: -1 none, 0 the SDK's default 10, at most 50), as messages
 * received. Sending while not connected, or to a room not joined, fails.
 * Callbacks and deliveries run on the main thread, as the SDK's do.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<io.rong.imlib.listener.OnReceiveMessageWrapperListener> RECEIVE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger MESSAGE_IDS = new AtomicInteger();
    private static volatile ConnectionStatusListener connectionStatusListener;
    private static volatile ChatRoomActionListener chatRoomActionListener;
    private static volatile String appKey;
    private static final java.util.Map<String, List<Message>> HISTORY = new java.util.concurrent.ConcurrentHashMap<>();

    private final Set<String> joinedRooms = new CopyOnWriteArraySet<>();
    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private volatile String userId;
    private volatile boolean reconnectKickEnable;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Only the key is kept here; the context is ignored and nothing is set up, whereas the SDK's
     * init prepares its client with both.
     */
    public static void init(Context context, String key) {
        appKey = key;
    }

    /**
     * An empty body: the type is not registered here, unlike the SDK, which needs each custom
     * message type registered before it can send or parse it.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    public static void connect(final String token, final ConnectCallback callback) {
        onMain(() -> {
            if (INSTANCE.status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                if (callback != null) {
                    // the same user's connection is there already: signed in
                    if (token != null && token.equals(INSTANCE.userId)) {
                        callback.onSuccess(INSTANCE.userId);
                    } else {
                        callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                    }
                }
                return;
            }
            if (token == null || token.isEmpty()) {
                INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
                return;
            }
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            }
            INSTANCE.userId = token;
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) {
                callback.onSuccess(token);
            }
        });
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setChatRoomActionListener(ChatRoomActionListener listener) {
        chatRoomActionListener = listener;
    }

    public static boolean addOnReceiveMessageListener(io.rong.imlib.listener.OnReceiveMessageWrapperListener listener) {
        if (listener == null || RECEIVE_LISTENERS.contains(listener)) {
            return false;
        }
        return RECEIVE_LISTENERS.add(listener);
    }

    public static boolean removeOnReceiveMessageListener(io.rong.imlib.listener.OnReceiveMessageWrapperListener listener) {
        return RECEIVE_LISTENERS.remove(listener);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /**
     * The flag is stored but nothing here reads it; in the SDK it decides whether a reconnect
     * kicks the other device offline.
     */
    public void setReconnectKickEnable(boolean enable) {
        reconnectKickEnable = enable;
    }

    public void logout() {
        onMain(() -> {
            joinedRooms.clear();
            userId = null;
            setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
        });
    }

    public void joinChatRoom(final String chatRoomId, int defMessageCount, final OperationCallback callback) {
        onMain(() -> {
            ChatRoomActionListener listener = chatRoomActionListener;
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                if (listener != null) {
                    listener.onError(chatRoomId, ErrorCode.RC_NET_CHANNEL_INVALID);
                }
                if (callback != null) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                }
                return;
            }
            if (listener != null) {
                listener.onJoining(chatRoomId);
            }
            joinedRooms.add(chatRoomId);
            if (listener != null) {
                listener.onJoined(chatRoomId);
            }
            if (callback != null) {
                callback.onSuccess();
            }
            // History lives only in this process's static map, so it is lost on restart and holds
            // only messages sent through this class; the SDK fetches room history from its server.
            List<Message> history = HISTORY.getOrDefault(chatRoomId, new CopyOnWriteArrayList<>());
            int count = defMessageCount == -1 ? 0 : Math.min(defMessageCount == 0 ? 10 : defMessageCount, 50);
            List<Message> last = history.subList(Math.max(0, history.size() - count), history.size());
            for (int i = 0; i < last.size(); i++) {
                for (io.rong.imlib.listener.OnReceiveMessageWrapperListener receiver : RECEIVE_LISTENERS) {
                    receiver.onReceivedMessage(last.get(i), new ReceivedProfile(last.size() - 1 - i, false, false));
                }
            }
        });
    }

    public void quitChatRoom(final String chatRoomId, final OperationCallback callback) {
        onMain(() -> {
            joinedRooms.remove(chatRoomId);
            ChatRoomActionListener listener = chatRoomActionListener;
            if (listener != null) {
                listener.onQuited(chatRoomId);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * pushContent and pushData are ignored, as no push notification is sent here, unlike the SDK.
     */
    public void sendMessage(final Conversation.ConversationType type, final String targetId, final MessageContent content,
                            String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        // Ids come from an in-process counter, 1 for the first message sent, not from the SDK's
        // local message store.
        message.setMessageId(MESSAGE_IDS.incrementAndGet());
        message.setSenderUserId(userId);
        onMain(() -> {
            if (callback != null) {
                callback.onAttached(message);
            }
            ErrorCode error = null;
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                error = ErrorCode.RC_NET_CHANNEL_INVALID;
            } else if (type == Conversation.ConversationType.CHATROOM && !joinedRooms.contains(targetId)) {
                error = ErrorCode.NOT_IN_CHATROOM;
            }
            if (error != null) {
                if (callback != null) {
                    callback.onError(message, error);
                }
                return;
            }
            // The uid is a random UUID and the sent time this device's clock, where the SDK takes
            // both from the server's answer.
            message.setUId(UUID.randomUUID().toString());
            message.setSentTime(System.currentTimeMillis());
            if (callback != null) {
                callback.onSuccess(message);
            }
            if (type == Conversation.ConversationType.CHATROOM) {
                HISTORY.computeIfAbsent(targetId, k -> new CopyOnWriteArrayList<>()).add(message);
            }
            ReceivedProfile profile = new ReceivedProfile(0, false, false);
            // The sender's own receive listeners get the message too; the SDK does not hand a
            // message a client sent to that client's receive listeners.
            for (io.rong.imlib.listener.OnReceiveMessageWrapperListener listener : RECEIVE_LISTENERS) {
                listener.onReceivedMessage(message, profile);
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            listener.onChanged(newStatus);
        }
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);
    }

    /** The older receive listener: onReceived gets how many messages are left, whether in a package, whether offline. */
    public abstract static class OnReceiveMessageWrapperListener extends io.rong.imlib.listener.OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);

        @Override
        public void onReceivedMessage(Message message, ReceivedProfile profile) {
            onReceived(message, profile.getLeft(), profile.hasPackage(), profile.isOffline());
        }
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), CONNECTING(1), UNCONNECTED(2), TOKEN_INCORRECT(4), SIGN_OUT(12);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public interface ChatRoomActionListener {
        void onJoining(String chatRoomId);

        void onJoined(String chatRoomId);

        void onQuited(String chatRoomId);

        void onError(String chatRoomId, ErrorCode errorCode);
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONNECTION_EXIST(34001);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ErrorCode {
        NOT_IN_CHATROOM(23406, "not in chat room"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        RC_MSG_RESP_TIMEOUT(30003, "response timeout");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}

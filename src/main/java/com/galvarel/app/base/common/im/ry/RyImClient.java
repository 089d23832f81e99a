/*
 * Adapts the RongCloud (融云) IM SDK to BaseImClient through one lazily created instance. init sets
 * up the SDK in the main and push processes and registers message types; connect then logs in with
 * a token, after which the chat-room and send methods call the SDK. SDK callbacks are turned into
 * the app's callbacks and codes: a response timeout on join or quit becomes 1, and an incorrect
 * token becomes 4 for the per-call callback. Successful joins are recorded in the shared
 * BaseImClient.joinedChatRooms. Connect results also reach the login callback stored by
 * setLoginCallback.
 */
package com.galvarel.app.base.common.im.ry;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.TextMessage;

import unnamed.BaseImClient;
import unnamed.ChatRoomCallback;
import unnamed.ChatRoomSession;
import unnamed.ChatRoomStatusCallback;
import unnamed.Constants2;
import unnamed.ConnectionStatusCallback;
import unnamed.ImLoginCallback;
import unnamed.ImProvider;
import unnamed.AppConfig;
import unnamed.RyChatRoomHelper;
import unnamed.SendMessageCallback;

/**
 * 融云IM实现
 */
public class RyImClient extends BaseImClient {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile RyImClient instance;
    /**
     * Login listener set by setLoginCallback and told about each connect result together with the
     * per-call callback. On failure it is only reached when the per-call callback is non-null and
     * the error is not RC_CONNECTION_EXIST.
     */
    private ImLoginCallback loginCallback;

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check stops
     * two threads that both saw null from each creating an instance.
     */
    public static RyImClient getInstance() {
        if (instance == null) {
            synchronized (RyImClient.class) {
                if (instance == null) {
                    instance = new RyImClient();
                }
            }
        }
        return instance;
    }

    private RyImClient() {
    }

    /**
     * Read from AppConfig and logged on every call, so a changed key is picked up by the next
     * init.
     */
    private String getAppKey() {
        String appkey = AppConfig.getInstance().getAppKey();
        Logan.d("RyImClient", "getAppkey appkey:" + appkey);
        return appkey;
    }

    @Override
    public ImProvider createImProvider() {
        // Each call returns a new helper; no provider instance is kept here.
        return new RyChatRoomHelper();
    }

    @Override
    public void setLoginCallback(ImLoginCallback callback) {
        this.loginCallback = callback;
    }

    /**
     * im平台名称
     */
    @Override
    public String getPlatformName() {
        return "融云IM";
    }

    /**
     * im平台标识
     */
    @Override
    public int getPlatformType() {
        return BaseImClient.PLATFORM_RY;
    }

    /**
     * 当前进程名
     */
    private String getCurrentProcessName(Context context) {
        // Walks the running processes looking for this pid and returns the matching name, or null
        // when no entry matches.
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The SDK is initialized only when the current process name equals the package name (main
        // process) or is "io.rong.push". Other processes of the app skip it. The process list is
        // scanned once for each comparison.
        if (context.getApplicationInfo().packageName.equals(getCurrentProcessName(context)) || "io.rong.push".equals(getCurrentProcessName(context))) {
            RongIMClient.init(context, getAppKey());
        }
        //注册自定义消息
        try {
            // Registration runs in every process, even those that skipped SDK init. Exceptions are
            // printed and swallowed, so init still returns normally. Registering CustomizeMessage
            // lets RyMessageReceive receive it as that type.
            RongIMClient.registerMessageType(FileMessage.class);
            RongIMClient.registerMessageType(CustomizeMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IM当前是否已连接
     */
    @Override
    public boolean isConnected() {
        // The status is queried twice, once for the log and once for the result.
        Logan.d("RyImClient", "getCurrentConnectionStatus:" + RongIMClient.getInstance().getCurrentConnectionStatus());

        // Only CONNECTED counts; any other status, such as connecting, returns false.
        return RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    /**
     * 加入聊天室
     *
     * @param chatRoomId 聊天室id
     * @param msgHistory 拉取消息条数
     */
    @Override
    public void joinChatRoom3(final String chatRoomId, int msgHistory, ChatRoomCallback callback) {
        Logan.d("RyImClient", "加入聊天室 chatRoomId:" + chatRoomId);
        // joinChatRoom2 calls this with -1 as the history count, which is handed to the SDK as
        // given.
        RongIMClient.getInstance().joinChatRoom(chatRoomId, msgHistory, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logan.d("RyImClient", "加入聊天室（" + chatRoomId + "）成功");
                // The session is stored under the room id only after the SDK confirms the join, so
                // a failed join leaves joinedChatRooms untouched.
                BaseImClient.joinedChatRooms.put(chatRoomId, ChatRoomSession.obtain());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Falls back to Constants2.DEFAULT_ERROR_MESSAGE when errorCode is null or its
                // message is empty.
                String errorMsg;
                if (errorCode != null) {
                    errorCode.getValue();
                    errorMsg = errorCode.getMessage();
                } else {
                    errorMsg = "";
                }
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = Constants2.DEFAULT_ERROR_MESSAGE;
                }
                Logan.d("RyImClient", "加入聊天室（" + chatRoomId + "）失败， errorCode:" + errorCode);
                if (callback != null) {
                    // Timeouts are reported as 1, and every other error passes the SDK's numeric
                    // value. For example, RC_MSG_RESP_TIMEOUT reaches callback.onError(1).
                    if (errorCode.getValue() == RongIMClient.ErrorCode.RC_MSG_RESP_TIMEOUT.getValue()) {
                        callback.onError(1);
                    } else {
                        callback.onError(errorCode.getValue());
                        errorCode.getValue();
                    }
                }
            }
        });
    }

    @Override
    public void joinChatRoom2(String chatRoomId, ChatRoomCallback callback) {
        joinChatRoom3(chatRoomId, -1, callback);
    }

    @Override
    public void quitChatRoom2(String chatRoomId, ChatRoomCallback callback) {
        Logan.d("RyImClient", "退出聊天室 chatRoomId:" + chatRoomId);
        // Uses the same error mapping as joinChatRoom3: a timeout becomes 1 and other codes pass
        // through.
        RongIMClient.getInstance().quitChatRoom(chatRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logan.d("RyImClient", "退出聊天室（+" + chatRoomId + "）成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logan.d("RyImClient", "退出聊天室（+" + chatRoomId + "）成功");
                if (callback != null) {
                    if (errorCode.getValue() == RongIMClient.ErrorCode.RC_MSG_RESP_TIMEOUT.getValue()) {
                        callback.onError(1);
                    } else {
                        callback.onError(errorCode.getValue());
                    }
                }
            }
        });
    }

    /**
     * IM登录
     */
    @Override
    public void connect(String appId, final String token, ImLoginCallback callback) {
        // A null or empty token returns at once, and neither callback is called.
        if (token == null || token.isEmpty()) {
            Logan.d("RyImClient", "login Token == null");
            return;
        }
        Logan.d("RyImClient", "连接融云");
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String s) {
                Logan.i("聊天室/connect", "成功");
                if (callback != null) {
                    // Both callbacks get the id string returned by the SDK and the token used to
                    // connect.
                    callback.onSuccess(s, token);
                }
                if (loginCallback != null) {
                    loginCallback.onSuccess(s, token);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                try {
                    Logan.i("聊天室/connect", "失败/code=" + (e == null ? "null" : e.getValue()));
                    if (callback != null) {
                        // RC_CONNECTION_EXIST returns without calling either callback.
                        // RC_CONN_TOKEN_INCORRECT sends 4 to the per-call callback but the raw SDK
                        // value to loginCallback. Every other error sends the raw value to both.
                        // All error reporting happens only when the per-call callback is non-null.
                        if (e == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                            return;
                        } else if (e == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                            callback.onError(4);
                            if (loginCallback == null) {
                                return;
                            }
                            loginCallback.onError(e.getValue());
                        } else {
                            callback.onError(e.getValue());
                            if (loginCallback == null) {
                                return;
                            }
                            loginCallback.onError(e.getValue());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions thrown by either callback are printed and do not propagate into
                    // the SDK callback.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                // The local database open status is logged and not passed to any callback.
                Logan.d("RyImClient", "本地数据库打开的状态:" + databaseOpenStatus + "\n");
            }
        });
    }

    /**
     * IM退出
     */
    @Override
    public void logout2() {
        RongIMClient.getInstance().logout();
    }

    /**
     * 聊天室进出状态
     */
    @Override
    public void observeChatRoomStatus(String chatRoomId, final ChatRoomStatusCallback chatRoomOnlineStatus) {
        // The SDK holds one chat-room action listener, so each call replaces the previous one.
        // Events for any room reach the latest callback, because chatRoomId is not used to filter
        // them. Statuses map as joining 0, joined 1, quit 2; errors pass the SDK code.
        RongIMClient.setChatRoomActionListener(new RongIMClient.ChatRoomActionListener() {
            @Override
            public void onJoining(String s) {
                Logan.d("RyImClient", "onEvent chatroom onJoining id:" + s);
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onStatusChanged(0);
                }
            }

            @Override
            public void onJoined(String s) {
                Logan.d("RyImClient", "onEvent chatroom onJoined id:" + s);
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onStatusChanged(1);
                }
            }

            @Override
            public void onQuited(String s) {
                Logan.d("RyImClient", "onEvent chatroom onQuited id:" + s);
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onStatusChanged(2);
                }
            }

            @Override
            public void onError(String s, RongIMClient.ErrorCode errorCode) {
                Logan.d("RyImClient", "onEvent chatroom onError id:" + s);
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onError(errorCode.getValue());
                }
            }

        });
    }

    /**
     * 用户在线状态
     */
    @Override
    public void observeUserOnlineStatus(final ConnectionStatusCallback callback) {
        RongIMClient.getInstance().setReconnectKickEnable(true);
        // Like the chat-room listener, this is a single global SDK listener, so a second call
        // replaces the first callback.
        RongIMClient.setConnectionStatusListener((RongIMClient.ConnectionStatusListener.ConnectionStatus status) -> dispatchConnectionStatus(callback, status));
    }

    /**
     * 把融云的连接状态转发给回调
     */
    private static void dispatchConnectionStatus(ConnectionStatusCallback callback, RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        // Passes the SDK status value unchanged. The change is logged even when the callback is
        // null.
        if (callback != null) {
            callback.onStatusChanged(status.getValue());
        }
        Logan.d("RyImClient", "observeUserOnlineStatus onChanged code" + status.getValue());
    }

    @Override
    public void sendTextMessage(String chatRoomId, String messageContent, SendMessageCallback callback) {
        Logan.d("RyImClient", "发送消息 roomId:" + chatRoomId + "  messageContent:" + messageContent);
        TextMessage myTextMessage = TextMessage.obtain(messageContent);
        // Sends to a CHATROOM conversation whose target id is the room id. The two nulls are the
        // push content and push data arguments.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, chatRoomId, myTextMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (message.getContent() instanceof TextMessage) {
                    Logan.d("RyImClient", "成功发送文本消息: " + ((TextMessage) message.getContent()).getContent());
                }
                if (callback != null) {
                    // Reports the local message id, sender id, server UId and sent time taken from
                    // the SDK's message.
                    callback.onSuccess(message.getMessageId(), message.getSenderUserId(), message.getUId(), message.getSentTime());
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Logan.d("RyImClient", "发送消息失败，roomId:" + chatRoomId + " 错误码: " + errorCode.getValue());
                if (callback != null) {
                    // Unlike join and quit, a send error is passed through without timeout
                    // mapping.
                    callback.onError(errorCode.getValue());
                }
            }
        });
    }
}

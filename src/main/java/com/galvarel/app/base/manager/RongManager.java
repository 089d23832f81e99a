/*
 * Keeps one app-wide IM connection and one chat room membership. login fetches a user token
 * through ImApi and connects with it; once connected, it joins the room stored by the last join
 * request. A failed token fetch, connection or join posts a delayed message to a Handler, which
 * later refetches the token or reconnects. joinChatRoomWithLeave quits the room first and then
 * joins. joinRoom records the room and callback even when not connected, so a later successful
 * connect can rejoin. The token, room, callback and pending retry messages are shared by these
 * paths, and logout clears the token and cancels pending retries.
 */
package com.galvarel.app.base.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.data.bean.UserAuth;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;

import unnamed.ApiCallback;
import unnamed.CommonMsgBody;
import unnamed.ImApi;
import unnamed.ImMessageParser;
import unnamed.UserManager;

/**
 * 融云连接与聊天室管理
 */
public class RongManager implements MissionListAdapter.AppStateListener {

    private String rongToken = "";
    private String roomId = "";
    /**
     * Callback of the latest join request, reused when a reconnect rejoins roomId.
     */
    private ApiCallback<String> joinCallback;

    private final int noneWhat = 0;
    /**
     * Handler message codes: tokenWhat refetches the token, and connectWhat reconnects with the
     * stored token.
     */
    private final int tokenWhat = 100;
    private final int connectWhat = 101;

    /**
     * Both retries wait 5000 ms, given in milliseconds to sendEmptyMessageDelayed.
     */
    private final int tokenRetryDelay = 5000;
    private final int connectRetryDelay = 5000;


    public static RongManager instance;

    /**
     * Becomes true only after a token fetch succeeds. A failed fetch or logout resets it, and
     * while it is false, onAppStateChanged refetches on resume.
     */
    private boolean tokenRequested;
    /**
     * True until the first onAppStateChanged call, so that first call never fetches a token.
     */
    private boolean firstCheck;

    /**
     * Holds -50 until a status callback; the SDK's one status listener is RyImClient's, so
     * OnConnectStatusImpl is not registered. joinRoom asks the SDK for its status instead.
     */
    private int connectionStatus = -50;

    /**
     * Set on each successful join to the current time plus 2000 ms, and stays 0 before any join.
     */
    private long enterChatRoomTime = 0L;

    public long getEnterChatRoomTime() {
        return enterChatRoomTime;
    }

    private RongManager() {
        tokenRequested = false;
        firstCheck = true;
    }

    /**
     * Double-checked locking creates the instance once. The first caller's thread also creates the
     * handler field, so retries are delivered on that thread's Looper.
     */
    public static RongManager getInstance() {
        if (instance == null) {
            synchronized (RongManager.class) {
                if (instance == null) {
                    instance = new RongManager();
                }
            }
        }
        return instance;
    }

    private void getToken() {
        //登录融云
        ImApi.requestRongToken(UserManager.getUserToken(), new ApiCallback<UserAuth>() {
            @Override
            public void onSuccess(UserAuth userAuth) {
                Logan.i0("getToken success");
                tokenRequested = true;
                // Cancels any queued refetch, so a success is not followed by a second token
                // request.
                handler.removeMessages(tokenWhat);
                rongToken = userAuth.getRongToken();
                connectIm(rongToken);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                Logan.i0("getToken onFailed code", code);
                Logan.i0("getToken onFailed errorMsg", errorMsg);
                tokenRequested = false;
                scheduleTokenRetry();
            }
        });
    }

    private static class OnReceiveMessageImpl extends RongIMClient.OnReceiveMessageWrapperListener {
        //消息接收接口
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int left, boolean hasPackage, boolean offline) {
            // Only TextMessage content is parsed. Other types and messages the parser rejects are
            // dropped, and every path returns false.
            MessageContent msgContent = message.getContent();
            if (!(msgContent instanceof TextMessage)) {
                return false;
            }
            TextMessage textMessage = (TextMessage) msgContent;
            Logan.i0("onReceived receiveMsg", textMessage.getContent());
            CommonMsgBody commonMsg = ImMessageParser.parse(message);
            if (commonMsg == null) {
                return false;
            }
            // Each parsed message is posted to LiveEventBus under this key, for observers of that
            // key.
            LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(commonMsg);
            return false;
        }
    }

    private void connectIm(String token) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
                Logan.i0("connect onError", code);
                // An existing connection rejoins the stored room. An incorrect token fetches a new
                // one after 5000 ms. Every other error retries with the stored token after 5000 ms.
                if (code == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    handler.removeMessages(connectWhat);
                    if (!TextUtils.isEmpty(roomId)) {
                        RongManager.getInstance().joinChatRoomWithLeave(roomId, joinCallback);
                    }
                } else if (code == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                    scheduleTokenRetry();
                } else {
                    scheduleReconnect();
                }
            }

            @Override
            public void onSuccess(String s) {
                Logan.i0("connect onSuccess", s);
                // Stops a queued reconnect, then rejoins the stored room with the stored callback
                // if a join was requested earlier.
                handler.removeMessages(connectWhat);
                if (!TextUtils.isEmpty(roomId)) {
                    RongManager.getInstance().joinChatRoomWithLeave(roomId, joinCallback);
                }
            }
        });
    }

    private void scheduleReconnect() {
        // Removing first keeps at most one reconnect pending, so repeated failures restart the
        // 5000 ms wait instead of stacking messages.
        handler.removeMessages(connectWhat);
        handler.sendEmptyMessageDelayed(connectWhat, connectRetryDelay);
    }

    private void scheduleTokenRetry() {
        handler.removeMessages(tokenWhat);
        handler.sendEmptyMessageDelayed(tokenWhat, tokenRetryDelay);
    }

    private static class OnConnectStatusImpl implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            Logan.i0("RongConnectStatusImpl", connectionStatus);
            // Records the SDK's numeric status, which onNetworkChanged compares against 0.
            RongManager.getInstance().setConnectionStatus(connectionStatus.getValue());

            switch (connectionStatus) {
                case TOKEN_INCORRECT:
                    // Token失效,重连
                    Logan.i0("TOKEN_INCORRECT");
                    RongManager.getInstance().scheduleTokenRetry();
                    break;
                default:
                    break;
            }
        }
    }

    private void setConnectionStatus(int value) {
        this.connectionStatus = value;
    }

    /**
     * The handler holds its manager only weakly. Each instance builds its own handler, so the
     * singleton owns exactly one.
     */
    private final RongHandler handler = new RongHandler(new WeakReference<>(this));


    private static class RongHandler extends Handler {

        WeakReference<RongManager> manager;

        public RongHandler(WeakReference<RongManager> rongManager) {
            // The no-argument Handler constructor binds to the Looper of the constructing thread
            // and throws if that thread has none.
            super();
            this.manager = rongManager;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The values 100 and 101 match tokenWhat and connectWhat.
            int what = msg.what;
            if (what == 100) {
                manager.get().getToken();
            } else if (what == 101) {
                String token = manager.get().rongToken;
                // A reconnect with no stored token, such as one scheduled by onNetworkChanged
                // after logout, falls back to fetching a new token.
                if (TextUtils.isEmpty(token)) {
                    manager.get().scheduleTokenRetry();
                } else {
                    manager.get().connectIm(token);
                }
            }
        }
    }

    /**
     * Signs in to IM: fetches the user's token, then connects (retrying both every 5 s on failure).
     */
    public void login() {
        getToken();
    }

    /**
     * Signs out of IM and forgets the token, so the next login fetches a new one.
     */
    public void logout() {
        // Both pending retries are cancelled first, so a queued one cannot sign back in after
        // logout.
        handler.removeMessages(tokenWhat);
        handler.removeMessages(connectWhat);
        tokenRequested = false;
        rongToken = "";
        RongIMClient.getInstance().logout();
    }

    /**
     * A network that comes back while IM is not connected triggers a reconnect.
     */
    public void onNetworkChanged(boolean isNetworkAvailable) {
        // Any value other than 0, including the initial -50, schedules a reconnect.
        if (isNetworkAvailable && connectionStatus != 0) {
            scheduleReconnect();
        }
    }

    @Override
    public void onAppStateChanged(boolean resume) {

        // The first call only clears firstCheck. Later resumes refetch the token only while no
        // fetch has succeeded.
        if (resume && !tokenRequested && !firstCheck) {
            getToken();
        }
        firstCheck = false;
    }

    public void joinChatRoomWithLeave(String roomId, ApiCallback<String> callback) {
        // An empty id returns without invoking the callback.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // Quits first and then joins whether or not the quit worked. leaveChatRoom reports its
        // errors through onSuccess too, so in practice the join always follows.
        leaveChatRoom(roomId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                joinRoom(roomId, callback);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                joinRoom(roomId, callback);
            }
        });
    }

    private void joinRoom(String roomId, ApiCallback<String> callback) {
        // Stored before the status check, so a later connect success or RC_CONNECTION_EXIST error
        // can rejoin this room with this callback. When not connected, the callback is not called
        // now.
        this.roomId = roomId;
        this.joinCallback = callback;
        if (RongIMClient.getInstance().getCurrentConnectionStatus()
                != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return;
        }
        RongIMClient.getInstance().joinChatRoom(roomId, 50, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Two seconds ahead of the moment the join succeeded; the value is read through
                // getEnterChatRoomTime.
                enterChatRoomTime = System.currentTimeMillis() + 2000L;
                Logan.i0("joinChatRoom success enterChatRoomTime", enterChatRoomTime);
                if (callback != null) {
                    callback.onSuccess(roomId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logan.i0("joinChatRoom onFail code", errorCode);
                // A failed join schedules a reconnect. The reconnect's success path, or its
                // existing-connection error path, then repeats the join.
                scheduleReconnect();
            }
        });
    }


    //退出到房间
    public void leaveChatRoom(String roomId, ApiCallback<String> apiCallback) {
        // An empty id returns without any callback, so a caller waiting on apiCallback gets
        // nothing.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        RongIMClient.getInstance().quitChatRoom(roomId,
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Logan.i0("leaveChatRoom success");
                        if (apiCallback != null) {
                            apiCallback.onSuccess("success");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Logan.i0("leaveChatRoom onFail code", errorCode);
                        if (apiCallback != null) {
                            // Errors are reported through onSuccess with "failed", so onFailed is
                            // never called from here.
                            apiCallback.onSuccess("failed");
                        }
                    }
                });
    }
}

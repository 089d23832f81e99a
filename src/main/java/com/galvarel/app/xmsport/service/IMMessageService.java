/*
 * Background service that keeps an IM client logged in as the current user, or as the device when
 * no user is signed in, and forwards verified chat messages. initialize registers LiveEventBus
 * observers, fetches a token through ImHttpApi, and has the client log in through imCallback,
 * which attaches the static chat consumer. All retries and delayed work go through mHandler: login
 * or logout events schedule connectTask after 3000 ms, and failures queue MSG_RY_RE_CONNECT after
 * 30000 ms. The static running flag, set in initialize and cleared in onDestroy, stops failed
 * token fetches from scheduling retries once the service is gone.
 */
package com.galvarel.app.xmsport.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.common.im.ry.RyImClient;
import com.galvarel.app.base.common.service.BaseService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChatRoomSession;
import unnamed.DeleteCallback;
import unnamed.ChatRoomManager;
import unnamed.ImHttpApi;
import unnamed.ResourceUtils;
import unnamed.BaseImClient;
import unnamed.ChatConfig;
import unnamed.TaskExecutor;
import unnamed.SignUtil;
import unnamed.ImLoginCallback;
import unnamed.ImToken;
import unnamed.AppConfig2;
import unnamed.UserManager;
import unnamed.NumberUtils;
import unnamed.ImMessageListener;
import unnamed.ChatMessageConsumer;
import unnamed.LogoutEvent;

public class IMMessageService extends BaseService {
    private static final String TAG = "IMMessageService";
    protected ImHttpApi tokenApi = new ImHttpApi();
    /**
     * A single static consumer shared by all logins. It is added on each login success and removed
     * by ImMessageListener.clear on logout, reconnect and destroy.
     */
    private static ChatMessageConsumer chatMessageConsumer = body -> dispatchChatMessage(body);

    private UserInfo userInfo;

    private BaseImClient imClient;

    /**
     * 运行状态
     */
    private static boolean running;

    @Override
    public void initialize() {
        // The observers are registered before the first connect, so login and logout events that
        // arrive during the token fetch are not missed.
        running = true;
        registerObservers();
        imClient = ChatRoomManager.getInstance().getImClient();
        userInfo = UserManager.getUser();
        connectWithUser(userInfo);
    }

    private final static int MSG_IM_LOGIN_COMPLETE = 1;
    private final static int MSG_RY_LOGIN_FAIL = 21;
    private final static int MSG_RY_RE_CONNECT = 41;
    private final static int MSG_MQTT_LOGIN_FAIL = 22;
    private final static int MSG_MQTT_RE_CONNECT = 42;
    private ImLoginCallback imCallback = new ImLoginCallback() {
        @Override
        public void onFail(int code) {
            // Failure codes are passed to mHandler as arg1 and handled by handleRyLoginFail on the
            // handler's thread.
            Logan.d(TAG, "IM login fail code:" + code);
            sendMessage(MSG_RY_LOGIN_FAIL, code);
        }

        @Override
        public void onSuccess(String uid, String token) {
            Logan.d(TAG, "IM login success");
            ImMessageListener.getInstance().addConsumer(chatMessageConsumer);
            imClient.onLoginSuccess(uid, token);
            // Only IM type "1" gets the completion notice, the cancelled pending connectTask and
            // the optional room rejoin. For other types the login just attaches the consumer.
            if ("1".equals(ChatConfig.getInstance().getImType())) {
                // 通知聊天界面,可以登陆聊天室
                sendMessage(MSG_IM_LOGIN_COMPLETE, 0);
                if (mHandler != null && connectTask != null) {
                    try {
                        mHandler.removeCallbacks(connectTask);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 灰度切换重新登陆在这里处理加入直播间
                if (ChatConfig.getInstance().isNeedRejoin()) {
                    //重新加入直播间
                    rejoinChatRoom(ChatConfig.getInstance().isNeedRejoin());
                    ChatConfig.getInstance().setNeedRejoin(false);
                }
            }
        }
    };
    private void onLogoutEvent(LogoutEvent logoutEvent) {
        // 退出
        Logan.d(TAG, "LogoutEvent 退出");
        // The cached user is dropped and the client disconnected. Three seconds later connectTask
        // reconnects as whatever UserManager.getUser returns then; a null user connects by device
        // id.
        if (userInfo != null) {
            userInfo = null;
        }
        if (imClient != null) {
            imClient.disconnect();
        }
        ImMessageListener.getInstance().clear();
        if (mHandler != null) {
            if (connectTask != null) {
                mHandler.postDelayed(connectTask, 3000);
            }
        }
    }

    /**
     * 执行延迟启动聊天室连接任务
     */
    private void onUserLoginSuccess(UserInfo info) {
        // 登陆
        Logan.d(TAG, "userLoginSuccessBusObserver 登陆");
        // A login event for the same uid as the cached user is ignored, so repeated events do not
        // tear down a working connection. A null info is not treated as a duplicate.
        if (userInfo != null && info != null && userInfo.getUid() != null
                && userInfo.getUid().equals(info.getUid())) {
            Logan.d(TAG, "userLoginSuccessBusObserver 重复用户信息");
            return;
        }
        this.userInfo = info;
        if (imClient != null) {
            imClient.disconnect();
        }
        if (mHandler != null) {
            if (connectTask != null) {
                mHandler.postDelayed(connectTask, 3000);
            }
        }
    }

    /**
     * Only a client of type TYPE_RONG_YUN is disconnected and reconnected; other client types
     * ignore this event.
     */
    private void onRongYunRelogin(UserInfo info) {
        if (imClient != null) {
            if (BaseImClient.TYPE_RONG_YUN == imClient.getType()) {
                try {
                    imClient.disconnect();
                    reconnectWithCurrentUser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onUserOnlineStatus(int code) {
        // Status codes are interpreted only for TYPE_RONG_YUN clients, but every code is logged.
        if (imClient.getType() == BaseImClient.TYPE_RONG_YUN) {
            handleRongYunStatus(code);
        }
        Logan.d(TAG, "user online status code:" + code);
    }

    private static void dispatchChatMessage(ChatMsgBody body) {
        Logan.d(TAG, "chatMsgBody:" + body);
        TaskExecutor.execute(new ChatMessageTask(body, body));
    }

    /**
     * Returns true (accept) whenever verification cannot or need not run: null or history
     * messages, type 2, no IM token, or a disabled token. Otherwise the message must be fresh, its
     * signature must verify with the token's secret key, and a type-1 message must also carry the
     * entry text.
     */
    static boolean isMessageValid(ChatMsgBody body) {
        boolean result = true;
        if (body != null && !body.isHistoryMsg()) {
            if (body.getMsgType() == 2) {
                result = true;
            } else {
                ImToken token = AppConfig2.getInstance().getImToken();
                if (token == null) {
                    result = true;
                } else {
                    if (!token.isEnabled()) {
                        result = true;
                    } else {
                        String secretKey = token.getSecretKey();
                        long pushTime = NumberUtils.parseLong(body.getPushTime());
                        // Freshness check: with pushTime 1000 and validTime 5000, the message is
                        // accepted while server time is at most 1000 + 5000 + 10000 = 16000. A
                        // later server time rejects it without checking the signature.
                        boolean isValidTime = pushTime + token.getValidTime() + 10000 >= ChatRoomSession.getServerTime();

                        if (isValidTime) {
                            Map<String, String> para = new HashMap<>();
                            // Types 0, 1 and 10 are signed over content, userId and nickname.
                            // Empty fields are left out of the map, so they are also left out of
                            // the signed content.
                            if (body.getMsgType() == 0 || body.getMsgType() == 1
                                    || body.getMsgType() == 10) {
                                if (!TextUtils.isEmpty(body.getContent())) {
                                    para.put("content", body.getContent());
                                }
                                if (!TextUtils.isEmpty(body.getUserId())) {
                                    para.put("userId", body.getUserId());
                                }
                                if (!TextUtils.isEmpty(body.getNickName())) {
                                    para.put("nickname", body.getNickName());
                                }
                            } else {
                                if (!TextUtils.isEmpty(body.getContent())) {
                                    para.put("content", body.getContent());
                                }
                                if (!TextUtils.isEmpty(body.getUserId())) {
                                    para.put("type", String.valueOf(body.getMsgType()));
                                }
                            }
                            // pushTime is always part of the signed content, even if it is empty.
                            para.put("pushTime", body.getPushTime());
                            result = SignUtil.verify(SignUtil.buildSignContent(para),
                                    body.getSign(), secretKey);
                            // A type-1 message whose signature is valid is still rejected unless
                            // its content is exactly 进入直播间.
                            if (result && body.getMsgType() == 1) {
                                String content = body.getContent();
                                if ("进入直播间".equals(content)) {
                                    result = true;
                                } else {
                                    result = false;
                                }
                            }
                        } else {
                            result = false;
                            Logan.d(TAG, " 消息是否已失效");
                        }
                    }
                }
            }
        }
        return result;
    }


    private Observer<LogoutEvent> logoutObserver =
            ((LogoutEvent logoutEvent) -> onLogoutEvent(logoutEvent));

    private Observer<UserInfo> loginObserver =
            (info -> onUserLoginSuccess(info));

    private Observer<UserInfo> reloginObserver =
            (info -> onRongYunRelogin(info));

    /**
     * For IM type "1", a connected client rejoins right away. Otherwise it reconnects, and the
     * later rejoin then depends on ChatConfig's need-rejoin flag, which imCallback.onSuccess
     * checks. Other IM types rejoin directly, and only a true value schedules the rejoin.
     */
    private Observer<Boolean> grayMessageObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if ("1".equals(ChatConfig.getInstance().getImType())) {
                if (RyImClient.getInstance().isConnected()) {
                    //重新加入直播间
                    rejoinChatRoom(aBoolean);
                    ChatConfig.getInstance().setNeedRejoin(false);
                } else {
                    reconnectWithCurrentUser();
                }
            } else {
                //重新加入直播间
                rejoinChatRoom(aBoolean);
                ChatConfig.getInstance().setNeedRejoin(false);
            }
        }
    };

    /**
     * 注册监听者，设计模式中的观察者模式，观察者包括了(登录状态)
     */
    private void registerObservers() {
        // observeForever keeps these observers attached regardless of any lifecycle, so
        // unregisterObservers must remove each one to stop them from outliving the service.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observeForever(logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observeForever(loginObserver);
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class)
                .observeForever(reloginObserver);
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class)
                .observeForever(grayMessageObserver);
    }

    private void unregisterObservers() {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .removeObserver(logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .removeObserver(loginObserver);

        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class)
                .removeObserver(reloginObserver);
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class)
                .removeObserver(grayMessageObserver);
        // Also detaches the chat consumer, so no messages are dispatched after teardown.
        ImMessageListener.getInstance().clear();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // running is cleared before the handler is emptied, so a token request still in flight
        // does not queue a new retry when it fails.
        running = false;
        unregisterObservers();
        // Passing null removes every pending message and runnable, including connectTask and any
        // queued reconnect.
        mHandler.removeCallbacksAndMessages(null);
        if (imClient != null) {
            imClient.disconnect();
        }
    }

    /**
     * Created on the thread that instantiates the service. Every delayed connect, retry and rejoin
     * runs through it, which keeps them on one looper.
     */
    private Handler mHandler = new Handler(this::handleMessage);
    private Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            try {
                // A queued 30-second retry is dropped first, so it cannot start a second connect
                // right after this one.
                mHandler.removeMessages(MSG_RY_RE_CONNECT);
                reconnectWithCurrentUser();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 按当前身份获取 token 并连接
     */
    private void connectWithUser(UserInfo info) {
        try {
            bindStatusListener();
            String deviceId = ResourceUtils.getDeviceId();
            // A missing uid or one ≤ 0 connects as a guest by device id with isLogin 0. For
            // example, uid 2048 sends "2048" with isLogin 1.
            if (info == null || info.getUid() == null || 0 >= info.getUid()) {
                fetchRongYunToken(deviceId, 0);
            } else {
                fetchRongYunToken(String.valueOf(info.getUid()), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定聊天状态监听
     */
    private void bindStatusListener() {
        if (imClient == null) {
            Logan.w(TAG, "mThirdImClient == null");
            return;
        }
        // The listener is re-bound on each connect attempt and routes status codes to
        // onUserOnlineStatus.
        imClient.setStatusListener(status -> onUserOnlineStatus(status));
    }

    /**
     * 重连当前最新的身份
     */
    private void reconnectWithCurrentUser() {
        // The chat consumer is detached and the cached user is refreshed from UserManager before
        // connecting, so the new session uses the latest identity.
        ImMessageListener.getInstance().clear();
        UserInfo currentUser = UserManager.getUser();
        userInfo = currentUser;
        connectWithUser(currentUser);
    }

    /**
     * 重新加入直播间
     */
    private void rejoinChatRoom(boolean first) {
        // Only a true argument schedules anything. The IM type is checked again when the delayed
        // task runs, 1000 ms later.
        if (first) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(ChatConfig.getInstance().getImType())) {
                        LiveEventBus.get("KEY_IMRejoinChatRoomObserver").post(true);
                    }
                }
            }, 1000);
        }
    }

    private void sendMessage(int what, int arg1) {
        if (mHandler != null) {
            Message message = new Message();
            message.what = what;
            message.arg1 = arg1;
            mHandler.sendMessage(message);
        }
    }

    private void sendMessageDelayed(int what, int arg1, long delayMills) {
        if (mHandler != null) {
            Message message = new Message();
            message.what = what;
            message.arg1 = arg1;
            mHandler.sendMessageDelayed(message, delayMills);
        }
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Mqtt 登陆失败处理
     *
     * @param statusCode 状态码
     */
    private void handleMqttLoginFail(int statusCode) {
        Logan.d(TAG, "handleMqttLoginFail code:" + statusCode);
        // Codes 2 and 4 are only logged. Any other code queues MSG_MQTT_RE_CONNECT after 30000 ms.
        if (2 == statusCode || 4 == statusCode) {
            Logan.d(TAG, "handleMqttLoginFail 服务端返回的token错误, code" + statusCode);
        } else {
            sendMessageDelayed(MSG_MQTT_RE_CONNECT, 0, 30000);
        }
    }

    /**
     * 融云登陆失败处理
     *
     * @param statusCode 状态码
     */
    private void handleRyLoginFail(int statusCode) {
        Logan.d(TAG, "handleRyLoginFail code:" + statusCode);
        // Codes 2 and 4 trigger an immediate reconnect, which fetches a fresh token. Other codes
        // retry after 30000 ms, but only while RyImClient is not connected.
        if (2 == statusCode || 4 == statusCode) {
            Logan.d(TAG, "handleRyLoginFail 服务端返回的token错误, code" + statusCode);
            reconnectWithCurrentUser();
        } else {
            if (!RyImClient.getInstance().isConnected()) {
                sendMessageDelayed(MSG_RY_RE_CONNECT, 0, 30000);
            }
        }
    }

    /**
     * 处理融云状态的变化
     *
     * @param status 状态码
     */
    private void handleRongYunStatus(int status) {
        Logan.d(TAG, "handleRongYunStatus 融云网络变化：status：" + status);
        // Codes 6, 3, 2, 1, 0 and -1 are re-posted on KEY_IMStatusChangeObserver for listeners.
        // Codes 5 and 4 are only logged, and any other value is ignored.
        switch (status) {
            case 6:
                Logan.d(TAG, "User blocked by admin");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 5:
                Logan.d(TAG, "Server invalid.");
                break;
            case 4:
                Logan.d(TAG, "Token incorrect.");
                break;
            case 3:
                Logan.d(TAG, "Login on the other device, and be kicked offline.");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 2:
                Logan.d(TAG, "当前用户主动断开链接");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 1:
                Logan.d(TAG, "连接中");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 0:
                Logan.d(TAG, "连接成功");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case -1:
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                Logan.d(TAG, "Network is unavailable.");
                break;
            default:
                break;
        }
    }

    /**
     * 获取融云的token
     *
     * @param uid 用户id
     */
    private void fetchRongYunToken(String uid, int isLogin) {
        Logan.d(TAG, "getRongYunToken uid:" + uid + " isLogin:" + isLogin);
        if (imClient != null) {
            // The old session is disconnected before the request, so the previous connection is
            // not left open alongside the new login.
            imClient.disconnect();
        }
        tokenApi.getRongYunToken(uid, isLogin,
                new DeleteCallback<String>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        Logan.d(TAG, "getRongYunToken onFailed errCode:" + code);
                        // Retries only while the service runs. Each failure queues another
                        // MSG_RY_RE_CONNECT, which calls reconnectWithCurrentUser.
                        if (running) {
                            sendMessageDelayed(MSG_RY_RE_CONNECT, 0, 30000);
                        }
                        if (null != imClient) {
                            Logan.d(TAG, "getRongYunToken isConnected:" + imClient.isConnected());
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(String token) {
                        if (null != imClient) {
                            Logan.d(TAG, "getRongYunToken onSuccess Login 融云 游客登陆");
                            // Logs in with a null uid and just the fetched token; imCallback then
                            // reports success or failure.
                            imClient.login(null, token, imCallback);
                        }
                    }
                });
    }

    /**
     * Handler 相关消息处理
     *
     * @param msg 消息内容
     * @return 是否处理完毕
     */
    private boolean handleMessage(Message msg) {
        // Returns false in every case, so the Handler then also runs its own handleMessage after
        // this callback.
        switch (msg.what) {
            case MSG_IM_LOGIN_COMPLETE:
                // 通知聊天界面
                LiveEventBus.get("KEY_IMLoginCompleteObserver")
                        .post(BaseImClient.LOGIN_COMPLETE);
                break;
            case MSG_RY_LOGIN_FAIL:
                handleRyLoginFail(msg.arg1);
                break;
            case MSG_MQTT_LOGIN_FAIL:
                // Mqtt 错误处理
                handleMqttLoginFail(msg.arg1);
                break;
            case MSG_RY_RE_CONNECT:
                // 融云的话重连的时候
                reconnectWithCurrentUser();
                break;
            default:
                break;
        }
        return false;
    }

}

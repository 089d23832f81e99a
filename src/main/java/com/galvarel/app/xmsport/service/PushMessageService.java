/*
 * Keeps the app's instant-messaging connection alive as a service and routes pushed chat-room
 * messages to the rest of the app. initialize registers six static message listeners with
 * RoomIdConfig, takes the IM client and main room id from it, logs in (fetching a token first when
 * the uid or token is missing) and schedules a periodic job. Login results and retries all pass
 * through one Handler: a login success or a delayed retry joins five chat rooms, and most login
 * failures schedule a full reset and a fresh login a minute later. Incoming messages are parsed
 * from JSON and republished as LiveEventBus events, stored flags or config updates. onDestroy
 * clears the running flag, the shared config and any pending retries.
 */
package com.galvarel.app.xmsport.service;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.anchor.LiveBroadcastMsg;
import com.galvarel.app.base.anchor.LiveGiftFeedback;
import com.galvarel.app.base.anchor.LiveWealthLevel;
import com.galvarel.app.base.anchor.LuckyPkgMsg;
import com.galvarel.app.base.anchor.VipBigGiftGlobalMarquee;
import com.galvarel.app.base.anchor.VipOpenEmperor;
import com.galvarel.app.base.common.api.bean.MatchTabBean;
import com.galvarel.app.base.common.service.BaseService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

import unnamed.ActiveUserBean;
import unnamed.AppInitHelper;
import unnamed.BackgroundExecutor;
import unnamed.BaseImClient;
import unnamed.ChannelCodec;
import unnamed.ChatConfig;
import unnamed.ChatRoomCallback;
import unnamed.ChatRoomMessageListener;
import unnamed.ChatRoomStatusCallback;
import unnamed.ChatSwitchBean;
import unnamed.DeleteCallback;
import unnamed.DomainUpdater;
import unnamed.FifthRoomMessageListener;
import unnamed.FourthRoomMessageListener;
import unnamed.ImHttpApi;
import unnamed.ImLoginCallback;
import unnamed.JsonUtils2;
import unnamed.MainRoomMessageListener;
import unnamed.MatchStatusReporter;
import unnamed.MessageLogger;
import unnamed.RefreshRateEvent;
import unnamed.RefreshRequestBean;
import unnamed.ResourceUtils;
import unnamed.ResultCallback;
import unnamed.RoomIdConfig;
import unnamed.SecondRoomMessageListener;
import unnamed.SessionTimerManager;
import unnamed.TabEventHub;
import unnamed.ThirdRoomMessageListener;

/**
 * Service whose work starts in initialize rather than in onStartCommand, which only delegates to
 * the base class.
 */
public class PushMessageService extends BaseService {
    private static final String TAG = "PushMessageService";
    public boolean enabled = true;
    /**
     * Static so that isRunning can be read without an instance; it is true from initialize until
     * onDestroy.
     */
    private static boolean running = false;
    private BaseImClient imClient;
    /**
     * Main chat-room id, static because the static status listener logs it; it stays "0" until
     * initialize copies it from RoomIdConfig.
     */
    private static String roomId = "0";
    /**
     * Single dispatcher for login and room-join follow-ups, so that every retry runs on one thread
     * and onDestroy can cancel all pending ones at once.
     */
    private Handler handler;

    /**
     * Set by the login callback and read when a main-room join fails, so that join retries are
     * only scheduled while the login is still valid.
     */
    private boolean imLoggedIn = false;
    /**
     * Single-thread pool with a bounded queue of 4000 tasks; it is built in initialize and shut
     * down in onDestroy.
     */
    private ThreadPoolExecutor executor = null;
    protected ImHttpApi tokenRequester = new ImHttpApi();

    {
        // Created without an explicit Looper, so it is bound to the looper of the thread that
        // constructs the service. Codes: 1 (login succeeded) and 3 (join retry) join the rooms, 2
        // carries a login failure code in arg1, and 4 resets the config and logs in again.
        handler = new Handler(msg -> {
            switch (msg.what) {
                case 1:
                case 3:
                    joinChatRooms();
                    break;
                case 2:
                    int code = msg.arg1;
                    handleLoginFail(code);
                    break;
                case 4:
                    resetAndLogin();
                    break;
            }
            // Returning false lets Handler's own handleMessage run as well; the service does not
            // override it, so nothing more happens.
            return false;
        });
    }

    // IM登录回调
    private ImLoginCallback imLoginListener = new ImLoginCallback() {
        @Override
        public void onFail(int code) {
            // Logs before the null check below, so imClient must already be set, as it is when
            // loginIm registers this listener.
            Logan.d(TAG, imClient.getPlatformName() + " login fail code:" + code);
            // For code 302 the client is logged out before the failure is passed on, so the next
            // login attempt starts from a logged-out state.
            if (code == 302) {
                if (imClient != null) {
                    imClient.logout2();
                }
            }
            // Handled on the handler thread by handleLoginFail, which decides whether to retry.
            sendHandlerMessage(2, code);
            imLoggedIn = false;
        }

        @Override
        public void onSuccess(String uid, String token) {
            Logan.d(TAG, "IM login success");
            // Must be set before message 1 is sent, because a failed main-room join only schedules
            // a retry while this flag is true.
            imLoggedIn = true;
            RoomIdConfig.getInstance().markImLoggedIn();
            imClient.onLoginSuccess(uid, token);
            sendHandlerMessage(1, 0);
            imClient.getPlatformName();
        }
    };

    private static void logOnlineStatus(int status) {
        Logan.d(TAG, "user online status code:" + status);
    }

    // 聊天室消息回调，异步分发
    private static final ChatRoomMessageListener asyncDispatchCallback = (key, content) -> runDispatchAsync(key, content);

    /**
     * Only logs; the join status and online status reported for the main room do not change any
     * state.
     */
    static ChatRoomStatusCallback chatRoomStatusListener = new ChatRoomStatusCallback() {
        @Override
        public void onStatusChanged(int code) {
            Logan.d(TAG, "chatRoom(" + roomId + ") onJoin Status code:" + code);
        }

        @Override
        public void onError(int onlineStatus) {
            Logan.d(TAG, "chatRoom(" + roomId + ") online status code:" + onlineStatus);
        }

    };

    // 活跃用户消息回调
    private static FifthRoomMessageListener activeUserCallback = (key, content) -> handleActiveUserContent(key, content);


    /**
     * Checks the content in three ways, in order: a match-tab push, then an update-tip push, and
     * only if neither of these claims it, an active-user switch payload. Each of the first two
     * returns true only when it has handled the message.
     */
    private static void handleActiveUserContent(String key, String content) {
        Logan.w5(TAG, "===获取活跃用户content成功===" + content);
        if (!TextUtils.isEmpty(content)) {
            if (handleMatchTabMessage(content)) {
                return;
            }
            if (handleUpdateTip(content)) {
                return;
            }
            ActiveUserBean activeUserBean = JsonUtils2.fromJson(content, ActiveUserBean.class);
            // Switches are applied only when the payload targets this exact app version and
            // channel and switchStatus is 1; for example a payload for another channel is parsed
            // and then ignored.
            if (activeUserBean != null
                    && TextUtils.equals(activeUserBean.getVersion(), ResourceUtils.getVersionName())
                    && TextUtils.equals(activeUserBean.getChannel(), ResourceUtils.getChannel())
                    && activeUserBean.getSwitchStatus() == 1) {
                Logan.w5(TAG, "===获取活跃用户 更新开关===");
                AppInitHelper.putSp("SP_Active_User_Switch", activeUserBean.getActiveUserSwitch());
                AppInitHelper.putSp("sp_force_login_switch", activeUserBean.getForceLoginSwitch());
                // Both refresh-rate events are posted after the switches are stored, so listeners
                // that re-read the preferences see the new values.
                LiveEventBus.get("KEY_REFRESH_RATE_30S", RefreshRateEvent.class).post(new RefreshRateEvent());
                LiveEventBus.get("KEY_REFRESH_RATE_180S", RefreshRateEvent.class).post(new RefreshRateEvent());
            }
        }
    }

    private static void dispatchContent(String key, String content) {
        MatchStatusReporter.report(key, content);
    }

    private static void runDispatchAsync(final String key, final String content) {
        // The key and content are captured by the lambda and reported later on the background
        // executor, in the order the executor runs its tasks.
        BackgroundExecutor.getInstance().execute(() -> dispatchContent(key, content));
    }

    // 域名更新回调
    private static ThirdRoomMessageListener domainUpdateCallback = (key, content) -> handleDomainUpdate(key, content);

    /**
     * Empty messages are skipped; any exception thrown while updating the domain is caught and
     * logged here, so it does not reach the IM callback.
     */
    private static void handleDomainUpdate(String topic, String msg) {
        try {
            Logan.d(TAG, "域名更新消息处理:" + msg);
            if (!TextUtils.isEmpty(msg)) {
                System.out.println("域名更新消息处理:" + msg);
                // 处理域名更新
                DomainUpdater.updateDomain(msg);
            }
        } catch (Exception e) {
            Logan.d(TAG, "域名更新消息处理:" + e.getMessage());
            e.printStackTrace();
        }
    }

    // 不处理的消息回调
    private static FourthRoomMessageListener noopCallback = (key, content) -> ignoreMessage(key, content);

    /**
     * Listener for the fourth room on purpose: its messages are received and dropped.
     */
    private static void ignoreMessage(String key, String content) {

    }

    // 主播的回调
    private static MainRoomMessageListener anchorMessageCallback = (key, content) -> handleAnchorMessage(key, content);

    /**
     * The message is logged before parsing. The integer "type" selects both the event key and the
     * class used to decode "data"; optInt gives 0 when "type" is missing, which like any value
     * outside 1 to 9 returns without posting.
     */
    private static void handleAnchorMessage(String key, String content) {
        MessageLogger.log(key, content);
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);

                int type = jsonObject.optInt("type");
                String data = jsonObject.optString("data");
                Observable observable = null;
                Object postData = null;
                if (1 == type) {
                    observable = LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class);
                    AnchorInfo anchor = (AnchorInfo) GsonUtil.b(data, AnchorInfo.class);
                    postData = anchor;
                } else if (2 == type) { //vip开通皇帝
                    observable = LiveEventBus.get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class);
                    VipOpenEmperor emperor = (VipOpenEmperor) GsonUtil.b(data, VipOpenEmperor.class);
                    postData = emperor;
                } else if (3 == type) { // vip大额礼物提醒
                    observable = LiveEventBus.get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class);
                    VipBigGiftGlobalMarquee gift = (VipBigGiftGlobalMarquee) GsonUtil.b(data, VipBigGiftGlobalMarquee.class);
                    postData = gift;
                } else if (4 == type) { //观众财富等级变化消息
                    observable = LiveEventBus.get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class);
                    LiveWealthLevel level = (LiveWealthLevel) GsonUtil.b(data, LiveWealthLevel.class);
                    postData = level;
                } else if (5 == type) { //礼物账后提示
                    observable = LiveEventBus.get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class);
                    LiveGiftFeedback feedback = (LiveGiftFeedback) GsonUtil.b(data, LiveGiftFeedback.class);
                    postData = feedback;
                } else if (6 == type) { //直播中推送广播
                    // Types 6 and 7 decode the same LiveBroadcastMsg class and differ only in the
                    // event key they post to; types 8 and 9 do the same with LuckyPkgMsg.
                    observable = LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class);
                    LiveBroadcastMsg broadcaste = (LiveBroadcastMsg) GsonUtil.b(data, LiveBroadcastMsg.class);
                    postData = broadcaste;
                } else if (7 == type) { //直播中广播拒接面板
                    observable = LiveEventBus.get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver\u2014\u2014", LiveBroadcastMsg.class);
                    LiveBroadcastMsg broadcastRefuse = (LiveBroadcastMsg) GsonUtil.b(data, LiveBroadcastMsg.class);
                    postData = broadcastRefuse;
                } else if (8 == type) { //幸运礼包
                    observable = LiveEventBus.get("KEY_IMReceiveAnchorLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class);
                    LuckyPkgMsg pkg = (LuckyPkgMsg) GsonUtil.b(data, LuckyPkgMsg.class);
                    postData = pkg;
                } else if (9 == type) { //获取幸运礼包
                    observable = LiveEventBus.get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class);
                    LuckyPkgMsg pkg = (LuckyPkgMsg) GsonUtil.b(data, LuckyPkgMsg.class);
                    postData = pkg;
                } else {
                    return;
                }
                // Reached only for types 1 to 9, so observable is always set here; a JSON or
                // decoding error is caught below and the message is dropped.
                observable.post(postData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 聊天室切换回调
    private static SecondRoomMessageListener chatRoomSwitchCallback = (key, content) -> handleChatRoomSwitch(key, content);

    /**
     * Content that decodes as a RefreshRequestBean is treated as a refresh request and nothing
     * else; only when that decode gives null is the content read as a room switch.
     */
    private static void handleChatRoomSwitch(String key, String content) {
        Logan.w1("聊天室/switch", "聊天室切换推送/content=" + ChannelCodec.mask(content));
        if (!TextUtils.isEmpty(content)) {
            try {
                // 尝试将content转换为RefreshRequestBean
                RefreshRequestBean refreshRequest = JsonUtils2.fromJson(content, RefreshRequestBean.class);
                if (refreshRequest != null) {
                    handleRefreshRequest(refreshRequest);
                    return;
                }
                ChatSwitchBean bean = JsonUtils2.fromJson(content, ChatSwitchBean.class);
                if (bean != null) {
                    // The push is ignored when both the room id and the switch value already match
                    // the stored config.
                    if (bean.getRoomId().equals(ChatConfig.getInstance().getCurrentRoomId())
                            && bean.getSwitchValue().equals(ChatConfig.getInstance().getDomainRoomId())) {
                        return;
                    }
                    // Whether the room id changed has to be worked out before the setters below
                    // overwrite the current room id.
                    boolean tmpChange = !bean.getRoomId().equals(ChatConfig.getInstance().getCurrentRoomId());
                    ChatConfig.getInstance().setCurrentRoomId(bean.getRoomId());
                    ChatConfig.getInstance().setDomainRoomId(bean.getSwitchValue());

                    // A domain room equal to the current room is stored as "0". Example: current
                    // room "A", domain "0", push roomId "A" with switch "A": it passes the check
                    // above, tmpChange is false, the domain is set to "A" and then reset to "0",
                    // and false is posted.
                    if (!TextUtils.isEmpty(ChatConfig.getInstance().getCurrentRoomId())
                            && ChatConfig.getInstance().getCurrentRoomId().equals(ChatConfig.getInstance().getDomainRoomId())) {
                        ChatConfig.getInstance().setDomainRoomId("0");
                    }
                    ChatConfig.getInstance().setGrayChanged(tmpChange);

                    // 发送消息
                    LiveEventBus.get("KEY_IMReceiveGrayMessageObserver").post(tmpChange);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Watches the join status of the main room only; it runs again each time the rooms are joined,
     * including on a retry.
     */
    private synchronized void registerChatRoomListener() {
        imClient.observeChatRoomStatus(String.valueOf(roomId), chatRoomStatusListener);
    }

    private synchronized void registerOnlineStatusCallback() {
        imClient.setStatusListener(code -> logOnlineStatus(code));
    }

    /**
     * Clears the shared room config before logging in again; it runs for handler code 4, which
     * handleLoginFail schedules.
     */
    private void resetAndLogin() {
        RoomIdConfig.getInstance().reset();
        loginIm();
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Joins five rooms: main, switch, domain, member experience and active user. Only a failed
     * main-room join is retried, every 60 seconds while the login holds; failures on the other
     * four are only logged.
     */
    private synchronized void joinChatRooms() {
        Logan.d(TAG, "joinChatRoom roomId:" + roomId);
        registerChatRoomListener();
        imClient.joinChatRoom2(String.valueOf(roomId), new ChatRoomCallback() {
            @Override
            public void onFail(int code) {
                Logan.d(TAG, "joinChatRoom onFail");
                if (imLoggedIn) {
                    // 继续重试
                    sendDelayedMessage(3, code, 60000);
                }
            }

            @Override
            public void onSuccess() {
                Logan.d(TAG, "joinChatRoom onSuccess");
            }
        });
        // 切换房间逻辑;
        imClient.joinChatRoom2(String.valueOf(RoomIdConfig.getInstance().getSwitchRoomId()), new ChatRoomCallback() {
            @Override
            public void onFail(int code) {
                Logan.w1("聊天室/switch", "加入云信聊天室切换推送失败");
            }

            @Override
            public void onSuccess() {
                Logan.w1("聊天室/switch", "加入云信聊天室切换推送成功");
            }
        });
        // 域名更新
        imClient.joinChatRoom2(String.valueOf(RoomIdConfig.getInstance().getDomainRoomId()), new ChatRoomCallback() {
            @Override
            public void onFail(int i) {
                Logan.w1("聊天室/DomainUpdate", "加入云信聊天室切换推送失败");
            }

            @Override
            public void onSuccess() {
                Logan.w1("聊天室/DomainUpdate", "加入云信聊天室切换推送成功");
            }
        });
        // 加入云信 会员体系经验值room
        imClient.joinChatRoom2(String.valueOf(RoomIdConfig.getInstance().getMemberExpRoomId()), new ChatRoomCallback() {
            @Override
            public void onFail(int i) {
                Logan.w1("会员体系_join_room", "加入云信会员体系经验值推送失败");
            }

            @Override
            public void onSuccess() {
                Logan.w1("会员体系_join_room", "加入云信会员体系经验值推送成功");
            }
        });
        // 活跃用户
        imClient.joinChatRoom2(String.valueOf(RoomIdConfig.getInstance().getActiveRoomId()), new ChatRoomCallback() {
            @Override
            public void onFail(int i) {
                Logan.w1(TAG, "join云信活跃用户房间失败");
            }

            @Override
            public void onSuccess() {
                Logan.w1(TAG, "join云信房间活跃用户成功" + RoomIdConfig.getInstance().getActiveRoomId());
            }
        });


    }

    /**
     * Returns true only when the push has messageType "0" and clientType "1" and its
     * comma-separated channel list contains this app's channel. Example: channel "a,b" with app
     * channel "b" decodes "content" into a MatchTabBean and dispatches it. A missing field makes
     * getString throw, which is caught and gives false.
     */
    private static boolean handleMatchTabMessage(String message) {
        try {
            JSONObject contentObject = new JSONObject(message);
            if (contentObject.has("messageType")) {
                // 获取 messageType 字段
                String messageType = contentObject.getString("messageType");
                String clientType = contentObject.getString("clientType");
                if (TextUtils.equals(messageType, "0") && TextUtils.equals(clientType, "1")) {
                    String channel = contentObject.getString("channel");
                    if (TextUtils.isEmpty(channel)) {
                        return false;
                    }
                    String[] split = channel.split(",");
                    for (String s : split) {
                        if (TextUtils.equals(s, ResourceUtils.getChannel())) {
                            String content = contentObject.getString("content");
                            MatchTabBean data = (MatchTabBean) GsonUtil.b(content, MatchTabBean.class);
                            TabEventHub.instance.dispatchMatchTab(data);
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getJsonObject: ", e);
        }
        return false;
    }

    /**
     * 处理服务端刷新请求
     *
     * @param request 刷新请求数据
     */
    private static void handleRefreshRequest(RefreshRequestBean request) {
        // Only code 0 starts a domain update; when the updater reports back, the session timer is
        // restarted.
        if (request.code == 0) {
            // 使用DomainUpdater来请求更新
            DomainUpdater.requestUpdate(new ResultCallback<Void>() {
                @Override
                public void onResult(Void unused) {
                    //定时器重置
                    SessionTimerManager.restart();
                }
            });
        }
    }


    /**
     * 处理更新提示的消息
     *
     * @param message 消息内容
     */
    private static boolean handleUpdateTip(String message) {
        // Same checks as handleMatchTabMessage, but with messageType "1", and "version" must also
        // equal the app's version name. A match posts true on the update-tip key; a missing field
        // or bad JSON gives false.
        try {
            JSONObject contentObject = new JSONObject(message);
            if (contentObject.has("messageType")) {
                // 获取 messageType 字段
                String messageType = contentObject.getString("messageType");
                String clientType = contentObject.getString("clientType");
                String version = contentObject.getString("version");
                if (TextUtils.equals(messageType, "1") && TextUtils.equals(clientType, "1") && version.equals(ResourceUtils.getVersionName())) {
                    String channel = contentObject.getString("channel");
                    if (TextUtils.isEmpty(channel)) {
                        return false;
                    }
                    String[] split = channel.split(",");
                    for (String s : split) {
                        if (TextUtils.equals(s, ResourceUtils.getChannel())) {
                            LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).post(true);
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getJsonObject: ", e);
        }
        return false;
    }

    /**
     * Runs when the 4000-slot queue is full. It removes at most 100 of the oldest tasks while more
     * than 3500 are queued, so a full queue of 4000 drops 100 and keeps 3900. It asks for garbage
     * collection while more than 3000 remain, then submits the rejected task again. Nothing
     * happens once the executor is shut down.
     */
    public static class QueueTrimmingRejectionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (executor != null && !executor.isShutdown()) {
                // 队列过长时丢弃旧任务
                int DROP_COUNT = 100;
                int SOFT_LIMIT = 3500;
                for (int i = 0; i < DROP_COUNT && executor.getQueue().size() > SOFT_LIMIT; i++) {
                    executor.getQueue().poll();
                }
                if (executor.getQueue().size() > 3000) {
                    System.gc();
                }
                executor.execute(r);
            }
        }
    }

    // 初始化服务
    @Override
    public void initialize() {
        // Set before the try block, so the service reports itself as running even if the setup
        // below throws.
        running = true;
        try {
            // 注册消息回调
            RoomIdConfig.getInstance().setChatRoomListener(asyncDispatchCallback);
            RoomIdConfig.getInstance().setMainRoomListener(anchorMessageCallback);
            RoomIdConfig.getInstance().setSecondRoomListener(chatRoomSwitchCallback);
            RoomIdConfig.getInstance().setThirdRoomListener(domainUpdateCallback);
            RoomIdConfig.getInstance().setFourthRoomListener(noopCallback);
            RoomIdConfig.getInstance().setFifthRoomListener(activeUserCallback);
            // One core thread and one maximum thread, so queued tasks run one at a time; the
            // keep-alive time has no effect because the pool never grows past its core size.
            executor = new ThreadPoolExecutor(
                    1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(4000),
                    new QueueTrimmingRejectionHandler());
            imClient = RoomIdConfig.getInstance().getImClient();
            roomId = RoomIdConfig.getInstance().getRoomId();
            // Login must come after imClient is assigned on the line above it, because loginIm and
            // the login callbacks use it directly.
            loginIm();
            scheduleJob();
        } catch (Exception e) {
            Logan.d(TAG, "initService:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // The shared room config is reset, so a later initialize starts from fresh room ids.
        RoomIdConfig.getInstance().reset();
        if (executor != null) {
            try {
                // shutdown rejects new tasks but lets the ones already queued finish.
                executor.shutdown();
                executor = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (handler != null) {
            // Removes pending delayed join retries (3) and re-login messages (4), so none of them
            // fire after the service is destroyed.
            handler.removeCallbacksAndMessages(null);
        }

        Logan.d(TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendHandlerMessage(int what, int code) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.arg1 = code;
            handler.sendMessage(msg);
        }
    }

    /**
     * Same as sendHandlerMessage with a delay; it is used for the 60-second join and login
     * retries.
     */
    private void sendDelayedMessage(int what, int code, long delayMillis) {
        try {
            if (handler != null) {
                Message msg = new Message();
                msg.what = what;
                msg.arg1 = code;
                handler.sendMessageDelayed(msg, delayMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    private void scheduleJob() {
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        // Cancels every job this app has scheduled, not just id 1024, before scheduling a new one,
        // so repeated calls leave exactly one periodic job.
        scheduler.cancelAll();
        JobInfo.Builder builder = new JobInfo.Builder(1024, new ComponentName(getPackageName(), ScheduleService.class.getName()));
        // The period is given in milliseconds, here 15 seconds; the platform sets the lower bound
        // for periodic jobs.
        builder.setPeriodic(15000L);
        builder.setPersisted(true);// 设置设备重启后，是否重新执行任务
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        int schedule = scheduler.schedule(builder.build());
        // JobScheduler.schedule returns RESULT_SUCCESS or RESULT_FAILURE (0), so a value of 0 or
        // less means the job was not scheduled.
        if (schedule <= 0) {
            Log.w(TAG, "schedule error！");
        }
    }

    /**
     * Picks one of three paths. If the client is already logging in, it only attaches the
     * callback. If the uid or token is missing, it fetches a token first. Otherwise it logs in
     * with the stored credentials. The same callback handles the result of each path.
     */
    private void loginIm() {
        registerOnlineStatusCallback();
        String uid = imClient.getUid();
        String token = imClient.getToken();
        String spuid = ResourceUtils.getStoredUid();
        if (imClient.getLoginState() == BaseImClient.STATE_LOGGING_IN) {
            imClient.setLoginCallback(imLoginListener);
        } else if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
            // A uid without a token is sent with isLogin 1. In every other case the stored uid, or
            // the default uid when none is stored, is sent with isLogin 0.
            if (uid != null && !uid.isEmpty() && TextUtils.isEmpty(token)) {
                fetchTokenAndLogin(uid, 1, imLoginListener);
            } else {
                fetchTokenAndLogin((TextUtils.isEmpty(spuid) ? ResourceUtils.getDefaultUid() : spuid), 0, imLoginListener);

            }
        } else {
            Logan.d(TAG, imClient.getPlatformName() + " login IM uid:" + uid);
            imClient.login(uid, token, imLoginListener);
        }
    }

    /**
     * A failed token request is passed to callback.onFail with the server's error code, so it goes
     * down the same retry path as a failed login. On success the fetched token is used right away
     * for the login.
     */
    public void fetchTokenAndLogin(String uid, int isLogin, ImLoginCallback callback) {
        Logan.w5(TAG, "开始获取token/uid=" + ChannelCodec.mask(uid) + "/isLogin=" + isLogin);
        tokenRequester.requestToken(uid, isLogin, new DeleteCallback<String>() {
            @Override
            public void onFailed(int errCode, String errorMsg) {
                Logan.w5(TAG, "获取token失败code=" + errCode + "/msg=" + ChannelCodec.mask(errorMsg));
                Logan.d(TAG, "getNIMToken onFailed errCode:" + errCode);
                if (callback != null) {
                    callback.onFail(errCode);
                }
            }

            @Override
            public void onSuccess(String appToken) {
                Logan.w5(TAG, "获取token成功");
                imClient.login(uid, appToken, callback);
            }
        });
    }

    private void handleLoginFail(int code) {
        Logan.d(TAG, "handleLoginFail code:" + code);
        // Error codes 2 and 4 are only logged and never retried. Any other code, for example a
        // network failure, schedules code 4 after 60 seconds, which resets the config and logs in
        // again.
        if (4 != code && 2 != code) {
            sendDelayedMessage(4, 0, 60000);
        } else {
            Logan.d(TAG, "handleLoginFail 服务端返回的token错误, code" + code);
        }
    }
}

/*
 * Runs a match live chat room. It joins the IM room named by the LIVE_ID argument, shows incoming
 * messages in a capped list, sends the user's text through a sensitive-word filter before it
 * reaches the room, and plays gift and mount animations. Most input arrives as LiveEventBus events
 * and view-model LiveData, which bindEvent registers. initData needs bindEvent to have run,
 * because enterChatRoom reads mAdapter. Outgoing text is added to the list at status 0, filtered
 * by imHttpApi and sent through ChatRoomManager, and its row then ends at status 1 or 2. Joining
 * stamps enterChatRoomTime, and onDestroy leaves the room.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.galvarel.app.base.base.manager.GiftAnimationManager;
import com.galvarel.app.base.baselib.data.ChatMsgAboutMe;
import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.UserWealth;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.baselib.data.live.UserVipInfo;
import com.galvarel.app.base.baselib.data.match.LivePackData;
import com.galvarel.app.base.baselib.widget.chat.GiftLayout;
import com.galvarel.app.base.baselib.widget.chat.MatchChatLayout;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.LiveChatAdapterMatch;
import com.galvarel.app.score.ui.detail.adapter.chat.LiveChatHolder;
import com.galvarel.app.score.ui.detail.vm.MatchLiveChatVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ChatAdminManager;
import unnamed.ChatMessageParams;
import unnamed.ChatMuteListener;
import unnamed.ChatRoomManager;
import unnamed.ClickTracker;
import unnamed.ColoredText;
import unnamed.CommonDialog;
import unnamed.ConfirmDialog2;
import unnamed.DeleteCallback;
import unnamed.Disposable;
import unnamed.GiftDialog;
import unnamed.ImHttpApi;
import unnamed.IoScheduler;
import unnamed.ListUtils;
import unnamed.LiveRoomNavigator;
import unnamed.LogoutEvent;
import unnamed.MessageFilter;
import unnamed.NetworkUtils2;
import unnamed.NumberFormatUtils2;
import unnamed.NumberUtils;
import unnamed.ObservableStream;
import unnamed.OddsCalculator;
import unnamed.OnChatLongClickListener;
import unnamed.OnLiveChatClickListener;
import unnamed.ReportProvider;
import unnamed.ResourceUtils;
import unnamed.SendMessageCallback;
import unnamed.SpUtil;
import unnamed.SwitchConfig;
import unnamed.TaskScheduler;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.AnchorApplyProvider;
import unnamed.ChannelCodec;
import unnamed.BundleUtils;
import unnamed.ViewClickListener;
import unnamed.ChatRoomCallback;
import unnamed.AppStateTracker;

/**
 * Can be built through this ARouter path as well as through newInstance. Either way it reads the
 * LIVE_ID and params arguments in initVM. Without LIVE_ID the room id is null or empty, and
 * enterChatRoom only logs.
 */
@Route(path = "/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
public class MatchLiveChatFragment extends BaseRefreshFragment {

    private static final String TAG = "MatchLiveChatFragment";
    /**
     * Created in initView only when the AnchorApplyProvider route resolves, so every use checks it
     * for null first.
     */
    ChatAdminManager chatAdminManger;
    /**
     * Picked by matchLiveChatVM.getMoute from packs. When it is null, enterMsg posts a plain entry
     * message, and only for VIP users or users with a wealth image.
     */
    LivePackData enterMout;//进场座驾
    /**
     * Set in initVM. Its LiveData are observed in bindEvent and addLiveEventBusObserve, so initVM
     * must come before those.
     */
    MatchLiveChatVM matchLiveChatVM;
    /**
     * Cached login user. onSendMsg refetches it when it is null, the logout observer clears it,
     * and the login observers refresh it.
     */
    private UserInfo mUserInfo = null;
    /**
     * 是否成功进入聊天室
     */
    boolean isJoinChatRoom = false;
    private MatchChatLayout inputChatLayout;
    /**
     * 占位控件
     */

    PlaceholderView placeholder;

    /**
     * 聊天列表容器
     */
    private RecyclerView msgRecyclerView;
    private View odd_layout;
    private NestedScrollView scroll;
    /**
     * Serves as the chat room id through getRoomID and as the match id in gift reports and odds
     * requests.
     */
    private String mMatchId = "";
    /**
     * Created in bindEvent over the list field. Every add, remove and refresh of chat rows goes
     * through it.
     */
    private LiveChatHolder mAdapter;
    /**
     * Gift catalogue from giftsData. getGiftById scans it to turn gift ids in messages into Gift
     * objects, so a gift message that arrives before it loads keeps its raw id as content.
     */
    private List<Gift> giftsMatch = new ArrayList<>();
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment. It runs the
     * delayed entry messages and the gift-merge flushes.
     */
    private Handler handler = new Handler();
    private GiftAnimationManager animManager;
    /**
     * Replaced whenever packsData delivers. The success task reads it to pick enterMout.
     */
    List<LivePackData> packs = new ArrayList<>();
    /**
     * Held combo gift messages, keyed by gift id plus sender user id. mergeGiftMsg keeps one
     * message per key and adds later counts to it until its timer shows it.
     */
    private Map<String, ChatMsgBody> giftMsgMap = new HashMap<>();
    private RelativeLayout layoutContainer;
    /**
     * Set once packsData delivers. enterMsg waits on it only for logged-in users, so a guest's
     * entry message does not wait for the pack request.
     */
    boolean hasGetMountData = false;
    /**
     * Last value from identityData, 0 when null. It is stamped as a string onto every outgoing
     * message.
     */
    private int identity = 0;

    /**
     * The two odds rows, filled by setYapanView from the first two MatchIndex entries.
     */
    private MultTextView mult_tv_01, mult_tv_02;
    private RelativeLayout rlHaveAboutMeMessageContainer;
    private TextView tvAboutMeMsgCount;
    /**
     * Wraps each shown type 0 message with the list size at arrival and a flag for messages linked
     * to the current user. It is trimmed to 700 entries by dropping the oldest.
     */
    private List<ChatMsgAboutMe> listMsg = new ArrayList<>();
    /**
     * Unread about-me count shown in tvAboutMeMsgCount. handOtherUserSendMessageToMeEvent keeps it
     * at 0 or above.
     */
    private int count = 0;
    /**
     * Which jump button is showing: true goes with tv_to_top visible, false with tv_to_bottom.
     * Each jump-button click flips it.
     */
    private boolean is_bottom = true;
    private RecyclerView recyclerViewGift;
    private LiveChatAdapterMatch liveGiftAdapter;
    private ImageView iv_hint;
    private TextView tv_notice;
    private TextView tv_connect_status;
    private TextView tv_to_top;
    private TextView tv_to_bottom;
    /**
     * Periodic odds refresh from createTask. onResume starts it only when a bookId is stored and
     * no task exists. It is disposed on detach and when KEY_DELETE_INDEX arrives.
     */
    private Disposable disposable;
    private GiftDialog giftDialog;
    /**
     * Gift id from the latest type 8 or 9 message, or from a flushed merged gift. updateAdapter
     * reads this field, not the message, to decide whether a gift row goes to the ball-ticket
     * list.
     */
    private String giftId;
    private GiftLayout giftLayout;
    private RelativeLayout hintLayout;
    private boolean isInit;
    private LinearLayout llMainLayout;
    /**
     * Never null after initVM. It supplies the anchor data, the video height and the liveUUID
     * suffix of the animation event keys.
     */
    private LiveRoomParams params;
    private CommonDialog qiuZhuanDialog;
    private ReportProvider reportProvider;
    private ConfirmDialog2 ticketDialog;
    private int tempTime = 3;
    private int size = 0;
    /**
     * Backing list passed to LiveChatHolder in bindEvent.
     */
    private LinkedList<ChatMsgBody> list = new LinkedList<>();
    private LinkedList<ChatMsgBody> tempList = new LinkedList<>();

    /**
     * chatFilter uses it to pass every outgoing message through the sensitive-word filter before
     * the message is sent to the room.
     */
    ImHttpApi imHttpApi = new ImHttpApi();

    /**
     * On logout it only clears the cached user and tells the admin manager; it does not leave the
     * room.
     */
    private Observer<LogoutEvent> userExitBeanBusObserver = new Observer<LogoutEvent>() {
        @Override
        public void onChanged(LogoutEvent message) {
            Logan.d(TAG, "userExitBeanBusObserver success");
            mUserInfo = null;
            if (chatAdminManger != null)
                chatAdminManger.onLoginStateChanged(false);
        }
    };
    private UserVipInfo userVipInfo;

    /**
     * Maps IM connection codes to the status banner. -1, 1, 2 and 5 pick the strings named for
     * disconnected, reconnecting, closed and unreachable, and 0 clears the text. Any other code
     * leaves the text unchanged.
     */
    private Observer<Integer> imStatusChangeObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer status) {
            Logan.d(TAG, "imStatusChangeObserver status:" + status);
            if (-1 == status) {
                tv_connect_status.setText(ResourceUtils.getString(R.string.score_net_disconnect));
            } else if (1 == status) {
                tv_connect_status.setText(ResourceUtils.getString(R.string.score_is_reconnect));
            } else if (2 == status) {
                tv_connect_status.setText(ResourceUtils.getString(R.string.score_link_had_close));
            } else if (5 == status) {
                tv_connect_status.setText(ResourceUtils.getString(R.string.score_can_not_arrive_server));
            } else if (0 == status) {
                tv_connect_status.setText("");
            }
        }
    };
    /**
     * Join time in ms. A positive resetTime zeroes it in enterChatRoom, and the success task
     * stamps it. receiveChatMessageObserver drops type 1 and 10 messages sent earlier. With a
     * resetTime of -1 or 0 it keeps its old value, so a rejoin with rows already shown keeps
     * filtering by the earlier join.
     */
    long enterChatRoomTime = 0;
    /**
     * Hides the placeholder as soon as an IM login starts and refreshes the cached user.
     */
    private Observer<Integer> imLoginStartObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer status) {
            Logan.d(TAG, "imLoginStartObserver");
            placeholder.hide();
            mUserInfo = UserManager.getUserInfo();
        }
    };
    /**
     * After a successful IM login it rejoins while the activity exists. resetTime is 50 for an
     * empty list and -1 otherwise, so only a fresh list restarts the join-time filter. Any other
     * status just hides the placeholder.
     */
    private Observer<Integer> imLoginCompleteObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer status) {
            Logan.d(TAG, "imLoginCompleteObserver");
            mUserInfo = UserManager.getUserInfo();
            if (ChatRoomManager.IM_LOGIN_SUCCESS == status) {
                if (getActivity() != null) {
                    int resetTime = mAdapter.getData() == null || mAdapter.getData().size() == 0 ? 50 : -1;
                    enterChatRoom(getRoomID(), resetTime);
                }
            } else {
                placeholder.hide();
            }
        }
    };
    /**
     * Refreshes the cached user and requests this user's identity for params' room id. It reads
     * message.getUid(), so the event must carry a UserInfo.
     */
    private Observer<UserInfo> userLoginSuccessBusObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo message) {
            Logan.d(TAG, "userLoginSuccessBusObserver message:" + message);
            mUserInfo = UserManager.getUserInfo();
            if (chatAdminManger != null)
                chatAdminManger.onLoginStateChanged(true);
            matchLiveChatVM.getUserIdentity(String.valueOf(message.getUid()), params.getRoomId());
        }
    };
    private Observer<ChatMsgBody> imReceiveChatMessageObserver = new Observer<ChatMsgBody>() {
        @Override
        public void onChanged(ChatMsgBody message) {
            Logan.d(TAG, "imReceiveChatMessageObserver message:" + message);
            receiveChatMessageObserver(message);
        }
    };

    /**
     * Registers the bus and LiveData observers with this fragment as lifecycle owner. Called from
     * bindEvent after mAdapter exists, because the handlers use it.
     */
    private void addLiveEventBusObserve() {
        Logan.d(TAG, "addLiveEventBusObserve");
        LiveEventBus.get("KEY_IMLoginStartObserver", Integer.class).observe(this, imLoginStartObserver);
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(this, imLoginCompleteObserver);
        //receive chat message
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observe(this, imReceiveChatMessageObserver);
        //User Login
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userLoginSuccessBusObserver);
        //User LogOut
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, userExitBeanBusObserver);
        // im link status
        LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).observe(this, imStatusChangeObserver);
        //删除消息
        LiveEventBus.get("KEY_IMDeleteMqttMessageObserver", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long messageId) {
                deleteItemChat(messageId);
            }
        });


        // A rejoin request passes resetTime 0. enterChatRoomTime is then neither zeroed nor
        // restamped, and no loading placeholder is shown.
        LiveEventBus.get("KEY_IMRejoinChatRoomObserver", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                enterChatRoom(getRoomID(), 0);
            }
        });

        // Gift data arriving ends the dialog loading that initData started, and also fills the
        // gift panel.
        matchLiveChatVM.giftsData.observe(this, new Observer<List<Gift>>() {
            @Override
            public void onChanged(List<Gift> gifts) {
                giftsMatch = gifts;
                giftLayout.setGiftsData(gifts);
                hideDialogLoading();
            }
        });
        //座驾
        matchLiveChatVM.packsData.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> livePackData) {
                hasGetMountData = true;
                packs = livePackData;
                giftLayout.setPacksData(packs);
                enterMout = matchLiveChatVM.getMoute(packs);
                enterMsg(enterMout);
            }
        });
        //会员
        matchLiveChatVM.userVipData.observe(this, new Observer<UserVipInfo>() {
            @Override
            public void onChanged(UserVipInfo userVipInfo) {
                if (userVipInfo != null) {
                    MatchLiveChatFragment.this.userVipInfo = userVipInfo;
                }
            }
        });
        // A combo reaching ten is reported with finishType 1 when the current combo count is 11,
        // otherwise with 2. The count sent is getComboCount in both cases.
        LiveEventBus.get("KEY_ANIM_COMBO_TEN", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) return;
                // 播放一场就上报
                sendGiftNotify(gift, (gift.getCurrentComboCount() == 11 ? gift.getComboCount() : gift.getComboCount()), (gift.getCurrentComboCount() == 11 ? 1 : 2));
            }
        });
        // Package gifts report nothing here. Other gifts reset the send button and, if any count
        // was sent, report it: finishType 3 for a combo whose current count is past 10, otherwise
        // 0.
        LiveEventBus.get("KEY_ANIM_COMBO_END", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) return;
                if (!gift.isPackageGIft()) {//包裹礼物 连发完了也不静默上报
                    giftLayout.setSendBtSelected(false);
                    //播放一场就上报
                    if (gift.getComboCount() > 0) {
                        if (gift.isComboStatus() && gift.getCurrentComboCount() > 10) // 连贯礼物
                            sendGiftNotify(gift, gift.getComboCount(), 3);
                        else
                            sendGiftNotify(gift, gift.getComboCount(), 0);
                    }
                }
            }
        });
    }


    /**
     * True when there is no network connection. The send paths stop with a toast when it is true.
     */
    private boolean checkNotWork() {
        return !NetworkUtils2.isConnected(getActivity());
    }

    /**
     * Queue state for the ball-ticket gift list. showBallTicketEvent appends to it and scrolls
     * through it, then resets it when the list is hidden.
     */
    int ballTickIndex = 0;
    int ballTickListSize = 0;
    List<ChatMsgBody> ballTickList = new ArrayList<>();
    /**
     * Given to the admin manager. When users are muted, it removes every row whose msgUid is in
     * the given id list. It walks backwards so that removals do not shift the indexes still to be
     * checked. Errors are only printed.
     */
    private ChatMuteListener chatMuteEventListener = new ChatMuteListener() {
        @Override
        public void onStateChanged(boolean isMuteAll) {
        }

        @Override
        public void onMuted(List<String> userIds) {
            try {
                if (userIds != null && !userIds.isEmpty()) {
                    List<ChatMsgBody> listData = getAdapterData();
                    if (listData == null || listData.isEmpty())
                        return;
                    String userId;
                    for (int i = listData.size() - 1; i > -1; i--) {
                        ChatMsgBody msg = listData.get(i);
                        if (msg != null) {
                            userId = msg.getMsgUid();
                            if (!TextUtils.isEmpty(userId) && userIds.contains(userId)) {
                                if (mAdapter != null) {
                                    mAdapter.remove(i);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * The bundle keys written here are the ones initVM reads.
     */
    public static MatchLiveChatFragment newInstance(String liveId, LiveRoomParams liveRoomParams) {
        MatchLiveChatFragment fragment = new MatchLiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("LIVE_ID", liveId);
        bundle.putSerializable("params", liveRoomParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used by initData and the logout-code event. It does nothing until initData sets isInit. It
     * then shows loading and joins with resetTime 50 for an empty list or -1 otherwise.
     */
    public void enterChatRoom() {
        //init 后才去请求数据
        if (!isInit) return;
        Logan.d(TAG, "enterChatRoom");
        if (placeholder != null)
            placeholder.showLoading();
        int resetTime = mAdapter.getData() == null || mAdapter.getData().size() == 0 ? 50 : -1;
        enterChatRoom(getRoomID(), resetTime);
    }

    /**
     * A null or empty room id only logs. Each call creates a new EnterChatRoomCallback holding
     * this resetTime.
     */
    private void enterChatRoom(String roomId, int resetTime) {
        Logan.d(TAG, "enterChatRoom :" + roomId);
        if (roomId == null || roomId.isEmpty()) {
            Logan.d(TAG, "enterChatRoom mRoomId:" + roomId);
        } else {
            // Zeroing the join time means no send time is older, so nothing is dropped until the
            // success task stamps the new time.
            if (resetTime > 0) enterChatRoomTime = 0;
            ChatRoomManager.getInstance().enterChatRoom(roomId, resetTime, new EnterChatRoomCallback(this, resetTime));
        }
    }


    /**
     * Clears isJoinChatRoom before the request returns; both results are only logged.
     */
    private void leaveChatRoom(String roomId) {
        Logan.d(TAG, "leaveChatRoom roomId:" + roomId);
        isJoinChatRoom = false;
        ChatRoomManager.getInstance().leaveChatRoom(roomId, new ChatRoomCallback() {
            @Override
            public void onSuccess() {
                Logan.d(TAG, "leaveChatRoom success");
            }

            @Override
            public void onFail(int code) {
                Logan.d(TAG, "leaveChatRoom fail");
            }
        });
    }

    /**
     * 长按选中的聊天消息
     */
    private ChatMsgBody longPressChatMsg;

    /**
     * 发送聊天信息
     *
     * @param content ：发送聊天内容
     * @param msgType ：消息类型
     */
    private void onSendMsg(String content, int msgType) {
        // Checks run in this order: network, then login (opening the login screen when there is no
        // user), then room id, then empty text. Type 1 may be sent with empty content.
        if (checkNotWork()) {
            showToastMsgShort(ResourceUtils.getString(R.string.score_please_check_net));
            return;
        }

        if (mUserInfo == null) {
            mUserInfo = UserManager.getUserInfo();
            if (mUserInfo == null) {
                toLogin();
                return;
            }
        }

        if (getRoomID() == null || getRoomID().isEmpty()) {
            showToastMsgShort(ResourceUtils.getString(R.string.score_create_talk_fail));
            return;
        }

        //聊天框不允许为空
        if (TextUtils.isEmpty(content) && msgType != 1) {
            showToastMsgShort(getString(R.string.match_chat_empty));
            return;
        }
        // Local send time of the new message.
        long currentTimeMillis = System.currentTimeMillis();
        String userName = "";
        if (mUserInfo != null) {
            userName = mUserInfo.getNickName();
        }
        String uuid = "";
        String linkNickName = "";
        // Reply format. When a message was long-pressed and the text holds '@' and ':', the
        // R.string.blank text is removed. The part before the first ':' is then joined to the part
        // after it with "&nbsp;", so "@Tom:hi" becomes "@Tom&nbsp;hi". Text after a second ':' is
        // not kept. The reply target's user id and nick name go into the message.
        if (null != longPressChatMsg && content.contains("@") && content.contains(":")) {
            content = content.replaceAll(getContext().getString(R.string.blank), "");
            String[] contentArr = content.split(":");
            if (null != contentArr && contentArr.length > 1) {
                content = "";
                if (contentArr.length > 0) {
                    content += contentArr[0];
                }
                if (contentArr.length > 1) {
                    content += ("&nbsp;" + contentArr[1]);
                }
                uuid = longPressChatMsg.getUserId();
                linkNickName = longPressChatMsg.getNickName();
            }
        }
        // Starts with id 0L. uuid and linkNickName stay empty unless the reply branch above filled
        // them.
        ChatMsgBody chatMsgBody = new ChatMsgBody(0L, this.mMatchId, UserManager.getUid() + "", userName, "", msgType, content, "", "", null, 0, "", "", currentTimeMillis, uuid, linkNickName);

        if (userVipInfo != null) {
            chatMsgBody.setNobleLevel(userVipInfo.getSorted());
        }
        if (UserManager.getUserWealth() != null && UserManager.getUserWealth().getWealthLevelImg() != null) {
            chatMsgBody.setWealthImgUrl(UserManager.getUserWealth().getWealthLevelImg());
        }
        onSendMsg(chatMsgBody, true, msgType, this.inputChatLayout.getNickName());
        // The input is cleared only after the message has been added and handed to chatFilter.
        this.inputChatLayout.clearInput();
    }

    /**
     * Shared by new sends and retries. bool true adds a new row; false, used on retry, reuses the
     * row already shown. It stamps the uid, status 0 and identity, hands the message to chatFilter
     * (whose reply comes back through a callback), then matches the empty view to the list size.
     */
    private void onSendMsg(ChatMsgBody chatMsgBody, boolean bool, int msgType, String userName) {
        //先添加到当前界面
        chatMsgBody.setUserId(UserManager.getUid() + "");
        chatMsgBody.setStatus(0);
        chatMsgBody.setIdentity(identity + "");
        if (bool) {
            this.addData(chatMsgBody);
        }
        this.hidePageLoading();
        chatFilter(chatMsgBody, msgType);
        if (mAdapter.getData() != null) {
            if (mAdapter.getData().size() > 0) {
                if (scroll.getVisibility() == View.VISIBLE) {
                    scroll.setVisibility(View.GONE);
                }
            } else {
                if (scroll.getVisibility() == View.GONE) {
                    scroll.setVisibility(View.VISIBLE);
                    showPageEmpty(getString(R.string.match_chat_msg_empty));
                }
            }
        }

    }


    /**
     * Needs a logged-in user. Gift mark "1" plays the lite animation only. Marks "2" and "3" play
     * the pro animation and, for non-package gifts, report one unit with finishType 0 at once. Any
     * other mark does nothing.
     */
    private void sendGifts(Gift gift) {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        ChatMsgBody chatMsgBody = new ChatMsgBody();
        chatMsgBody.setUserId(String.valueOf(userInfo.getUid()));
        chatMsgBody.setNickName(userInfo.getNickName());
        chatMsgBody.setHeadUrl(userInfo.getImg());
        chatMsgBody.setTag(gift.getType() + "");
        if ("1".equals(gift.getGiftMark())) {//普通的礼物
            showGiftAnimation(chatMsgBody, gift, false);
        } else if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {//连发的礼物
            showGiftAnimation(chatMsgBody, gift, true);
            if (!gift.isPackageGIft())//包裹礼物 连发完了也不静默上报
                sendGiftNotify(gift, 1, 0);
        }
    }

    /**
     * Reports to the view model with mMatchId in both id positions. It is skipped when the
     * activity is gone or finishing, and exceptions are only printed.
     */
    private void sendGiftNotify(Gift gift, int count, int finishType) {
        try {
            if (gift == null || isFinish()) return;
            matchLiveChatVM.sendGiftMatch(finishType, mMatchId, mMatchId, gift.getId(), count + "", gift.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the login screen from the host activity with request code 3000.
     */
    private void toLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }


    /**
     * Posts the built animation on a key suffixed with this room's live UUID, so only listeners
     * for that room get it. The pro build also takes the anchor name.
     */
    private void showGiftAnimation(ChatMsgBody chatMsgBody, Gift gift, boolean liteOrPro) {
        if (chatMsgBody == null || isFinish()) return;
        Gift gift1 = liteOrPro ? GiftAnimationManager.INSTANCE.buildGiftProAnimation(chatMsgBody, gift, params.getAnchorName())
                : GiftAnimationManager.INSTANCE.buildGiftLiteAnimation(chatMsgBody, gift);
        LiveEventBus
                .get((liteOrPro ? "KEY_LIVE_ANIMATIONI_GIFT_PRO_" : "KEY_LIVE_ANIMATIONI_GIFT_LITE_") + params.getLiveUUID(), Gift.class)
                .post(gift1);
    }

    /**
     * True when the last row is the last visible one. With an empty list,
     * findLastVisibleItemPosition gives -1 and the item count minus 1 is also -1, so it returns
     * true. It requires a LinearLayoutManager.
     */
    private boolean isStayBottom() {
        if (mAdapter == null) {
            return false;
        }
        return ((LinearLayoutManager) msgRecyclerView.getLayoutManager()).findLastVisibleItemPosition() == mAdapter.getItemCount() - 1;
    }


    /**
     * Compares against the logged-in uid as a string. An empty uid returns false, and with no user
     * the compared value is "", so nothing matches when logged out.
     */
    private boolean isSelf(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        UserInfo info = UserManager.getUserInfo();
        return uid.equals(info != null && info.getUid() != null ? info.getUid() + "" : "");
    }


    /**
     * Sets isInit before calling enterChatRoom so the public overload gets past its guard. It then
     * loads gifts, packs, user info, VIP info and wealth. The dialog loading shown here is hidden
     * when the gifts arrive.
     */
    @Override
    protected void initData() {

        if (UserManager.isLogin())
            matchLiveChatVM.getUserIdentity(String.valueOf(UserManager.getUid()), getRoomID());

        showDialogLoading();
        this.isInit = true;
        enterChatRoom();

        reportProvider = (ReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
        if (reportProvider != null) {
            reportProvider.init(getActivity());
        }

        //get gift & packs
        matchLiveChatVM.getGifts();
        matchLiveChatVM.getPacks();
        matchLiveChatVM.updateUserInfo();
        matchLiveChatVM.getUserVipInfo();
        matchLiveChatVM.refreshWealth();

    }


    /**
     * Missing params become an empty LiveRoomParams, so later reads of params do not meet null.
     */
    @Override
    public void initVM() {
        Bundle argument = getArguments();
        matchLiveChatVM = getViewModel(MatchLiveChatVM.class);
        if (argument != null) {
            mMatchId = argument.getString("LIVE_ID");
        }
        params = BundleUtils.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    /**
     * The admin manager gets its own LiveRoomParams, with chat id from getRoomID and room id
     * mMatchId, plus the mute listener. handlerClickEvent needs giftLayout, the jump buttons and
     * the about-me container, so it runs after they are found.
     */
    @Override
    protected void initView() {
        hintLayout = findView(R.id.hintLayout);
        iv_hint = findView(R.id.iv_hint);
        tv_notice = findView(R.id.tv_notice);
        tv_connect_status = findView(R.id.tv_connect_status);
        inputChatLayout = findView(R.id.inputChatLayout);
        placeholder = findView(R.id.placeholder);
        msgRecyclerView = findView(R.id.msgRecyclerView);
        scroll = findView(R.id.scroll);
        scroll.setVisibility(View.VISIBLE);
        mult_tv_01 = findView(R.id.mult_tv_01);
        mult_tv_02 = findView(R.id.mult_tv_02);
        llMainLayout = findView(R.id.ll_match_chat);
        odd_layout = findView(R.id.odd_layout);
        giftLayout = new GiftLayout(getActivity());
        //隐藏 座驾图标
        giftLayout.getRlPack().setVisibility(View.GONE);
        giftDialog = new GiftDialog(getActivity(), giftLayout);
        AnchorApplyProvider mProvider = (AnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        if (mProvider != null) {
            LiveRoomParams liveRoomParams = new LiveRoomParams();
            liveRoomParams.setChatId(getRoomID());
            liveRoomParams.setRoomId(mMatchId);
            chatAdminManger = mProvider.createChatAdminManager(getActivity(), this, liveRoomParams, chatMuteEventListener);
        }
        rlHaveAboutMeMessageContainer = (RelativeLayout) findViewById(R.id.rl_have_about_me_message_container);
        tvAboutMeMsgCount = (TextView) findViewById(R.id.tv_about_me_msg_count);
        recyclerViewGift = (RecyclerView) findViewById(R.id.recyclerViewGiftMatch);
        liveGiftAdapter = new LiveChatAdapterMatch(getContext(), params.getAnchorUserId(), params.getAnchorLevelUrl());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewGift.setLayoutManager(linearLayoutManager);
        recyclerViewGift.setAdapter(liveGiftAdapter);

        tv_to_top = findViewById(R.id.tv_to_top);
        tv_to_bottom = findViewById(R.id.tv_to_bottom);
        handlerClickEvent();
        //礼物动效播放布局
        int lanHeight = params.getVideoHeight();
        // The animation area is laid out from the video height, and the last two constructor
        // values are that height plus 100dp.
        int netPlaceTop = (int) ResourceUtils.getDimension(R.dimen.dp_100);
        layoutContainer = findView(R.id.layout_live_animation);
        animManager = new GiftAnimationManager(layoutContainer, lanHeight, lanHeight + netPlaceTop, lanHeight + netPlaceTop);
        // Closing the odds panel clears the stored bookId and posts KEY_DELETE_INDEX; bindEvent's
        // observer of that key disposes the refresh task.
        findView(R.id.iv_close).setOnClickListener(v -> {
            odd_layout.setVisibility(View.GONE);
            SpUtil.putString("bookId", "");
            LiveEventBus.get("KEY_DELETE_INDEX", String.class).post("book");
        });
    }


    /**
     * Merges repeated combo gift messages from one sender into one row. A message takes part only
     * with continuityStatus 1 or 2 and a count of at least 10, or with status 3. It returns true
     * when the message is held in giftMsgMap instead of shown, and reciverData then skips
     * updateAdapter.
     */
    private boolean mergeGiftMsg(ChatMsgBody chatMsgBody, String giftId) {
        if (chatMsgBody == null || TextUtils.isEmpty(giftId)) {
            return false;
        }
        int continuityStatus = NumberUtils.toInt(chatMsgBody.getContinuityStatus());
        int count = NumberUtils.toInt(chatMsgBody.getCount());
        // Example: status 2, count 10, gift "G" from user "U" uses the key "GU".
        if ((!TextUtils.isEmpty(giftId) && !TextUtils.isEmpty(chatMsgBody.getUserId())) && ((continuityStatus == 1 && count >= 10) || (continuityStatus == 2 && count >= 10) || continuityStatus == 3)) {
            String key = giftId + chatMsgBody.getUserId();
            ChatMsgBody cachedMsg = giftMsgMap.get(key);
            Runnable finalRunnable = null;
            int tempCount = 0;
            if (cachedMsg != null) {
                // A cached message's tag holds its pending flush runnable. It is cancelled and
                // reused, so each key has at most one timer.
                if (cachedMsg.getTag() != null && (cachedMsg.getTag() instanceof Runnable)) {
                    if (handler != null) {
                        try {
                            handler.removeCallbacks((Runnable) cachedMsg.getTag());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finalRunnable = (Runnable) cachedMsg.getTag();
                    cachedMsg.setTag(null);
                }
                // Status 1 starts a new run: the cached row is shown now and its count is not
                // added. For statuses 2 and 3 the cached count is added, e.g. cached 10 plus
                // incoming 10 gives 20.
                if (continuityStatus == 1) {
                    // 刷新之前缓存的消息
                    giftMsgMap.remove(key);
                    updateAdapter(cachedMsg);
                    showEmptyHint();
                } else {
                    tempCount = NumberUtils.toInt(cachedMsg.getCount());
                }
            }
            chatMsgBody.setCount((count + tempCount) + "");
            chatMsgBody.setTempTime(System.currentTimeMillis());
            // 用key缓存起来，超时后再显示
            if (continuityStatus == 2 || continuityStatus == 1) {
                // Statuses 1 and 2 keep the merged message pending. Status 3 falls through, drops
                // the cache entry and returns false, so the caller shows it.
                giftMsgMap.put(key, chatMsgBody);
                if (handler != null) {
                    Runnable runnable = finalRunnable;
                    if (runnable == null) {
                        // Each update cancels and reposts the runnable, so it fires 6000 ms after
                        // the latest message for the key. At that point the more-than-4000 ms
                        // check passes and the merged row is shown.
                        runnable = () -> {
                            if (isFinish()) {
                                return;
                            }
                            try {
                                ChatMsgBody temChatMsgBody = giftMsgMap.get(key);
                                if (temChatMsgBody != null && (System.currentTimeMillis() - temChatMsgBody.getTempTime() > 4000)) {
                                    giftMsgMap.remove(key);
                                    temChatMsgBody.setTag(null);
                                    // Sets the shared giftId before updateAdapter, because
                                    // updateAdapter reads that field for the ball-ticket check.
                                    MatchLiveChatFragment.this.giftId = giftId;
                                    updateAdapter(temChatMsgBody);
                                    showEmptyHint();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        };
                    }
                    chatMsgBody.setTag(runnable);
                    handler.postDelayed(runnable, 6000);
                }
                return true;
            }
            if (cachedMsg != null) {
                giftMsgMap.remove(key);
            }
        }
        return false;
    }


    /**
     * Posts the current user's entry message at most once per fragment, because enterFlag is set
     * on the first call that gets past the checks. It waits for packs when logged in and for a
     * successful join. The packsData observer and the success task both call it, so whichever runs
     * last sends it.
     */
    final void enterMsg(LivePackData enterMout1) {
        if (enterFlag) return;
        if (!hasGetMountData && isLogin()) {
            return;
        }
        if (!isJoinChatRoom)
            return;
        enterFlag = true;
        // With a mount, after 2000 ms and only when the ID_show_enter_room_animation switch is on,
        // it sends a type 10 message and plays the mount animation.
        if (enterMout1 != null && handler != null) {
            handler.postDelayed(() -> {
                try {
                    if (SwitchConfig.isEnabled("ID_show_enter_room_animation")) {
                        ChatMsgBody chatMsgBody = new ChatMsgBody();
                        chatMsgBody.setMountName(enterMout1.getName());
                        chatMsgBody.setMsgType(10);//进场礼物..
                        chatMsgBody.setContent("骑着 " + chatMsgBody.getMountName() + " 驾临");
                        chatMsgBody.setMountUrl(enterMout1.getAnimationUrl());

                        // isLogin true requires a logged-in user. sendMsg replaces the content
                        // with 进入直播间 before filtering, and sendMsgToServer restores the mount
                        // wording for type 10 on success.
                        sendMsg(chatMsgBody, true);
                        Gift gift = GiftAnimationManager.INSTANCE.buildMountGift(chatMsgBody);
                        if (animManager != null) {
                            animManager.playMountEnter(gift);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 2000);

        } else if (enterMout1 == null && handler != null) {
            handler.postDelayed(() -> {
                // Without a mount, a type 1 entry message goes out after 2000 ms only when the
                // condition below holds. Because && binds tighter than ||, it reads as (VIP info
                // present and isVip) or hasWealth. hasWealth needs login, wealth data and a
                // non-empty wealth image.
                boolean hasWealth = UserManager.isLogin() && UserManager.getUserWealth() != null && !TextUtils.isEmpty(UserManager.getUserWealth().getWealthLevelImg());
                // 贵族
                if (userVipInfo != null && userVipInfo.isVip() || hasWealth) {
                    try {
                        ChatMsgBody chatMsgBody = new ChatMsgBody();
                        chatMsgBody.setMsgType(1);
                        chatMsgBody.setContent("进入直播间");
                        sendMsg(chatMsgBody, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    /**
     * Never reset, so a later rejoin does not repeat the entry message.
     */
    private boolean enterFlag = false;

    /**
     * Creates mAdapter over the list field, wires the adapter, input and scroll listeners, and
     * only then registers the bus observers. It must run before initData, which reads mAdapter
     * through enterChatRoom.
     */
    @Override
    protected void bindEvent() {
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LiveChatHolder(list, getActivity(), "");
        matchLiveChatVM.identityData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                // A null identity counts as 0.
                s = s == null ? 0 : s;
                identity = s;
            }
        });
        // Odds header data fills the odds panel or hides it.
        matchLiveChatVM.indexVM.headerMatchIndex.observe(this, new Observer<List<MatchIndex>>() {
            @Override
            public void onChanged(List<MatchIndex> matchIndices) {
                initYapanView(matchIndices);
            }
        });
        // Hides the odds panel and stops the refresh task. onResume restarts the task only if a
        // bookId is still stored.
        LiveEventBus.get("KEY_DELETE_INDEX", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                odd_layout.setVisibility(View.GONE);
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
            }
        });

        // Type 0 rows open user actions for logged-in users and the login screen otherwise. Type 3
        // rows go to the admin manager along with the whole list. Other types are ignored.
        mAdapter.setOnILiveChatClickListener(new OnLiveChatClickListener() {
            @Override
            public void onClick(ChatMsgBody chatMsgBody, int msgType, int pos) {
                if (msgType == 0) {
                    if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getUserId())) {
                        return;
                    }
                    boolean isLogin = UserManager.isLogin();
                    if (!isLogin) {
                        toLogin();
                        return;
                    }
                    if (chatAdminManger != null)
                        chatAdminManger.showUserActions(chatMsgBody);
                } else if (msgType == 3 && chatAdminManger != null) {
                    chatAdminManger.onMessageClick(chatMsgBody, getAdapterData());
                }
            }
        });
        // A retry passes bool false, so the failed row is reused instead of duplicated, and the
        // message goes through the filter again as type 0.
        mAdapter.setMsgOnRetryListener(new LiveChatHolder.OnRetryListener() {
            @Override
            public void onRetry(ChatMsgBody chatMsgBody) {
                onSendMsg(chatMsgBody, false, 0, inputChatLayout.getNickName());
            }
        });
        msgRecyclerView.setAdapter(mAdapter);
        mUserInfo = UserManager.getUserInfo();
        this.inputChatLayout.setOnSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = inputChatLayout.getInputContent();
                onSendMsg(text, 0);
            }
        });
        this.inputChatLayout.setOnReportListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (reportProvider != null) {
                    reportProvider.report(mMatchId, 7);
                }
            }
        });
        // Requires login. After showing the dialog, it requests a user update and fills the ticket
        // count and the formatted balance from UserManager's current user.
        this.inputChatLayout.setOnGiftDialogListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                boolean islogin = isLogin();
                if (!islogin) {
                    toLogin();
                    return;
                }
                if (giftsMatch == null) {
                    giftsMatch = new ArrayList<>();
                }
                if (giftDialog != null && !giftDialog.isShowing()) {
                    giftDialog.show();
                    matchLiveChatVM.updateUserInfo();
                    int ticket = UserManager.getUserInfo().getIntegralAmount();
                    String temp = String.valueOf(ticket);
                    giftLayout.setTicket(temp);
                    String amount = UserManager.getUserInfo().getRawBalance();
                    giftLayout.setMoney(NumberFormatUtils2.formatMoney(amount));
                }
            }
        });
        // A logged-in user who long-presses someone else's message makes it the reply target and
        // puts "@nick" into the input. onSendMsg uses it to build the reply, and chatFilter clears
        // it after each send.
        this.mAdapter.setLongChatClickListener(new OnChatLongClickListener() {
            @Override
            public void onLongClick(ChatMsgBody chatMsgBody, int position, int msgType) {
                boolean islogin = UserManager.isLogin();
                if (!islogin) return;
                if (chatMsgBody.getNickName().equals(UserManager.getUserInfo().getNickName()))
                    return;
                longPressChatMsg = chatMsgBody;
                inputChatLayout.setNickName("@" + longPressChatMsg.getNickName());
            }
        });
        msgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);
            }
        });
        // When the input area resizes, it scrolls the list to the end if the list has rows, and
        // scrolls the empty-state view down if that view is visible.
        inputChatLayout.setOnSizeChangeListener(new MatchChatLayout.SizeChangeListener() {
            @Override
            public void onChange() {
                if (mAdapter != null && mAdapter.getItemCount() != 0) {
                    scrollToBottom();
                }
                if (scroll.getVisibility() == View.VISIBLE) {
                    scroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            }
        });
        // Bus observers are registered after mAdapter and the listeners exist.
        addLiveEventBusObserve();
        // 监听退出事件，重新进入聊天室
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Rejoins through the public overload, which keeps its isInit guard and shows
                // loading.
                enterChatRoom();
            }
        });
    }

    /**
     * A gift is checked against the shown balance before it is sent. Type 1 compares the ticket
     * count with the gift's integral; type 2 compares money with price / 100. The shown balance is
     * lowered locally and floored at 0, then sendGifts plays and reports the gift. Parse errors
     * are printed, and the gift is not sent.
     */
    private void handlerClickEvent() {
        this.giftLayout.setGiftSendClickListener(new GiftLayout.GiftSendListener() {
            @Override
            public void onGiftSend(Gift gift) {
                if (gift == null) {
                    return;
                }
                if (gift.getType() == 1) {//球票礼物
                    try {
                        int ticket = giftLayout.getTicket();
                        if (ticket < Integer.parseInt(gift.getIntegral())) {
                            //跳转
                            showNotTicketDialog();
                            return;
                        }
                        // Example: 50 tickets and integral 20 show 30.
                        int showTicket = giftLayout.getTicket() - Integer.valueOf(gift.getIntegral());
                        showTicket = showTicket < 0 ? 0 : showTicket;
                        giftLayout.setTicket(showTicket + "");
                        giftLayout.showFlowLike("-" + gift.getIntegral(), gift.getType());
                        if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                            giftLayout.setSendGiftProBtSelected(false);
                        } else
                            giftLayout.setSendBtSelected(true);
                        sendGifts(gift);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (gift.getType() == 2) {//球钻礼物
                    try {
                        double money = giftLayout.getMoney();
                        // Example: price 500 costs 5.0; a balance of 3.0 opens the recharge dialog
                        // instead.
                        if (money < (Double.parseDouble(gift.getPrice()) / 100)) {
                            //跳转
                            showNotMoneyDialog();
                            return;
                        }
                        double showMoney = money - (Double.parseDouble(gift.getPrice()) / 100);
                        showMoney = showMoney < 0 ? 0 : showMoney;
                        giftLayout.setMoney(showMoney + "");
                        giftLayout.showFlowLike("-" + NumberFormatUtils2.formatMoney(gift.getPrice()), gift.getType());
                        if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                            giftLayout.setSendGiftProBtSelected(false);
                        } else
                            giftLayout.setSendBtSelected(true);
                        sendGifts(gift);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Tapping the badge lowers the unread count, scrolls to the list index recorded for the
        // first about-me entry and removes that entry from listMsg.
        rlHaveAboutMeMessageContainer.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                handOtherUserSendMessageToMeEvent("remain");
                if (listMsg.size() > 0) {
                    int removeIndex = 0;
                    for (int i = 0; i < listMsg.size(); i++) {
                        if (listMsg.get(i).isAboutMeMessage()) {
                            removeIndex = i;
                            smoothScrollToPosition(listMsg.get(i).getCurrentMsgInListIndex());
                            break;
                        }
                    }
                    listMsg.remove(removeIndex);
                }
            }
        });

        // Only acts when is_bottom is true and the list has rows: it jumps to the first row and
        // swaps the buttons.
        this.tv_to_top.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    if (is_bottom) {
                        smoothScrollToPosition(0);
                        tv_to_bottom.setVisibility(View.VISIBLE);
                        tv_to_top.setVisibility(View.GONE);
                        is_bottom = !is_bottom;
                    }
                }
            }
        });
        // Only acts when is_bottom is false: it jumps to the item count, one past the last index,
        // and swaps the buttons back.
        this.tv_to_bottom.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    if (!is_bottom) {
                        smoothScrollToPosition(msgRecyclerView.getLayoutManager().getItemCount());
                        tv_to_bottom.setVisibility(View.GONE);
                        tv_to_top.setVisibility(View.VISIBLE);
                        is_bottom = !is_bottom;
                    }
                }
            }
        });
        ClickTracker.INSTANCE.track(this.tv_to_bottom);
    }


    /**
     * Copies the body into a ChatMessageParams. For a type 1 message that has a nick name, that
     * name is used; otherwise the current user's nick name is encoded with ChannelCodec. The text
     * then goes to the filter, and on acceptance to the room. longPressChatMsg is cleared as soon
     * as the request is queued, not when the reply arrives.
     */
    private void chatFilter(final ChatMsgBody tempChatBody, int msgType) {
        final ChatMessageParams messageData = new ChatMessageParams();
        messageData.b = tempChatBody.getContent();
        messageData.c = tempChatBody.getMsgType();
        if (tempChatBody.getMsgType() == 1 && !TextUtils.isEmpty(tempChatBody.getNickName())) {
            messageData.a = tempChatBody.getNickName();
        } else {
            UserInfo info = UserManager.getUserInfo();
            String nickName = info != null ? ChannelCodec.encode(info.getNickName()) : "";
            messageData.a = nickName;
        }
        messageData.h = tempChatBody.getContentColor();
        messageData.i = tempChatBody.getNobleLevel();
        messageData.j = tempChatBody.getWealthLevel();
        messageData.E = tempChatBody.getLinkUserId();
        messageData.F = tempChatBody.getLinkNickName();
        messageData.e = tempChatBody.getUserId();
        messageData.t = tempChatBody.getMountUrl();
        messageData.u = tempChatBody.getMountName();
        messageData.z = tempChatBody.getIdentity();
        messageData.l = tempChatBody.getHeadUrl();
        messageData.k = tempChatBody.getWealthImgUrl();
        // The filter source is LOGIN_SIGN for entry types 1 and 10 and LIVE_CHAT_ROOM for
        // everything else.
        String source = (msgType == 1 || msgType == 10) ? "LOGIN_SIGN" : "LIVE_CHAT_ROOM";
        imHttpApi.filterSensitiveWords(tempChatBody.getContent(), new DeleteCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Replies that arrive once the activity is finishing or destroyed are ignored,
                    // so late results never touch a closed page's views.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    // A guest entry reply comes as JSON starting with userId and containing 游客 and
                    // 进入直播间. Its content, user id, sign, push time and nick name replace the local
                    // values, and the message is sent at once.
                    if (result.startsWith("{\"userId\"") && result.contains("游客") && result.contains("进入直播间")) {
                        JSONObject jo = new JSONObject(result);
                        messageData.b = jo.getString("content");
                        tempChatBody.setContent(messageData.b);
                        tempChatBody.setUserId(jo.getString("userId"));
                        messageData.e = tempChatBody.getUserId();
                        tempChatBody.setSign(jo.getString("sign"));
                        messageData.G = tempChatBody.getSign();
                        tempChatBody.setPushTime(jo.getString("pushTime"));
                        messageData.H = tempChatBody.getPushTime();
                        tempChatBody.setNickName(jo.getString("nickname"));
                        messageData.a = tempChatBody.getNickName();
                        String json = new Gson().toJson(messageData);
                        sendMsgToServer(tempChatBody, messageData, json);
                        return;
                    }
                    JSONObject jo = new JSONObject(result);
                    // On success "true" (any case), the server content replaces the local text.
                    // The optional user id, nickname, sign, pushTime and isLink values are copied
                    // into both objects, and the Gson JSON is sent.
                    if (jo.has("success") && jo.getString("success").equalsIgnoreCase("true")) {
                        messageData.b = jo.getString("content");
                        tempChatBody.setContent(messageData.b);
                        if (jo.has("user")) {
                            final JSONObject userJo = new JSONObject(jo.getString("user"));
                            if (userJo.has("id")) {
                                tempChatBody.setUserId(userJo.getString("id"));
                                messageData.e = tempChatBody.getUserId();
                            }
                            if (userJo.has("nickname")) {
                                tempChatBody.setNickName(userJo.getString("nickname"));
                                messageData.a = tempChatBody.getNickName();
                            }
                        }
                        if (jo.has("sign")) {
                            tempChatBody.setSign(jo.getString("sign"));
                            messageData.G = tempChatBody.getSign();
                        }
                        if (jo.has("pushTime")) {
                            tempChatBody.setPushTime(jo.getString("pushTime"));
                            messageData.H = tempChatBody.getPushTime();
                        }
                        if (jo.has("isLink")) {
                            tempChatBody.setIsLink(jo.getString("isLink"));
                            messageData.D = tempChatBody.getIsLink();
                        }
                        // Noble level and wealth image are taken from current data only when VIP
                        // info exists.
                        if (userVipInfo != null) {
                            messageData.i = userVipInfo.getSorted();
                            if (UserManager.getUserWealth() != null)
                                messageData.k = UserManager.getUserWealth().getWealthLevelImg();
                        }
                        String json = new Gson().toJson(messageData);
                        sendMsgToServer(tempChatBody, messageData, json);
                    } else {
                        // On rejection it shows clientRes.clientDesc, or else desc, marks the
                        // message status 2 and removes its row.
                        if (jo.has("clientRes")) {
                            final JSONObject userJo = jo.getJSONObject("clientRes");
                            if (userJo != null && userJo.has("clientDesc")) {
                                showToastMsgShort(userJo.getString("clientDesc"));
                            }
                        } else if (jo.has("desc")) {
                            showToastMsgShort(jo.getString("desc"));
                        }
                        tempChatBody.setStatus(2);
                        removeAdapterItem(tempChatBody);
                    }
                } catch (Exception e) {
                    // Malformed JSON or any other error marks the message failed and refreshes its
                    // row instead of removing it.
                    e.printStackTrace();
                    tempChatBody.setStatus(2);
                    //更新发送失败
                    notifyItemChat(tempChatBody);
                }
            }

            @Override
            public void onFailed(int status, String respInfo) {
                Logan.d(TAG, "IM=====消息敏感词过滤失败:" + new Gson().toJson(messageData));
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                // Only type 0 messages, which already have a row, are marked failed. Entry
                // messages of types 1 and 10 have no row yet, so they end silently.
                if (messageData.c == 0) {
                    tempChatBody.setStatus(2);
                    notifyItemChat(tempChatBody);
                }
            }
        }, source);

        // Cleared after every send, so each reply target is used once.
        if (longPressChatMsg != null) {
            longPressChatMsg = null;
        }
    }

    /**
     * On success it stores the server id, the account (also as user id) and msgUid, and sets
     * status 1. Type 0 rows already exist and are refreshed in place. Type 10 and type 1 entry
     * messages are added only now, so only delivered entries appear.
     */
    private void sendMsgToServer(ChatMsgBody chatMsgBody, ChatMessageParams messageData, String json) {
        ChatRoomManager.getInstance().sendMessage(getRoomID(), json, new SendMessageCallback() {
            @Override
            public void onSuccess(long msgId, String fromAccount, String msgUid, long time) {
                chatMsgBody.setId(msgId);
                chatMsgBody.setFromAccount(fromAccount);
                chatMsgBody.setUserId(fromAccount);
                chatMsgBody.setMsgUid(msgUid);
                chatMsgBody.setStatus(1);
                int type = messageData.c;
                if (type == 0) {
                    notifyItemChat(chatMsgBody);
                } else if (type == 10) {
                    // Restores the mount wording that sendMsg swapped for 进入直播间 before filtering.
                    if (chatMsgBody.getMsgType() == 10 && "进入直播间".equals(chatMsgBody.getContent())) {
                        chatMsgBody.setContent("骑着 " + chatMsgBody.getMountName() + " 驾临");
                    }
                    addData(chatMsgBody);
                    showEmptyHint();
                } else if (type == 1) {
                    addData(chatMsgBody);
                    showEmptyHint();
                }
                Logan.d(TAG, "IM=====消息发送成功:" + json);
            }

            @Override
            public void onFail(int code) {
                Logan.d(TAG, "IM=====消息发送失败:" + json);
                // As in the filter failure, only type 0 rows are marked failed.
                if (messageData.c == 0) {
                    chatMsgBody.setStatus(2);
                    notifyItemChat(chatMsgBody);
                }
            }
        });
    }


    /**
     * Used for entry messages. It stops when the activity is finishing, the content is empty,
     * there is no network, or login is required and missing. It then fills the sender fields
     * through createEnterMoutMsg and replaces the content with 进入直播间 at status 1.
     */
    private void sendMsg(ChatMsgBody chatMsgBody, boolean isLogin) {
        if (isFinish()) {
            return;
        }
        if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getContent())) {
            showToastMsgShort("聊天内容不可以为空");
            return;
        }
        if (checkNotWork()) {
            ToastUtils.show("请检查网络");
            return;
        }
        if (isLogin && !isLogin()) {
            toLogin();
            return;
        }
        createEnterMoutMsg(chatMsgBody);
        // Any content set by the caller, such as the mount text, is replaced here; only its
        // emptiness was checked above.
        chatMsgBody.setContent("进入直播间");
        chatMsgBody.setStatus(1);
        chatFilter(chatMsgBody, chatMsgBody.getMsgType());
    }

    /**
     * Fills the sender fields of an entry message in place and returns the same object. It resets
     * the id to 0L, sets the session to getRoomID and copies the identity, wealth image and noble
     * level.
     */
    private ChatMsgBody createEnterMoutMsg(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return null;
        }
        UserInfo info = UserManager.getUserInfo();
        // A guest gets user id "0" and the nick name 游客 plus minutes, seconds and milliseconds,
        // e.g. 游客0512345 at 05:12.345.
        if (info == null) {
            // 游客使用时间生成昵称
            chatMsgBody.setNickName("游客" + new SimpleDateFormat("mmssSSS").format(new Date()));
            chatMsgBody.setUserId("0");
        } else {
            String nickName = info.getNickName();
            Long uid = info.getUid();
            chatMsgBody.setUserId(uid == null ? "" : "" + uid);
            chatMsgBody.setNickName(nickName == null ? "" : nickName);
        }
        chatMsgBody.setId(0L);
        chatMsgBody.setSessionId(getRoomID());
        chatMsgBody.setStatus(0);
        chatMsgBody.setUserType("");
        chatMsgBody.setUserLevel("");
        chatMsgBody.setFontColor(null);
        chatMsgBody.setIdentity("" + identity);
        chatMsgBody.setFromAccount("");
        UserWealth wealth = UserManager.getUserWealth();
        if (wealth != null) {
            chatMsgBody.setWealthImgUrl(wealth.getWealthLevelImg());
        }
        if (userVipInfo != null) {
            chatMsgBody.setNobleLevel(userVipInfo.getSorted());
        }
        return chatMsgBody;
    }

    /**
     * True whenever UserManager holds a user object.
     */
    private boolean isLogin() {
        UserInfo info = UserManager.getUserInfo();
        return info != null;
    }

    /** Public, so the join callbacks beside this fragment can ask it. */
    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.matchlive_fragment_chat;
    }

    @Override
    protected void processClick(View v) {

    }


    /**
     * Stores the row position in the message. removeAdapterItem looks the row up in the current
     * data instead of using that stored position.
     */
    private void addData(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return;
        }
        mAdapter.addData(chatMsgBody);
        // Index of the new last row, e.g. 4 after the fifth message. It is stored on the message.
        int position = mAdapter.getData().size() - 1;
        chatMsgBody.setIndexPos(position);
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            scrollToBottom();
        }
    }

    /**
     * Finds the row by calling equals on each row's id, so rows need non-null ids. Only the first
     * match is refreshed.
     */
    private void notifyItemChat(ChatMsgBody chatMsgBody) {
        int count;
        if (mAdapter == null) return;
        if (mAdapter.getData() != null) {
            count = mAdapter.getData().size();
            for (int i = 0; i < count; i++) {
                if (mAdapter.getData().get(i).getId().equals(chatMsgBody.getId())) {
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Each tick re-reads bookId, so clearing it stops the requests even while the task keeps
     * running. Errors are only printed.
     */
    public void createTask() {
        // 30 秒后每 30 秒生成一个数据流
        disposable = ObservableStream
                .interval(30, TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(l -> {
                    String bookId = SpUtil.getString("bookId");
                    if (!TextUtils.isEmpty(bookId))
                        matchLiveChatVM.indexVM.getBookDataById(mMatchId, bookId);
                }, error -> {
                    System.err.println("发生错误: " + error.getMessage());
                });
    }

    /**
     * Scrolls only when the last row is not already visible. The target is the item count, one
     * past the last index.
     */
    private void scrollToBottom() {
        if (!isStayBottom()) {
            smoothScrollToPosition(((LinearLayoutManager) msgRecyclerView.getLayoutManager()).getItemCount());
        }
    }


    /**
     * An empty or null list hides the panel. Otherwise the first two entries fill the two rows,
     * and a null entry leaves its row as it was.
     */
    private void initYapanView(List<MatchIndex> matchIndices) {
        if (ListUtils.isEmpty(matchIndices)) {
            odd_layout.setVisibility(View.GONE);
            return;
        }
        odd_layout.setVisibility(View.VISIBLE);
        setYapanView(mult_tv_01, ListUtils.get(matchIndices, 0));
        setYapanView(mult_tv_02, ListUtils.get(matchIndices, 1));
    }

    /**
     * Type ids 1 and 121 show the slash form of the middle value with the slash colour; other
     * types show the numeric value. Each of the three texts is coloured by OddsCalculator from its
     * earlier and current values.
     */
    private void setYapanView(MultTextView matchIndex, MatchIndex bet365) {
        if (bet365 == null) {
            return;
        }
        String middleText;
        int middleColor;
        int color1, color2;
        if (bet365.getTypeId().equals("1") || bet365.getTypeId().equals("121")) {
            middleText = bet365.getOvalueSlash();
            middleColor = OddsCalculator.getSlashChangeColor(bet365.getOvalue0Num(), bet365.getOvalueNum());
        } else {
            middleText = bet365.getOvalueNum();
            middleColor = OddsCalculator.getChangeColor(bet365.getOvalue0Num(), bet365.getOvalueNum());
        }
        color1 = OddsCalculator.getChangeColor(bet365.getValue0ForType1(), bet365.getValueForType1());
        color2 = OddsCalculator.getChangeColor(bet365.getValue0ForType2(), bet365.getValueForType2());
        ColoredText color11 = new ColoredText(bet365.getValueForType1(), color1);
        ColoredText color12 = new ColoredText(middleText, middleColor);
        ColoredText color13 = new ColoredText(bet365.getValueForType2(), color2);
        matchIndex.setTexts(
                color11,
                color12,
                color13
        );
    }


    /**
     * Closes the input before the view goes away, then releases the app state tracker and the
     * admin manager.
     */
    @Override
    public void onDestroyView() {
        this.inputChatLayout.dismissInput();
        super.onDestroyView();
        AppStateTracker.release(getContext());
        if (chatAdminManger != null) {
            chatAdminManger.onDestroy();
        }
    }

    /**
     * The room is left only when the fragment itself is destroyed, not just its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        leaveChatRoom(getRoomID());
    }

    /**
     * Stops the odds refresh so it cannot fire after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppStateTracker.release(getContext());
    }

    /**
     * Loads odds once right away for a stored bookId, and starts the refresh task if none exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        String bookId = SpUtil.getString("bookId");
        if (!TextUtils.isEmpty(bookId)) {
            matchLiveChatVM.indexVM.getBookDataById(mMatchId, bookId);
        }
        if (!TextUtils.isEmpty(bookId) && disposable == null) {
            createTask();
        }
    }

    /**
     * On switching to portrait, it waits 150 ms, appends the messages held in tempList, scrolls to
     * the end and empties tempList.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ResourceUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (ChatMsgBody chatMsgBody : tempList) {
                        mAdapter.addData(chatMsgBody);
                    }
                    scrollToBottom();
                    tempList.clear();
                }
            }, 150);
        }
    }

    /**
     * "add" raises the count. Any other value lowers it, never below 0, and hides the badge at 0.
     * Example: a count of 1 with "remain" becomes 0 and the container is hidden.
     */
    private synchronized void handOtherUserSendMessageToMeEvent(String pType) {

        if ("add".equals(pType)) {
            count = count + 1;
        } else {
            if (count > 0) count = count - 1;
            if (count == 0) {
                rlHaveAboutMeMessageContainer.setVisibility(View.GONE);
            }
        }

        tvAboutMeMsgCount.setText(count + "");
    }


    /**
     * Ignores messages without a nick name. Type 10 gets the mount wording and, when switched on,
     * the mount animation before reciverData. Exceptions are only printed.
     */
    private void handleNotFullScreen(ChatMsgBody chatMsgBody) {
        if (chatMsgBody != null && chatMsgBody.getNickName() != null && !chatMsgBody.getNickName().isEmpty()) {
            try {
                if (10 == chatMsgBody.getMsgType()) {
                    chatMsgBody.setContent("骑着 " + chatMsgBody.getMountName() + " 驾临");
                    if (SwitchConfig.isEnabled("ID_show_enter_room_animation")) {
                        //进场动画
                        Gift gift = GiftAnimationManager.INSTANCE.buildMountGift(chatMsgBody);
                        if (animManager != null) {
                            animManager.playMountEnter(gift);
                        }
                    }
                }
                reciverData(chatMsgBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹出球票不足弹窗
     */
    private void showNotTicketDialog() {
        // The dialog is created on first use and reused; while it is showing, a new tap only
        // toasts.
        ToastUtils.show("球票余额不足");
        if (ticketDialog == null) {
            ticketDialog = new ConfirmDialog2(getContext(), "球票余额不足,请前往充值");
        }
        if (ticketDialog.isShowing()) return;
        ticketDialog.setChoiceListener(new ConfirmDialog2.ChoiceListener() {
            @Override
            public void onConfirm() {
                if (ticketDialog != null) {
                    ticketDialog.dismiss();
                    LiveRoomNavigator.toTicketRecharge(getActivity());
                }
            }

            @Override
            public void cancel() {
                if (ticketDialog != null) {
                    ticketDialog.dismiss();
                }
            }
        });
        ticketDialog.show();
    }


    /**
     * 弹出余额不足Dialog
     */
    private void showNotMoneyDialog() {
        // Created on first use and reused. The confirm text is set after show.
        if (qiuZhuanDialog == null) {
            qiuZhuanDialog = new CommonDialog(mContext, "立即充值", "球钻余额不足,请前往充值");
        }
        if (qiuZhuanDialog.isShowing()) return;
        qiuZhuanDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (qiuZhuanDialog != null) {
                    qiuZhuanDialog.dismiss();
                    LiveRoomNavigator.toMoneyRecharge(getActivity());
                }
            }

            @Override
            public void cancel() {
                if (qiuZhuanDialog != null) {
                    qiuZhuanDialog.dismiss();
                }
            }
        });
        qiuZhuanDialog.show();
        qiuZhuanDialog.setConfirmText("确定");
    }

    /**
     * Drops null messages, entry messages sent before the join, messages for another session, and
     * messages that MessageFilter rejects for their sender. The rest go to handleNotFullScreen.
     */
    private void receiveChatMessageObserver(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            Logan.d(TAG, "receiveChatMessageObserver chatMsgBody == null");
        } else {
            // 忽略进入聊天室之前的消息
            if (chatMsgBody.getMsgType() == 10
                    || chatMsgBody.getMsgType() == 1) {
                // Example: after joining at time 1000, a type 1 message sent at 900 is ignored.
                // While the time is 0, all pass.
                if (chatMsgBody.getSendTime() < enterChatRoomTime) {
                    return;
                }
            }
            if (getRoomID().equals(chatMsgBody.getSessionId())) {
                if (MessageFilter.isFiltered(chatMsgBody.getFromAccount(), chatMsgBody.getSessionId())) {
                    return;
                }
                handleNotFullScreen(chatMsgBody);
            }
        }
    }

    /**
     * Routes a received message by type. Type 1 entries from guests, or from users with no noble
     * level, wealth level or wealth image, are hidden. 101 deletes the row whose msgUid equals the
     * content. 0 is a chat line. 8 and 9 are gifts whose content id becomes the gift name. 14
     * triggers the reward feedback.
     */
    private void reciverData(ChatMsgBody chatMsgBody) {
        Logan.d(TAG, "reciverData chatMsgBody:" + new Gson().toJson(chatMsgBody));
        if (chatMsgBody.getMsgType() == 1) {
            boolean normalLevel = TextUtils.isEmpty(chatMsgBody.getWealthLevel()) || chatMsgBody.getWealthLevel().equals("0");
            boolean gjLevel = TextUtils.isEmpty(chatMsgBody.getNobleLevel()) || chatMsgBody.getNobleLevel().equals("0");
            boolean wealthLevelImg = TextUtils.isEmpty(chatMsgBody.getWealthImgUrl());
            if (!TextUtils.isEmpty(chatMsgBody.getNickName()) && chatMsgBody.getNickName().startsWith("游客")) {
                //不显示游客的发言
                return;
            }
            if (gjLevel && normalLevel && wealthLevelImg) {
                //不显示普通用户的发言
                return;
            }
        }
        if (101 == chatMsgBody.getMsgType() || chatMsgBody.getMsgType() == 0) {
            if (101 == chatMsgBody.getMsgType()) {
                //删除消息
                String uid = chatMsgBody.getContent();
                if (!TextUtils.isEmpty(uid)) {
                    List<ChatMsgBody> listData = getAdapterData();
                    if (listData != null && !listData.isEmpty()) {
                        String userId;
                        for (int i = listData.size() - 1; i > -1; i--) {
                            ChatMsgBody msg = listData.get(i);
                            if (msg != null) {
                                userId = msg.getMsgUid();
                                if (uid.equals(userId)) {
                                    if (mAdapter != null) {
                                        // Removes only the newest matching row and stops.
                                        mAdapter.remove(i);
                                        showEmptyHint();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Other users' replies have their "&nbsp;" separator removed; the user's own messages
            // keep it.
            if (!isSelf(chatMsgBody.getUserId())) {
                String content = chatMsgBody.getContent();
                if (content.contains("&nbsp;")) {
                    content = content.replaceAll("&nbsp;", "");
                    chatMsgBody.setContent(content);
                }
            }
            try {
                // The size before adding becomes the index stored in ChatMsgAboutMe, e.g. 12 rows
                // give index 12.
                int size = getAdapterData().size();
                // A message whose link user id equals the current uid counts as about me and
                // raises the badge.
                if (UserManager.getUserInfo() != null && (UserManager.getUserInfo().getUid() + "").equals(chatMsgBody.getLinkUserId())) {
                    ChatMsgAboutMe chatMsgAboutMe = new ChatMsgAboutMe(chatMsgBody, size, true);
                    listMsg.add(chatMsgAboutMe);
                    handOtherUserSendMessageToMeEvent("add");
                    rlHaveAboutMeMessageContainer.setVisibility(View.VISIBLE);
                } else {
                    ChatMsgAboutMe chatMsgAboutMe = new ChatMsgAboutMe(chatMsgBody, size, false);
                    listMsg.add(chatMsgAboutMe);
                }
                // Holds listMsg at 700 by dropping the oldest wrapper once a 701st arrives.
                if (listMsg.size() > 700) {
                    listMsg.remove(0);
                }
                updateAdapter(chatMsgBody);
                showEmptyHint();
            } catch (Exception e) {
                Log.d("tester", "size....................:" + e.toString());
            }

            // When the end is visible it scrolls to the newest row directly. Otherwise
            // scrollToBottom scrolls only if the end is still not visible.
            if (!isStayBottom()) {
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    scrollToBottom();
                }
            } else {
                smoothScrollToPosition(((LinearLayoutManager) msgRecyclerView.getLayoutManager()).getItemCount());
            }
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                hidePageLoading();
            }
        } else {
            if (8 == chatMsgBody.getMsgType()) {
                // Type 8 is a single gift. For live messages from other users, the lite animation
                // plays when switched on. mergeGiftMsg may then hold the message instead of
                // showing it.
                giftId = chatMsgBody.getContent();
                Gift gift = getGiftById(giftId);
                if (gift != null) {
                    chatMsgBody.setContent(gift.getName());
                    if (!chatMsgBody.isHistoryMsg() && !isSelf(chatMsgBody.getUserId()) && SwitchConfig.isEnabled("ID_show_gift_animation")) {
                        showGiftAnimation(chatMsgBody, gift, false);
                    }
                    if (mergeGiftMsg(chatMsgBody, giftId)) {
                        return;
                    }
                }

            } else if (9 == chatMsgBody.getMsgType()) {
                // Type 9 plays the pro animation under the same conditions, but its rows are never
                // merged.
                giftId = chatMsgBody.getContent();
                Gift gift = getGiftById(giftId);
                if (gift != null) {
                    chatMsgBody.setContent(gift.getName());
                    if (!chatMsgBody.isHistoryMsg() && !isSelf(chatMsgBody.getUserId()) && SwitchConfig.isEnabled("ID_show_gift_animation")) {
                        showGiftAnimation(chatMsgBody, gift, true);
                    }
                }
            } else if (14 == chatMsgBody.getMsgType() && !chatMsgBody.isHistoryMsg()) {
                //返奖消息
                senGiftFeedback(chatMsgBody);
            }
            updateAdapter(chatMsgBody);
        }
        showEmptyHint();
    }

    /**
     * Shows the reward toast only to the user who won it. It posts this room's feedback animation
     * when the room show type is "1".
     */
    private void senGiftFeedback(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null || isFinish()) {
            return;
        }
        if (isSelf(chatMsgBody.getUserId())) {
            // Example: multiple 5 and QzNum 100 give 恭喜您,获得5倍返奖100球钻.
            String t = "恭喜您,获得" + chatMsgBody.getMultiple() + "倍返奖" + chatMsgBody.getQzNum() + "球钻";
            showToastMsgShort(t);
        }
        if ("1".equals(chatMsgBody.getRoomShowType())) {
            Gift gift = GiftAnimationManager.INSTANCE.buildGiftFeedback(chatMsgBody, params.getAnchorId());
            LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + params.getLiveUUID(), Gift.class).post(gift);
        }
    }

    /**
     * Checks only a missing or finishing activity, not a destroyed one.
     */
    private boolean isFinish() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * Adds a row to the list with trimming and scrolling. Gift rows whose shared giftId names a
     * type 1 gift go to the ball-ticket list instead. Other rows are appended, and the list
     * scrolls to the end.
     */
    private void updateAdapter(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return;
        }
        try {
            List<ChatMsgBody> bodies = getAdapterData();
            int size = bodies == null ? 0 : bodies.size();
            if (size > 700) {
                // Above 700 rows it removes rows 150 down to 0, so 151 rows. Example: 701 rows
                // become 550 before the new one is added. Going from high to low keeps the lower
                // indexes valid.
                for (int i = 150; i >= 0; i--) {
                    mAdapter.remove(i);
                }
            }
            Logan.i("infolive", "size=" + size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the field giftId, not this message's content, to look up the gift.
        if (chatMsgBody.getMsgType() == 8 ||
                9 == chatMsgBody.getMsgType()) {
            Gift gift = getGiftById(giftId);
            if (gift != null && gift.getType() == 1) {
                showBallTicketEvent(chatMsgBody);
                return;
            }
        }
        if (!isStayBottom()) {
            mAdapter.addData(chatMsgBody);
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                scrollToBottom();
            }
        } else {
            mAdapter.addData(chatMsgBody);
            smoothScrollToPosition(msgRecyclerView.getLayoutManager().getItemCount());

        }
    }


    /**
     * Returns null for an empty catalogue or id. Otherwise it returns the first gift whose id
     * matches.
     */
    private Gift getGiftById(String giftId) {
        if (giftsMatch == null || giftsMatch.isEmpty() || TextUtils.isEmpty(giftId)) {
            return null;
        }
        for (Gift gift : giftsMatch) {
            if (gift.getId().equals(giftId)) {
                return gift;
            }
        }
        return null;
    }

    /**
     * The chat room id is the LIVE_ID argument itself.
     */
    private String getRoomID() {
        return mMatchId;
    }

    private void smoothScrollToPosition(int position) {
        msgRecyclerView.smoothScrollToPosition(position);
    }

    private void smoothScrollToPositionGift(int position) {
        recyclerViewGift.smoothScrollToPosition(position);
    }


    /**
     * Shows the ticket gift list, appends the message to its adapter and queue, and schedules a
     * TaskScheduler task.
     */
    private void showBallTicketEvent(ChatMsgBody chatMsgBody) {
        if (recyclerViewGift.getVisibility() == View.GONE) {
            recyclerViewGift.setVisibility(View.VISIBLE);
        }
        liveGiftAdapter.addData(chatMsgBody);
        ballTickList.add(chatMsgBody);
        ballTickListSize = ballTickList.size();
        TaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Each run scrolls to the next queued entry while entries remain. After the last
                // one, it clears and hides the list on the UI thread, resets the queue and cancels
                // the scheduler.
                if (ballTickListSize > 0 && ballTickIndex < ballTickList.size()) {
                    smoothScrollToPositionGift(ballTickIndex);
                    ballTickIndex++;
                    ballTickListSize--;
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerViewGift.getVisibility() == View.VISIBLE) {
                                liveGiftAdapter.setNewData(null);
                                recyclerViewGift.setVisibility(View.GONE);
                                ballTickList.clear();
                                ballTickList = new ArrayList<>();
                                ballTickIndex = 0;
                            }
                        }
                    });
                    TaskScheduler.getInstance().cancel();
                }
            }
        }, 2L);
    }

    /**
     * The empty view is hidden when the list has rows. It is shown with the empty text only when
     * the list is empty and the view is hidden, so a visible empty view is not refreshed again.
     */
    private void showEmptyHint() {
        if (mAdapter.getData() != null) {
            if (mAdapter.getData().size() > 0) {
                if (scroll.getVisibility() == View.VISIBLE) {
                    scroll.setVisibility(View.GONE);
                }
            } else {
                if (scroll.getVisibility() == View.GONE) {
                    scroll.setVisibility(View.VISIBLE);
                    showPageEmpty(getString(R.string.match_chat_msg_empty));
                }
            }
        }
    }

    /**
     * Finds the row by equals in the current data rather than by its stored position. If that
     * empties the list, the placeholder shows the empty text.
     */
    private void removeAdapterItem(ChatMsgBody chatMsgBody) {
        if (chatMsgBody != null) {
            if (mAdapter.getData() != null) {
                if (mAdapter.getData().contains(chatMsgBody)) {
                    mAdapter.remove(mAdapter.getData().indexOf(chatMsgBody));
                    if (mAdapter.getData() != null && mAdapter.getData().isEmpty()) {
                        PlaceholderView placeholderView = this.placeholder;
                        if (placeholderView != null) {
                            placeholderView.showEmpty(getString(R.string.match_chat_msg_empty));
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the first row whose id equals the given id, or whose msgUid equals its decimal
     * string. Rows missing either an id or a msgUid are skipped. It edits the data list directly
     * and refreshes the whole adapter.
     */
    private void deleteItemChat(Long id) {
        if (mAdapter == null) return;
        if (mAdapter.getData() != null) {
            ChatMsgBody chatMsgBodySelected = null;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ChatMsgBody chatMsgBody = mAdapter.getData().get(i);
                if (chatMsgBody.getId() != null && chatMsgBody.getMsgUid() != null) {
                    if (chatMsgBody.getId().equals(id)
                            || chatMsgBody.getMsgUid().equals(String.valueOf(id))) {
                        chatMsgBodySelected = chatMsgBody;
                        break;
                    }
                }
            }
            if (chatMsgBodySelected != null) {
                mAdapter.getData().remove(chatMsgBodySelected);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private String transfer(ChatMsgBody chatMsgBody) {
        ChatMessageParams messageData = new ChatMessageParams();
        messageData.b = chatMsgBody.getContent();
        messageData.c = chatMsgBody.getMsgType();
        if (chatMsgBody.getMsgType() == 1 && !TextUtils.isEmpty(chatMsgBody.getNickName())) {
            messageData.a = chatMsgBody.getNickName();
        } else {
            UserInfo info = UserManager.getUserInfo();
            messageData.a = info != null ? ChannelCodec.encode(info.getNickName()) : "";
        }
        messageData.h = chatMsgBody.getContentColor();
        messageData.i = chatMsgBody.getNobleLevel();
        messageData.j = chatMsgBody.getWealthLevel();
        messageData.m = chatMsgBody.getLeftUrl();
        messageData.n = chatMsgBody.getCenterUrl();
        messageData.o = chatMsgBody.getRightUrl();
        messageData.q = chatMsgBody.getColorBarrageBotColor();
        messageData.p = chatMsgBody.getColorBarrageLogoUrl();
        messageData.l = chatMsgBody.getHeadUrl();
        messageData.k = chatMsgBody.getWealthImgUrl();
        messageData.t = chatMsgBody.getMountUrl();
        messageData.u = chatMsgBody.getMountName();
        messageData.z = chatMsgBody.getIdentity();
        messageData.e = chatMsgBody.getUserId();
        messageData.a = chatMsgBody.getNickName();
        messageData.G = chatMsgBody.getSign();
        messageData.H = chatMsgBody.getPushTime();
        messageData.D = chatMsgBody.getIsLink();
        messageData.E = chatMsgBody.getLinkUserId();
        messageData.F = chatMsgBody.getLinkNickName();
        return ChannelCodec.encode(new Gson().toJson(messageData));
    }


    /**
     * Without mAdapter it returns a new empty list that is not linked to the adapter. When the
     * adapter has no data, it installs an empty list first and returns getData.
     */
    private List<ChatMsgBody> getAdapterData() {
        List<ChatMsgBody> bodies;
        if (mAdapter == null) {
            return new ArrayList<>();
        }
        if (mAdapter.getData() == null) {
            mAdapter.setNewData(new ArrayList<ChatMsgBody>());
        }
        bodies = mAdapter.getData();
        return bodies;
    }

    public PlaceholderView getPlaceholder() {
        return placeholder;
    }
}

/*
 * Runs the chat panel of a live room. It joins the chat room through LiveChatManager and routes
 * each incoming ChatMsgBody by its numeric type to the chat list, a ticket-gift ticker, animation
 * events or room-wide LiveEventBus keys, most of which end in the room's live UUID. It sends the
 * user's chat, horn, danmu, gift and pack actions through LiveChatVM. initVM must run before
 * bindEvent and initView, because both read params and mPresenter. Shared fields such as identity,
 * onlineNum, enterChatRoomTime, the scroll lock and the pending gift merges in giftMsgMap decide
 * what is shown and sent.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.galvarel.app.base.anchor.LiveBroadcastMsg;
import com.galvarel.app.base.base.manager.GiftAnimationManager;
import com.galvarel.app.base.baselib.data.ChatMsgAboutMe;
import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.UserWealth;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.GiftPointLive;
import com.galvarel.app.base.baselib.data.live.HornBean;
import com.galvarel.app.base.baselib.data.live.NoticeBean;
import com.galvarel.app.base.baselib.data.live.UserVipInfo;
import com.galvarel.app.base.baselib.data.live.callback.SendMsgCallback;
import com.galvarel.app.base.baselib.data.live.data.entity.BetInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.VipHomeParam;
import com.galvarel.app.base.baselib.data.match.ChatTxtColor;
import com.galvarel.app.base.baselib.data.match.LivePackData;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.baselib.widget.chat.GiftLayout;
import com.galvarel.app.base.baselib.widget.chat.LiveChatNewLayout;
import com.galvarel.app.base.baselib.widget.chat.ChatInputDialog;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.vm.LiveChatVM;
import com.galvarel.app.live.ui.activity.VipHomeActivity;
import com.galvarel.app.live.ui.adapter.LiveChatAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.galvarel.app.base.skin.SkinManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatRoomSession;
import unnamed.VipExpireDialog;
import unnamed.AnalyticsTracker;
import unnamed.PointType;
import unnamed.ToastUtils;
import unnamed.ChatRoomCallback;
import unnamed.DateUtils;
import unnamed.ChatLayoutHelper;
import unnamed.ImageLoader2;
import unnamed.LiveChatManager;
import unnamed.OnLiveChatClickListener;
import unnamed.SpUtil;
import unnamed.ChatConfig;
import unnamed.OnChatLongClickListener;
import unnamed.AppStateTracker;
import unnamed.HttpCallback;
import unnamed.SpanUtils;
import unnamed.ApiResult;
import unnamed.CommonDialog;
import unnamed.NetworkUtils2;
import unnamed.Constants2;
import unnamed.ResourceUtils;
import unnamed.SwitchConfig;
import unnamed.AdminManager;
import unnamed.BarragePopProvider;
import unnamed.HornRightDialog;
import unnamed.NobleUtils;
import unnamed.GiftDialog;
import unnamed.TaskScheduler;
import unnamed.KeyboardHelper;
import unnamed.ChatMuteListener;
import unnamed.DensityUtils4;
import unnamed.UserManager;
import unnamed.NumberUtils;
import unnamed.ColorResolver;
import unnamed.ConfirmDialog2;
import unnamed.ChannelCodec;
import unnamed.LogoutEvent;
import unnamed.BundleUtils;
import unnamed.LiveRoomNavigator;
import unnamed.ViewClickListener;
import unnamed.NumberFormatUtils2;

/**
 * Registered as a route so other modules can build it by path. newInstance is the direct factory
 * and stores the room parameters under the "params" argument, which initVM reads back.
 */
@Route(path = "/LIVE/LiveChatFragment")
public class LiveChatFragment extends BaseRefreshFragment {


    /**
     * Prefix of the danmu bus key. sendDanMuToServer appends the live UUID, so every room posts
     * its danmu on its own key.
     */
    public static final String EVENT_DANMU = "event_danma";
    private LiveChatAdapter liveChatAdapter;
    /**
     * Set true in initView and false in onDestroyView, and returned by isActive.
     */
    private boolean mActive = true;
    private PlaceholderView placeholder;
    private RecyclerView recyclerViewChat;
    private RecyclerView recyclerViewGift;
    private TextView tvInput;
    private LiveChatVM mPresenter;
    private LiveRoomParams params;
    private GiftDialog giftDialog;
    private GiftLayout giftLayout;
    private ChatInputDialog inputDialog;
    private ImageView ivEmoji;
    private TextView tvBottomSend;
    private LiveChatAdapter liveGiftAdapter;
    private ScrollView scrollView;
    private TextView tvNotice;
    private ViewGroup llVipLayout, llGiftLayout, layoutNotice, llRedPacketLayout;
    private UserVipInfo userVipInfo;
    private SwitchConfig animationPreference;
    private BarragePopProvider barragePopProvider;
    private LivePackData userPackData;
    private LiveChatNewLayout chatLayout;
    private ChatLayoutHelper chatLayoutHelper;
    private ImageView ivAnimationPref;
    private AdminManager adminManager;
    /**
     * Id of the last gift seen, set from type 8 and 9 messages and by the merge timer.
     * updateAdapter looks this id up to decide whether a gift message goes to the ticket ticker
     * instead of the chat list.
     */
    private String giftId;
    /**
     * Gift catalog that getGiftById searches. It is replaced as a whole when giftsData emits.
     * Until then incoming gift messages keep their raw id as content and are not merged.
     */
    private List<Gift> gifts = new ArrayList<>();
    private ImageView ivBanner;
    /**
     * Last banner that loaded successfully; a click on the banner image opens its link.
     */
    private CommonBannerInfo topBannerData;
    private HornRightDialog hornRightDialog;
    private ConfirmDialog2 ticketDialog;

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * requestCodeVip is the code passed to every VipHomeActivity launch here. On return,
     * everything that depends on noble status is fetched again, so colors, packs, barrage and
     * horns in the input panel match the new rank.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCodeVip == requestCode) {
            mPresenter.getUserVipInfo();
            mPresenter.getChatColors();
            mPresenter.getPacks();
            mPresenter.getBarrageData();
            mPresenter.getHornInfo();
        }
    }

    /**
     * Factory that puts the room parameters into the arguments as a Serializable under "params";
     * initVM reads them back with BundleUtils.
     */
    public static LiveChatFragment newInstance(LiveRoomParams params) {
        LiveChatFragment fragment = new LiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * bindEvent and initView build bus keys from params and call mPresenter, so this must run
     * before them. When the arguments hold no parameters, an empty LiveRoomParams is used so later
     * getters are called on an object, not on null.
     */
    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveChatVM.class);
        params = BundleUtils.get(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected void bindEvent() {
        // When the chat area height changes, the scroll lock is released and the list is moved to
        // the bottom. The empty-state scroll view is also scrolled to its end when visible.
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + params.getLiveUUID(), Integer.class).observe(this, new Observer<Integer>() {
            private int bottomBarHeight = (int) getResources().getDimension(R.dimen.dp_52);

            @Override
            public void onChanged(Integer chatHeight) {
                if (chatHeight != null) {
                    chatHeight = chatHeight - bottomBarHeight;
                    clockScroll(false);
                    scrollToBottom();
                }
                if (scrollView.getVisibility() == View.VISIBLE) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
        // A broadcast-related change invalidates packs and horn counts, so both are fetched again.
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (mPresenter != null) {
                            mPresenter.getPacks();
                            mPresenter.getHornInfo();
                        }
                    }
                });
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (mPresenter != null) {
                            mPresenter.updateUserInfo();
                        }
                    }
                });
        // Registered on the same key as the observer above. LiveEventBus notifies both, so one
        // post also refreshes VIP info, chat colors and barrage data.
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (mPresenter != null) {
                            mPresenter.getPacks();
                            mPresenter.getUserVipInfo();
                            mPresenter.getChatColors();
                            mPresenter.getBarrageData();
                            mPresenter.getHornInfo();
                        }
                    }
                });
        // A gift chosen outside the gift panel goes through the same sendGifts path as a gift sent
        // from the panel; a null post is ignored.
        LiveEventBus.get("KEY_MAIN_BET_SEND_GIFT", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) {
                    return;
                }
                sendGifts(gift);
            }
        });
        // Stores the catalog in the field before passing it to the gift layout, so getGiftById
        // sees the same list that the panel shows.
        mPresenter.giftsData.observe(this, new Observer<List<Gift>>() {
            @Override
            public void onChanged(List<Gift> gifts) {
                LiveChatFragment.this.gifts = gifts;
                giftLayout.setGiftsData(gifts);
            }
        });
        // Mount data is taken only from the first packs delivery. If the user is logged in and the
        // chat manager is ready, the mount entry is sent at once. Otherwise enterRoomResult sends
        // it later, because hasGetMountData is already true by then.
        mPresenter.packsData.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> packs) {
                LiveChatFragment.this.packs = packs;
                giftLayout.setPacksData(packs);
                if (!hasGetMountData) {//获取坐骑只获取第一次数据
                    hasGetMountData = true;
                    enterMout = mPresenter.getMoute(packs);
                    if (isLogin() && liveChatManager.isReady()) {
                        enterMsg(enterMout);
                    }
                }
            }
        });

        // Result of a gift send. The balance shown in the panel was lowered locally before the
        // request; here it is replaced with the cached UserInfo value for the matching pay type.
        mPresenter.giftPointData.observe(this, new Observer<ApiResult<GiftPointLive>>() {
            @Override
            public void onChanged(ApiResult<GiftPointLive> result) {
                if (result == null) {
                    return;
                }
                // The result's extra holds the point type (the gift's pay type) as an Integer. It
                // stays -1 when absent, and then no balance is refreshed.
                int pointType = -1;
                Object objData = result.getExtra();
                if (objData != null && objData instanceof Integer) {
                    pointType = (int) objData;
                }
                // A failure whose message mentions logging in again is shown as a generic send
                // failure; any other server message is shown as it is.
                if (!result.isSuccess()) {
                    if (!result.getMessage().contains("重新登录")) {
                        showToastMsgShort(result.getMessage());
                    } else {
                        showToastMsgShort("发送礼物失败");
                    }
                } else {
                    AnalyticsTracker.trackClick(getActivity(), "",
                            "直播id: " + params.getMatchId(), -1, "AJ_live_sendgift", "直播间-礼物页-赠送");
                }
                UserInfo userInfo = UserManager.getUserInfo();
                if (userInfo == null) {
                    return;
                }
                // Only the balance matching the gift's point type is refreshed. When the point
                // type stays -1, neither branch runs.
                if (pointType == PointType.TICKET) {//更新足球券
                    int ticket = userInfo.getIntegralAmount();
                    giftLayout.setTicket(String.valueOf(ticket));
                } else if (pointType == PointType.MONEY) {//更新球钻数据
                    String money = userInfo.getRawBalance();
                    giftLayout.setMoney(NumberFormatUtils2.formatMoney(money));
                }
            }
        });

        // The posted string is ignored; the balance is read from UserManager instead. The panel
        // shows "0" when no user is cached or formatting throws.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                String money = "0";
                try {
                    UserInfo userInfo = UserManager.getUserInfo();
                    if (userInfo != null) {
                        money = userInfo.getRawBalance();
                        money = NumberFormatUtils2.formatMoney(money);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                giftLayout.setMoney(money);
            }
        });
        // After updateUserInfo completes, both balances in the gift panel are overwritten with the
        // server values.
        mPresenter.userPointData.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                try {
                    giftLayout.setTicket(String.valueOf(userInfo.getIntegralAmount()));
                    giftLayout.setMoney(NumberFormatUtils2.formatMoney(userInfo.getRawBalance()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Text posted on this key becomes a type 0 chat message and takes the full sendMsg path,
        // including the login, network and mute checks.
        LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                ChatMsgBody bean = new ChatMsgBody();
                bean.setMsgType(0);
                bean.setContent(message);
                sendMsg(bean);
            }
        });

        // Acts only when the refused broadcast belongs to the current user, whose horn count and
        // packs may have changed.
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver——", LiveBroadcastMsg.class).observe(this, new Observer<LiveBroadcastMsg>() {
            @Override
            public void onChanged(LiveBroadcastMsg msgBody) {
                if (msgBody == null || !isLogin() || !isSelf(msgBody.getUserId())) {
                    return;
                }
                mPresenter.getHornInfo();
                mPresenter.getPacks();
            }
        });
        // A successful lucky box may grant balance, packs, barrage items and horns, so all four
        // are fetched. A failed one refreshes packs only.
        LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + params.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    mPresenter.updateUserInfo();
                    mPresenter.getPacks();
                    mPresenter.getBarrageData();
                    mPresenter.getHornInfo();
                } else {
                    mPresenter.getPacks();
                }
            }
        });
        // After login, the input hint, VIP data, colors, barrage, horns, room identity and packs
        // are loaded. Anchor mode is also worked out again, since the new user may be this room's
        // anchor, and admin mode is switched on.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        changeInputTextViewContent();
                        mPresenter.getUserVipInfo();
                        mPresenter.getChatColors();
                        mPresenter.getBarrageData();
                        mPresenter.getHornInfo();
                        mPresenter.getUserIdentity(getUserId(), params.getRoomId());
                        if (animationPreference != null) {
                            animationPreference.setAnchorMode(isAnchor(params.getAnchorUserId(), getUserId()));
                            animationPreference.refresh();
                        }
                        mPresenter.getPacks();
                        mPresenter.getBarrageData();
                        if (adminManager != null) {
                            adminManager.setAdminMode(true);
                        }
                    }
                });
        // Clearing userVipInfo makes isNobleUser false and stops createMsg from stamping a noble
        // level. Resetting identity to 0 removes the old role from later outgoing messages.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent event) {
                        changeInputTextViewContent();
                        userVipInfo = null;
                        mPresenter.getChatColors();
                        mPresenter.getBarrageData();
                        mPresenter.getHornInfo();
                        identity = 0;
                        if (animationPreference != null) {
                            animationPreference.setAnchorMode(false);
                            animationPreference.refresh();
                        }
                        if (adminManager != null) {
                            adminManager.setAdminMode(false);
                        }
                    }
                });
        // Deletes the chat row whose id or msgUid matches the posted value.
        LiveEventBus.get("KEY_IMDeleteMqttMessageObserver", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                deleteItemChat(id);
            }
        });
        // When the room activity finishes, gift layout resources are released and the chat room is
        // left. The isLeave flag keeps the later call from onDestroyView from leaving a second
        // time.
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + params.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String event) {
                if (giftLayout != null) {
                    giftLayout.release();
                }
                leaveChatRoom();
            }
        });

        // Going landscape closes the gift dialog and stops running animations. Going back to
        // portrait needs nothing here.
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + params.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLandscape) {
                if (isLandscape == null) {
                    return;
                }
                if (isLandscape) {
                    if (giftDialog != null && giftDialog.isShowing()) {
                        giftDialog.dismiss();
                    }
                    if (animationPreference != null) {
                        animationPreference.stopAnimations();
                    }
                    AppStateTracker.onLandscape(getContext());
                }
            }
        });
        // Null results are ignored, so the last known VIP info stays in place. A fresh value may
        // show the expiry reminder, which is limited to once a day.
        mPresenter.userVipData.observe(this, new Observer<UserVipInfo>() {
            @Override
            public void onChanged(UserVipInfo userVipInfo) {
                if (userVipInfo != null) {
                    LiveChatFragment.this.userVipInfo = userVipInfo;
                    showVipWillExpireDialog(userVipInfo);
                }
            }
        });
        mPresenter.chatColorData.observe(this, new Observer<ChatTxtColor>() {
            @Override
            public void onChanged(ChatTxtColor chatTxtColor) {
                if (chatLayoutHelper != null) {
                    chatLayoutHelper.setColorList(chatTxtColor.getList());
                }
            }
        });
        mPresenter.hornInfo.observe(this, new Observer<List<HornBean>>() {
            @Override
            public void onChanged(List<HornBean> list) {
                if (chatLayoutHelper != null) {
                    chatLayoutHelper.setHornList(list);
                }
            }
        });
        // Sent when a combo passes ten. A current count of exactly 11 is the first report and goes
        // out as continuity status 1; later reports use status 2. Example: the combo reaches 11,
        // so status 1 is sent with the total; at 20, status 2 is sent.
        LiveEventBus.get("KEY_ANIM_COMBO_TEN", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) {
                    return;
                }
                if (gift.getCurrentComboCount() == 11) {
                    sendGiftNotify(gift, gift.getComboCount(), 1);
                } else {
                    sendGiftNotify(gift, gift.getComboCount(), 2);
                }
            }
        });
        // When a combo ends, a pack gift consumes its pack. A bought gift resets the send button
        // and reports its total: status 3 if the combo passed ten, otherwise status 0. A zero
        // count sends nothing.
        LiveEventBus.get("KEY_ANIM_COMBO_END", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) {
                    return;
                }
                if (gift.isPackageGIft()) {
                    sendPackageGiftNotify(gift);
                } else {
                    giftLayout.setSendBtSelected(false);
                    if (gift.getComboCount() > 0) {
                        if (gift.isComboStatus() && gift.getCurrentComboCount() > 10) {
                            sendGiftNotify(gift, gift.getComboCount(), 3);
                        } else {
                            sendGiftNotify(gift, gift.getComboCount(), 0);
                        }
                    }
                }
            }
        });
        // Tapping the barrage entry while the input is in color-danmu mode (type 3) closes that
        // mode. Choosing an item sets its article type to 2 and hands it to the input helper as
        // the barrage pack.
        barragePopProvider = new BarragePopProvider(getActivity(), new BarragePopProvider.Listener() {
            @Override
            public void onBarrageClick(View view) {
                if (chatLayoutHelper != null && chatLayoutHelper.getInputType() == 3) {
                    chatLayoutHelper.closeBarrage();
                }
            }

            @Override
            public void onBarrageSelect(LivePackData pack) {
                if (pack != null) {
                    pack.setArticleType(2);
                    userPackData = pack;
                    if (chatLayoutHelper != null) {
                        chatLayoutHelper.setBarragePack(pack);
                    }
                }
            }
        });
        // The barrage list is passed on only when both the list and the popup exist.
        mPresenter.barrageData.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> list) {
                if (list == null || barragePopProvider == null) {
                    return;
                }
                barragePopProvider.setBarrageList(list);
            }
        });
        LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                if (isShow) {
                    if (barragePopProvider != null) {
                        barragePopProvider.hide();
                    }
                }
            }
        });
        // Room role of the current user, where null becomes 0. It is stamped into every outgoing
        // message by createMsg and into the silent entry message.
        mPresenter.identityData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                if (i == null) {
                    i = 0;
                }
                identity = i;
            }
        });
        // Invite data changes can affect balance, packs, VIP rank, colors, barrage and horns, so
        // all of them are fetched again.
        LiveEventBus.get("KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                if (mPresenter != null) {
                    mPresenter.updateUserInfo();
                    mPresenter.getPacks();
                    mPresenter.getUserVipInfo();
                    mPresenter.getChatColors();
                    mPresenter.getBarrageData();
                    mPresenter.getHornInfo();
                }
            }
        });

        // Result of the server check that sendMsg requests. Types 0 and 11 are posted to the danmu
        // overlay and sent as danmu. Type 11 stops there, while types 0, 1 and 10 go on to the
        // chat manager. On failure the server message is shown and the pending local row is
        // removed through onDelete.
        mPresenter.msgCheckData.observe(this, new Observer<ApiResult<ChatMsgBody>>() {
            @Override
            public void onChanged(ApiResult<ChatMsgBody> result) {
                if (result == null || result.getData() == null || !(result.getData() instanceof ChatMsgBody)) {
                    return;
                }
                ChatMsgBody chatMsgBody = (ChatMsgBody) result.getData();
                if (result.isSuccess()) {
                    if (chatMsgBody.getMsgType() == 11 || chatMsgBody.getMsgType() == 0) {
                        sendDanMuToServer(chatMsgBody, true);
                    }
                    if (chatMsgBody.getMsgType() != 11) {
                        liveChatManager.sendChatMsg(chatMsgBody, sendMsgCallback);
                    }
                } else {
                    showToastMsgShort(result.getMessage());
                    sendMsgCallback.onDelete(chatMsgBody);
                }
            }
        });

        // The notice text is decoded with ChannelCodec. A browser type of "2" opens the link
        // through ResourceUtils, and any other value opens it in the in-app WebActivity. A failed
        // result hides the notice bar.
        mPresenter.noticeData.observe(this, new Observer<ApiResult<NoticeBean>>() {
            @Override
            public void onChanged(ApiResult<NoticeBean> result) {
                if (result.isSuccess()) {
                    layoutNotice.setVisibility(View.VISIBLE);
                    NoticeBean data = result.getResult();
                    final String title = ChannelCodec.decode(data.getValue());
                    final String url = data.getRedirectUrl();
                    final boolean linkOpenStyle = "2".equals(data.getBrowserType());
                    tvNotice.setText(title);
                    tvNotice.setOnClickListener(new View.OnClickListener() {
                        private long lastClickTime = 0;

                        @Override
                        public void onClick(View v) {
                            // Clicks that come within 1000 ms of the last accepted click are
                            // ignored, so one quick double tap opens the link only once.
                            if (System.currentTimeMillis() - lastClickTime >= 1000) {
                                lastClickTime = System.currentTimeMillis();
                                if (!TextUtils.isEmpty(url)) {
                                    if (linkOpenStyle) {
                                        ResourceUtils.openUrl(url);
                                    } else {
                                        WebActivity.start(getContext(), url, "", true, 1);
                                    }
                                }
                            }
                        }
                    });
                    tvNotice.setSelected(true);
                } else {
                    layoutNotice.setVisibility(View.GONE);
                }
            }
        });

        // The banner stays hidden unless the request succeeds with data. The data is kept so the
        // click handler can open its link.
        mPresenter.topBannerData.observe(this, new Observer<ApiResult<CommonBannerInfo>>() {
            @Override
            public void onChanged(ApiResult<CommonBannerInfo> result) {
                if (result.isSuccess() && result.getResult() != null) {
                    topBannerData = result.getResult();
                    ivBanner.setVisibility(View.VISIBLE);
                    ImageLoader2.load(mContext, topBannerData.getImgUrl(), ivBanner);
                } else {
                    ivBanner.setVisibility(View.GONE);
                }
            }
        });

        // The online count that the entry-message filters use. A value that does not parse leaves
        // the previous count in place, and -1 means the count is still unknown.
        LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String online) {
                        try {
                            onlineNum = Integer.parseInt(online);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // This logout code resets the chat manager's session and switches the input hint back to
        // the logged-out text.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class)
                .observe(this, new Observer<String>() {

                    @Override
                    public void onChanged(String s) {
                        changeInputTextViewContent();
                        liveChatManager.reset();
                    }
                });
    }

    private void smoothScrollToPosition(int pos) {
        recyclerViewChat.smoothScrollToPosition(pos);
    }

    private void smoothScrollToPositionGift(int pos) {
        recyclerViewGift.smoothScrollToPosition(pos);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Builds the chat manager with its room and receive callbacks before anything can join. The
     * input dialog is built around chatLayout, which ChatLayoutHelper controls, and the gift
     * dialog around giftLayout. Listeners are attached last in handlerClickEvent, after every view
     * they touch exists.
     */
    @Override
    protected void initView() {
        mActive = true;
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        liveChatManager = new LiveChatManager(this, this, params.getChatId());
        liveChatManager.setRoomCallback(roomCallback);
        liveChatManager.setReceiveCallback(receiveCallback);
        chatLayout = new LiveChatNewLayout(getActivity());
        inputDialog = new ChatInputDialog(getActivity(), chatLayout);
        chatLayoutHelper = new ChatLayoutHelper();
        chatLayoutHelper.attach(chatLayout);
        // When the input dialog closes, empty input brings back the grey hint and hides the
        // outside send button. Otherwise the typed text is copied into tvInput in the chosen color
        // and the bottom send button is shown, so the text can be sent without opening the dialog
        // again.
        inputDialog.setOnDismissListener(dialog -> {
            if (TextUtils.isEmpty(chatLayoutHelper.getInputText())) {
                tvInput.setTextColor(ColorResolver.resolveColor(tvInput.getContext(), R.color.skin_B6BFCE_668C98B4));
                tvBottomSend.setVisibility(View.GONE);
                changeInputTextViewContent();
            } else {
                tvInput.setTextColor(Color.parseColor(chatLayoutHelper.getColor()));
                tvInput.setText(chatLayout.getInputEt().getText());
                tvBottomSend.setVisibility(View.VISIBLE);
            }
        });
        giftLayout = new GiftLayout(getActivity());
        giftDialog = new GiftDialog(getActivity(), giftLayout);
        // Animation preferences depend on whether the current user is this room's anchor, which is
        // true when the anchor user id equals the logged-in uid.
        animationPreference = new SwitchConfig(getActivity(), isAnchor(params.getAnchorUserId(), getUserId()));

        placeholder = (PlaceholderView) findView(R.id.placeholder);
        layoutNotice = findView(R.id.hintLayout);
        tvNotice = findView(R.id.iv_room_notice);
        recyclerViewChat = findView(R.id.recyclerViewChat);
        scrollView = findView(R.id.scroll);
        liveChatAdapter = new LiveChatAdapter(getContext(), params.getAnchorUserId(), params.getAnchorLevelUrl());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerViewChat.setLayoutManager(manager);
        recyclerViewChat.setAdapter(liveChatAdapter);
        // Turning off item animations makes status changes sent through notifyItemChanged redraw
        // at once, without a change animation.
        recyclerViewChat.setItemAnimator(null);
        // Gifts, packs and user balances are requested here. Their observers fill the gift panel
        // before it is first opened.
        mPresenter.getGifts();
        mPresenter.getPacks();
        mPresenter.updateUserInfo();
        ivBanner = findViewById(R.id.iv_top_banner);
        ViewGroup layoutInput = findView(R.id.rl_chat_content);
        llVipLayout = layoutInput.findViewById(R.id.layoutVip);
        llGiftLayout = layoutInput.findViewById(R.id.layoutGift);
        llRedPacketLayout = findView(R.id.layoutRedPacket);
        tvInput = layoutInput.findViewById(R.id.et_chat_input);
        ivEmoji = layoutInput.findViewById(R.id.iv_chat_emo_icon);
        tvBottomSend = layoutInput.findViewById(R.id.tvBottomSend);
        ImageView ivGiftGif = layoutInput.findViewById(R.id.iv_gift_gif);
        // Night mode uses its own gift icon and sets the input bar height to 52 dp.
        if (SkinManager.getInstance().isNightMode()) {
            ImageLoader2.loadDrawable(mContext, R.drawable.ic_chat_gift_v4_night, ivGiftGif);
            ViewGroup.LayoutParams layoutParams = layoutInput.getLayoutParams();
            layoutParams.height = DensityUtils4.dp2px(52);
            layoutInput.setLayoutParams(layoutParams);
        } else {
            ImageLoader2.loadDrawable(mContext, R.drawable.ic_chat_gift_v4, ivGiftGif);
        }
        ivAnimationPref = findView(R.id.iv_barrage_setting);
        setAnimationPrefSelected();
        // Test rooms open their chat connection explicitly with the chat id and IM type from the
        // parameters.
        if (params.isTest()) {
            ChatConfig.getInstance().connect(params.getChatId(), params.getShowImType());
        }
        // The chat manager is reset before the admin manager, which receives the mute listener
        // that changes the input hint and removes muted users' rows.
        liveChatManager.reset();
        adminManager = new AdminManager(getActivity(), this, params, chatMuteEventListener);
        changeInputTextViewContent();

        recyclerViewGift = (RecyclerView) findViewById(R.id.recyclerViewGift);
        liveGiftAdapter = new LiveChatAdapter(getContext(), params.getAnchorUserId(), params.getAnchorLevelUrl());
        LinearLayoutManager giftLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewGift.setLayoutManager(giftLayoutManager);
        recyclerViewGift.setAdapter(liveGiftAdapter);

        tvMore = findView(R.id.tv_more);
        rlHaveAboutMeMessageContainer = (RelativeLayout) findViewById(R.id.rl_have_about_me_message_container);
        tvAboutMeMsgCount = (TextView) findViewById(R.id.tv_about_me_msg_count);

        View root = findView(R.id.rootView);
        // Keyboard height changes on the root view are passed on so the input dialog can move
        // above the keyboard.
        KeyboardHelper.attach(getLifecycle(), root).addKeyBoardChangeListener((showing, keyboardHeight) -> inputDialog.adjustForKeyboard(keyboardHeight, showing));
        handlerClickEvent();
    }


    /**
     * Requests only the input-panel data that the presenter reports as not yet loaded, so opening
     * the input again does not fetch colors, barrage or horns twice.
     */
    private void reGetInputDialogData() {
        if (!mPresenter.hasTxtColor) {
            mPresenter.getChatColors();
        }
        if (!mPresenter.hasBarrage) {
            mPresenter.getBarrageData();
        }
        if (!mPresenter.hashorn) {
            mPresenter.getHornInfo();
        }
    }

    private TextView tvMore;//更多按钮
    private RelativeLayout rlHaveAboutMeMessageContainer;//有人@我按钮及其容器
    private TextView tvAboutMeMsgCount;//@我的消息的个数

    /**
     * Attaches every click, scroll and dialog listener. It depends on the views and helpers
     * created in initView.
     */
    private void handlerClickEvent() {


        giftLayout.setGiftSendClickListener(new GiftLayout.GiftSendListener() {
            @Override
            public void onGiftSend(Gift gift) {
                if (gift == null) {
                    return;
                }
                // Type 1 gifts are paid in tickets (integral) and type 2 in money. The balance
                // shown is lowered locally and the float text starts before the request;
                // giftPointData later replaces the balance with the server value. A price that
                // fails to parse is caught, and nothing is sent.
                if (gift.getType() == 1) {
                    try {
                        if (giftLayout.getTicket() < Integer.parseInt(gift.getIntegral())) {
                            showNotTicketDialog();
                            return;
                        } else {
                            // Example: 30 tickets and a gift costing 10 leave 20 shown. The clamp
                            // keeps the display at 0 or above.
                            int ticket = giftLayout.getTicket() - Integer.valueOf(gift.getIntegral());
                            if (ticket < 0) {
                                ticket = 0;
                            }
                            giftLayout.setTicket(String.valueOf(ticket));
                            giftLayout.showFlowLike("-" + gift.getIntegral(), gift.getType());
                            // Gift marks "2" and "3" use the pro send button; any other mark
                            // selects the combo send button, whose end event reports the total.
                            if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                                giftLayout.setSendGiftProBtSelected(false);
                            } else {
                                giftLayout.setSendBtSelected(true);
                            }
                            sendGifts(gift);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (gift.getType() == 2) {
                    try {
                        // Money prices are in hundredths of the shown balance. Example: price
                        // "500" means 5.0, so a balance of 3.0 shows the insufficient-money toast
                        // and sends nothing.
                        if (giftLayout.getMoney() < (Double.parseDouble(gift.getPrice()) / 100)) {
                            showNotMoneyDialog();
                            return;
                        } else {
                            double money = giftLayout.getMoney() - (Double.parseDouble(gift.getPrice()) / 100);
                            if (money < 0) {
                                money = 0;
                            }
                            giftLayout.setMoney(String.valueOf(money));
                            giftLayout.showFlowLike("-" + NumberFormatUtils2.formatMoney(gift.getPrice()), gift.getType());
                            if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                                giftLayout.setSendGiftProBtSelected(false);
                            } else {
                                giftLayout.setSendBtSelected(true);
                            }
                            sendGifts(gift);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        giftLayout.setPackSendGiftListener(new GiftLayout.GiftSendListener() {
            @Override
            public void onGiftSend(Gift gift) {
                if (gift == null) {
                    return;
                }
                sendGifts(gift);
            }
        });

        // Article types 2 and 5 need text input. They open the input dialog, and type 5 also
        // becomes the helper's pending pack for a horn send. The gift dialog is closed, and muted
        // users only get a toast. usePackageHorn tells the dialog's show listener to apply this
        // pack. Every other type is used directly through the prop API.
        giftLayout.setOnPackUseListener(new GiftLayout.PackActionListener() {
            @Override
            public void onPackAction(LivePackData pack) {
                if (pack == null) {
                    return;
                }
                userPackData = pack;
                usePackageHorn = true;
                int type = pack.getArticleType();
                if (2 == type || 5 == type) {
                    if (!isSelfMute()) {
                        if (inputDialog != null) {
                            inputDialog.open(true);
                            if (5 == type) {
                                chatLayoutHelper.setPendingPack(pack);
                            }
                            if (giftDialog != null && giftDialog.isShowing()) {
                                giftDialog.dismiss();
                            }
                        }
                    } else {//用户被禁言
                        showToast("你已被禁言 暂时无法发言");
                    }
                    reGetInputDialogData();
                } else {
                    sendPackUseProp();
                }

            }
        });

        // Only packs that are used directly (not types 2 or 5) have an in-use state to cancel, so
        // text-input packs are ignored here.
        giftLayout.setOnPackCancelListener(new GiftLayout.PackActionListener() {
            @Override
            public void onPackAction(LivePackData pack) {
                if (pack == null) {
                    return;
                }
                int type = pack.getArticleType();
                if (2 != type && 5 != type) {
                    userPackData = pack;
                    sendPackCancelProp();
                }
            }
        });

        giftLayout.setOnTicketClickListener(new GiftLayout.TicketClickListener() {
            @Override
            public void onClick() {
            }
        });

        giftLayout.setOnMoneyClickListener(new GiftLayout.MoneyClickListener() {
            @Override
            public void onClick() {
                sendClickEvent("AJ_live_diamond", "直播间-礼物页-球钻");
                LiveRoomNavigator.openDiamondRecharge(getActivity());
            }
        });

        liveChatAdapter.setChatClickListener(new OnLiveChatClickListener() {
            @Override
            public void onLiveChatClick(ChatMsgBody chatMsgBody, int clickType, int position) {
                if (clickType == 0) {
                    if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getUserId())) {
                        return;
                    }
                    if (!isLogin()) {
                        toLogin();
                        return;
                    }
                    if (adminManager != null) {
                        adminManager.showUserCard(chatMsgBody);
                    }
                } else if (clickType == 1) {
                    toVipHomeActivity();
                } else if (clickType == 2) {
                    chatMsgBody.setStatus(0);
                    notifyItemChat(chatMsgBody);
                    mPresenter.checkMsg(chatMsgBody);
                } else if (clickType == 3) {
                    if (adminManager != null) {
                        adminManager.deleteUserMessages(chatMsgBody, getAdapterData());
                    }
                } else if (clickType == 4) {
                    String link = chatMsgBody.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        if (!link.startsWith("http://") && !link.startsWith("https://")) {
                            link = "https://" + link;
                        }
                        ResourceUtils.openUrl(link);
                    }
                }
            }
        });

        //设置RecyclerView滚动事件监听  当在滚动状态时弹出  回到底部按钮显示出来
        recyclerViewChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Reaching the bottom while the scroll lock is on releases the lock and hides the
            // "more" button.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //说明滑动到底部了
                boolean isBottom = !recyclerView.canScrollVertically(1);
                if (recyclerViewIsClock) {
                    if (isBottom) {
                        clockScroll(false);
                    }
                }
            }

            // Scrolling up (negative dy) turns the lock on only when no unread @-mention is
            // counted, so the "more" button and the @-mention button are not shown together.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    if (count == 0) {
                        clockScroll(true);
                    }
                }
            }
        });


        // Releasing the lock first lets the next incoming message scroll the list again.
        tvMore.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                clockScroll(false);
                smoothScrollToPosition(recyclerViewChat.getLayoutManager().getItemCount());
            }
        });
        // Lowers the unread mention count, scrolls to the chat index recorded for the first entry
        // marked as about me, and drops that entry. When no entry is marked, pos stays 0 and the
        // oldest recorded entry is removed.
        rlHaveAboutMeMessageContainer.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                handOtherUserSendMessageToMeEvent("remain");
                int pos = 0;
                int size = listMsg.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        if (listMsg.get(i).isAboutMeMessage()) {
                            Log.d("robin", "listMsg.get(i ).getCurrentMsgInListIndex():" + listMsg.get(i).getCurrentMsgInListIndex());
                            pos = i;
                            smoothScrollToPosition(listMsg.get(pos).getCurrentMsgInListIndex());
                            break;
                        }
                    }
                    listMsg.remove(pos);
                }
            }
        });
        // A long press on someone else's message, for a logged-in user who is not muted, starts a
        // reply. The message is kept so sendMessage can attach its sender as the link user.
        liveChatAdapter.setLongClickListener(new OnChatLongClickListener() {
            @Override
            public void onChatLongClick(ChatMsgBody msg, int position, int type) {
                if (!UserManager.isLoggedIn()) {
                    return;
                }
                if (isSelfMute()) {
                    return;
                }
                if (msg.getNickName().equals(UserManager.getUserInfo().getNickName())) {
                    return;
                }
                if (inputDialog != null) {
                    longPressChatMsg = msg;
                    inputDialog.setReplyMode(true, msg.getNickName());
                }
            }
        });

        // A plain tap on the input clears any reply target before the dialog opens. Logged-out
        // users go to the login page with request code 3000.
        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.isLoggedIn()) {
                    if (isSelfMute()) {
                        return;
                    }
                    if (inputDialog != null) {
                        longPressChatMsg = null;
                        inputDialog.open(true);
                    }
                    reGetInputDialogData();
                } else {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                }
            }
        });

        tvBottomSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatLayoutHelper == null || chatLayout == null) {
                    return;
                }
                sendMessage();
            }
        });

        if (inputDialog != null) {
            // When the dialog was opened by a pack action, the pack's article type and barrage
            // item are applied once. The flag is then cleared, so later openings start in the
            // normal mode.
            inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (usePackageHorn && chatLayoutHelper != null && userPackData != null) {
                        chatLayoutHelper.setArticleType(userPackData.getArticleType());
                        if (barragePopProvider != null) {
                            barragePopProvider.showArticle(userPackData.getArticleId());
                        }
                    }
                    usePackageHorn = false;
                }
            });
        }

        //点击跳转到贵族页面
        llVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toVipHomeActivity();
            }
        });
        //点击跳出表情 发送弹幕面板
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (isSelfMute()) {
                        return;
                    }
                    if (inputDialog != null) {
                        inputDialog.open(false);
                    }
                    reGetInputDialogData();
                } else {
                    toLogin();
                }
            }
        });
        // If the catalog is empty, gifts and packs are fetched again. When the dialog opens,
        // cached balances fill the panel at once while updateUserInfo fetches fresh ones.
        llGiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    toLogin();
                    return;
                }
                if (gifts == null || gifts.isEmpty()) {
                    mPresenter.getGifts();
                    mPresenter.getPacks();
                }
                if (gifts == null) {
                    gifts = new ArrayList<>();
                }
                if (giftDialog != null && !giftDialog.isShowing()) {
                    giftDialog.show();
                    mPresenter.updateUserInfo();
                    UserInfo userInfo = UserManager.getUserInfo();
                    int ticket = userInfo.getIntegralAmount();
                    giftLayout.setTicket(String.valueOf(ticket));
                    String money = userInfo.getRawBalance();
                    giftLayout.setMoney(NumberFormatUtils2.formatMoney(money));
                }
            }
        });
        llRedPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red-packet tap is not handled here; it is posted on the room's bus key for
                // another component.
                LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__"
                        + params.getLiveUUID(), Boolean.class).post(true);
            }
        });

        // Handles buttons inside the input panel. The horn button shows the rights dialog only
        // when the user owns zero horns. The barrage button opens its popup anchored to the tapped
        // view unless it is already showing.
        chatLayoutHelper.setClickListener(new ChatLayoutHelper.ClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.tv_chat_send == v.getId()) {
                    if (chatLayoutHelper == null || chatLayout == null) {
                        return;
                    }
                    sendMessage();
                } else if (R.id.ivVip == v.getId()) {
                    toVipHomeActivity();
                } else if (R.id.ivText == v.getId()) {
                    if (barragePopProvider != null) {
                        barragePopProvider.reset();
                    }
                } else if (R.id.ivHorn == v.getId()) {
                    if (chatLayoutHelper != null && chatLayoutHelper.getHornCount() == 0) {
                        showHornRightDialog();
                    }
                } else if (R.id.tvHornShow == v.getId()) {
                    ARouter.getInstance().build("/LIVE/TheHornActivity")
                            .navigation(getActivity());
                } else if (R.id.vBarrage == v.getId()) {
                    if (barragePopProvider == null) {
                        return;
                    } else if (barragePopProvider.isShowing()) {
                        return;
                    }
                    barragePopProvider.show(v);
                }
            }
        });
        ivAnimationPref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationPreference.showMenu(v);
            }
        });

        chatLayout.setOnAnimationPrefClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationPreference.showMenu(v);
            }
        });
        // When the animation switch changes, both the bar icon and the in-dialog icon are updated.
        animationPreference.setListener(new SwitchConfig.ChangeListener() {
            @Override
            public void onChange() {
                setAnimationPrefSelected();
            }
        });

        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBannerData != null) {
                    ResourceUtils.openUrl(topBannerData.getLink());
                }
            }
        });
    }

    /**
     * Keeps the animation-preference icon on the bar and the one inside the input layout in the
     * same selected state.
     */
    private void setAnimationPrefSelected() {
        boolean isOn = animationPreference.isAnimationEnabled();
        ivAnimationPref.setSelected(isOn);
        chatLayout.setAnimationPrefSelected(isOn);
    }

    /**
     * Request code for VIP page launches, checked in onActivityResult.
     */
    private int requestCodeVip = 10000;

    /**
     * Mount pack picked from the first packs result; null when the user has none, and enterMsg
     * then takes the plain-entry branch.
     */
    private LivePackData enterMout;
    private boolean hasGetMountData = false;

    /**
     * After a 2000 ms delay, a user with a mount sends a type 10 entry carrying the mount's name
     * and animation URL, unless muted, and plays the mount animation locally. Without a mount,
     * only noble or wealth users send a type 1 entry, while others just get the local room notice.
     * Rooms opened from the floating window send nothing.
     */
    private void enterMsg(LivePackData pack) {
        if (params.isFromFloatWindow()) {//悬浮窗时不发
            return;
        }
        if (pack != null && handler != null) {
            handler.postDelayed(() -> {
                try {
                    if (isSelfMute()) {//用户被禁言
                        return;
                    }
                    ChatMsgBody body = new ChatMsgBody();
                    body.setMountName(pack.getName());
                    body.setMsgType(10);
                    body.setContent(pack.getName());
                    body.setMountUrl(pack.getAnimationUrl());
                    sendMsg(body);
                    mountEnter(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 2000);
        } else if (handler != null) {
            handler.postDelayed(() -> {
                if (isNobleUser() || isWealthUser()) {
                    try {
                        Log.d("robin2", "只有贵族或者财富等级用户才会发送..................");
                        ChatMsgBody body = new ChatMsgBody();
                        body.setMsgType(1);
                        body.setContent("进入直播间");
                        sendMsg(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sendNoticeMsg();
                    showEmptyHint();
                }
            }, 2000);
        }
    }

    private int identity;

    public void hideEnterChatLoading() {
        if (placeholder != null) {
            placeholder.hide();
        }
    }

    /**
     * 进入聊天室
     *
     * @param success 结果
     */
    public void enterRoomResult(boolean success) {
        enterChatRoomTime = new Date().getTime();
        hideEnterChatLoading();
        if (success) {
            if (isLogin()) {
                liveChatAdapter.getData().clear();
                if (liveChatManager.isConnected() && !params.isFromFloatWindow()) {
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isNobleUser() && !isWealthUser() && enterMout == null) {
                                    ChatMsgBody body = new ChatMsgBody();
                                    body.setMsgType(1);
                                    body.setNickName(UserManager.getUserInfo().getNickName());
                                    body.setContent("进入直播间");
                                    body.setId((long) params.getRandomUserId());
                                    body.setIdentity(identity + "");
                                    // Clearing showNotice lets sendMsg's entry handling add the
                                    // room notice row again through sendNoticeMsg.
                                    showNotice = false;
                                    // Passing false skips the login redirect in sendMsg; createMsg
                                    // still replaces the id set above with 0 and fills in the
                                    // sender's details.
                                    sendMsg(body, false);
                                }
                            }
                        }, 1500);
                        // If the packs result came first, the mount entry is sent now; otherwise
                        // the packs observer sends it when the result arrives.
                        if (hasGetMountData) {
                            enterMsg(enterMout);
                        }
                    }
                }
                if (adminManager != null) {
                    adminManager.refresh();
                }
            } else {
                if (liveChatManager.isConnected() && onlineNum < 200 && onlineNum != -1 && !params.isFromFloatWindow()) {
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isNobleUser() && !isWealthUser()) {
                                    ChatMsgBody body = new ChatMsgBody();
                                    body.setMsgType(1);
                                    // Guests have no UserInfo, so createMsg keeps this visitor
                                    // name built from the room's random user id.
                                    body.setNickName("游客0" + params.getRandomUserId());
                                    body.setContent("进入直播间");
                                    body.setId((long) params.getRandomUserId());

                                    sendMsg(body, false);

                                }
                            }
                        }, 1500);

                    }
                }
            }
        }
    }

    /**
     * Stays 0 until enterRoomResult runs; while it is 0, every incoming type 1 or 10 entry message
     * is dropped.
     */
    private long enterChatRoomTime;//进入聊天室的时间 用于控制聊天室内 消息的发送和接受

    private LiveChatManager liveChatManager;


    /**
     * 发送消息回调
     */
    private SendMsgCallback sendMsgCallback = new SendMsgCallback() {
        @Override
        public void onSending(ChatMsgBody body) {
            if (body.getMsgType() == 11) {
                return;
            }
            body.setStatus(0);
            addData(body);
            showEmptyHint();
        }

        @Override
        public void onSuccess(ChatMsgBody body) {
            body.setStatus(1);
            showEmptyHint();
        }

        @Override
        public void onFailed(ChatMsgBody body, int code, String msg) {
            body.setStatus(2);
            notifyItemChat(body);
            showEmptyHint();
            if (code == 23408) {
                if (adminManager != null) {
                    adminManager.setMuted(true);
                }
            } else if (code == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + params.getLiveUUID()
                        , Boolean.class).post(true);
            }
        }

        @Override
        public void onDelete(ChatMsgBody body) {
            deleteData(body);
            showEmptyHint();
        }
    };

    /**
     * Key is the gift id joined with the sender's user id. The value is the latest merged message,
     * whose tag holds its flush timer.
     */
    private Map<String, ChatMsgBody> giftMsgMap = new HashMap<>();//保存礼物发送中的消息

    /**
     * 合并连送礼物消息
     *
     * @return 已合并时返回true
     */
    private boolean mergeGiftMsg(ChatMsgBody chatMsgBody, String giftId) {
        if (chatMsgBody == null || TextUtils.isEmpty(giftId)) {
            return false;
        }
        int continuityStatus = NumberUtils.parseInt(chatMsgBody.getContinuityStatus());
        int currentGiftNum = NumberUtils.parseInt(chatMsgBody.getCount());
        boolean canMerge = false;
        boolean merged = false;
        if (!TextUtils.isEmpty(giftId)
                && !TextUtils.isEmpty(chatMsgBody.getUserId())) {
            if ((continuityStatus == 1 && currentGiftNum >= 10)
                    || (continuityStatus == 2 && currentGiftNum >= 10)
                    || continuityStatus == 3) {
                canMerge = true;
            }
            if (canMerge) {
                String giftMapKey = giftId + chatMsgBody.getUserId();
                int history = 0;
                ChatMsgBody oldChatMsgBody = giftMsgMap.get(giftMapKey);
                Runnable removeRunnable = null;
                if (oldChatMsgBody != null) {
                    // The old timer is cancelled and kept for reuse. Each update therefore
                    // restarts the 6000 ms wait instead of adding a second pending flush.
                    if (oldChatMsgBody.getTag() != null && oldChatMsgBody.getTag() instanceof Runnable) {
                        if (handler != null) {
                            try {
                                handler.removeCallbacks((Runnable) oldChatMsgBody.getTag());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        removeRunnable = (Runnable) oldChatMsgBody.getTag();
                        oldChatMsgBody.setTag(null);
                    }
                    if (continuityStatus != 1) {
                        history = NumberUtils.parseInt(oldChatMsgBody.getCount());
                    } else {
                        giftMsgMap.remove(giftMapKey);
                        updateAdapter(oldChatMsgBody);
                        showEmptyHint();
                    }
                }
                int sendNum = currentGiftNum + history;
                chatMsgBody.setCount(sendNum + "");
                chatMsgBody.setTempTime(System.currentTimeMillis());
                if (continuityStatus == 2 || continuityStatus == 1) {
                    giftMsgMap.put(giftMapKey, chatMsgBody);
                    if (handler != null) {
                        if (removeRunnable == null) {
                            // The timer adds the held message only if it has not changed for more
                            // than 4000 ms. Because every update cancels and posts again, the
                            // check passes about 6000 ms after the last update. The gift id is
                            // restored so updateAdapter can tell whether the message belongs on
                            // the ticket ticker.
                            removeRunnable = () -> {
                                if (isFinish()) {
                                    return;
                                }
                                try {
                                    ChatMsgBody currentGiftMsg = giftMsgMap.get(giftMapKey);
                                    if (currentGiftMsg != null
                                            && System.currentTimeMillis() - currentGiftMsg.getTempTime() > 4000) {
                                        giftMsgMap.remove(giftMapKey);
                                        currentGiftMsg.setTag(null);
                                        LiveChatFragment.this.giftId = giftId;
                                        updateAdapter(currentGiftMsg);
                                        showEmptyHint();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            };
                        }
                        chatMsgBody.setTag(removeRunnable);
                        handler.postDelayed(removeRunnable, 6000);
                    }
                    merged = true;
                } else if (oldChatMsgBody != null) {
                    giftMsgMap.remove(giftMapKey);
                }
            }
        }

        return merged;
    }

    /**
     * When the list holds more than 700 rows, indices 150 down to 0 are removed, which are the 151
     * oldest rows, taken in descending order so the remaining indices stay valid. Type 8 or 9
     * messages for a ticket-paid gift (type 1) go to the ticker list. Other messages are appended
     * and scrolled: directly when already at the bottom, or through scrollToBottom, which respects
     * the lock.
     */
    private void updateAdapter(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return;
        }
        try {
            List<ChatMsgBody> list = getAdapterData();
            int size = list == null ? 0 : list.size();
            if (size > 700) {
                for (int i = 150; i >= 0; i--) {
                    liveChatAdapter.remove(i);
                }
            }
            Logan.i("infolive", "size=" + size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((chatMsgBody.getMsgType() == 9
                || chatMsgBody.getMsgType() == 8)
                && getGiftById(giftId) != null
                && getGiftById(giftId).getType() == 1) {
            showBallTicketEvent(chatMsgBody);
        } else {
            if (!isStayBottom()) {
                liveChatAdapter.addData(chatMsgBody);
                if (liveChatAdapter.getData() != null && liveChatAdapter.getData().size() > 0) {
                    scrollToBottom();
                }
            } else {
                liveChatAdapter.addData(chatMsgBody);
                smoothScrollToPosition(recyclerViewChat.getLayoutManager().getItemCount());
            }
        }
    }

    /**
     * 删除消息
     */
    private void deleteItemChat(Long msgUid) {
        if (liveChatAdapter != null) {
            if (liveChatAdapter.getData() != null) {
                ChatMsgBody tobeDeleteItem = null;
                for (int i = 0; i < liveChatAdapter.getData().size(); i++) {
                    ChatMsgBody item = liveChatAdapter.getData().get(i);
                    if (item.getId() != null && item.getMsgUid() != null) {
                        if (item.getId().equals(msgUid) || item.getMsgUid().equals(String.valueOf(msgUid))) {
                            tobeDeleteItem = item;
                            break;
                        }
                    }
                }
                if (tobeDeleteItem != null) {
                    liveChatAdapter.getData().remove(tobeDeleteItem);
                    liveChatAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * 刷新单条消息
     */
    private void notifyItemChat(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return;
        }
        List<ChatMsgBody> list = getAdapterData();
        if (list.contains(chatMsgBody)) {
            int pos = list.indexOf(chatMsgBody);
            liveChatAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * A message already in the list is not added again; the list is redrawn instead, so a retried
     * message keeps its row.
     */
    private void addData(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return;
        }
        List<ChatMsgBody> list = getAdapterData();
        if (!list.contains(chatMsgBody)) {
            liveChatAdapter.addData(chatMsgBody);
        } else {
            liveChatAdapter.notifyDataSetChanged();
        }
        scrollToBottom();
    }

    private void deleteData(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return;
        }
        List<ChatMsgBody> list = getAdapterData();
        if (list.contains(chatMsgBody)) {
            int pos = list.indexOf(chatMsgBody);
            liveChatAdapter.remove(pos);
        }
    }

    /**
     * True when the last visible row is the last item. An empty list gives -1 (no position)
     * against 0 - 1 = -1, so it counts as being at the bottom.
     */
    private boolean isStayBottom() {
        if (liveChatAdapter == null) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerViewChat.getLayoutManager();
        int lastVisiblePosition = manager.findLastVisibleItemPosition();
        int itemCount = liveChatAdapter.getItemCount();
        return lastVisiblePosition == itemCount - 1;
    }

    /**
     * Does nothing when already at the bottom or while the lock is on, so a user reading older
     * messages is not pulled down.
     */
    private void scrollToBottom() {
        if (isStayBottom() || recyclerViewIsClock == true) {
            return;
        }
        smoothScrollToPosition(recyclerViewChat.getLayoutManager().getItemCount());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_chat;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Marks the fragment inactive, closes the gift dialog and barrage popup, stops animations,
     * releases the admin manager and leaves the room. The isLeave flag prevents a second leave.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive = false;
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (barragePopProvider != null) {
            barragePopProvider.hide();
        }
        if (animationPreference != null) {
            animationPreference.stopAnimations();
        }
        if (adminManager != null) {
            adminManager.release();
        }
        leaveChatRoom();
    }


    @Override
    protected void loadOnResume() {
        super.loadOnResume();
    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    /**
     * VIP and identity need a user, so they load only when logged in. Colors, barrage, horns,
     * notice and banner load for everyone. The loading placeholder stays until the room result
     * arrives or the first message is received.
     */
    @Override
    protected void initData() {
        if (isLogin()) {
            mPresenter.getUserVipInfo();
            mPresenter.getUserIdentity(getUserId(), params.getRoomId());
        }
        mPresenter.getChatColors();
        mPresenter.getBarrageData();
        mPresenter.getHornInfo();
        mPresenter.getLiveNotice();
        mPresenter.getChatRoomTopBanner();
        if (placeholder != null) {
            placeholder.showLoading();
        }
    }

    /**
     * Both callbacks return early once the activity is finishing. A failure code of 23409 also
     * posts the kick-out event before the result is handled.
     */
    private ChatRoomCallback roomCallback = new ChatRoomCallback() {
        @Override
        public void onSuccess() {
            if (isFinish()) return;
            enterRoomResult(true);
        }

        @Override
        public void onFailed(int code) {
            if (isFinish()) return;
            if (code == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + params.getLiveUUID()
                        , Boolean.class).post(true);
            }
            enterRoomResult(false);
        }
    };
    /**
     * The loading view is hidden on the first message even if the room result has not arrived yet.
     * Links are processed by the presenter before the message is routed.
     */
    private LiveChatManager.ReceiveCallback receiveCallback = new LiveChatManager.ReceiveCallback() {
        @Override
        public void onReceive(ChatMsgBody chatMsgBody) {
            if (chatMsgBody == null || isFinish()) {
                return;
            }
            hideEnterChatLoading();
            if (mPresenter != null) {
                mPresenter.handleMsgLink(chatMsgBody);
            }
            receiveLiveRoomData(chatMsgBody);
        }
    };
    String linkUserId = "";
    String linkNickName = "";
    private List<LivePackData> packs = new ArrayList<>();

    /**
     * 发送消息
     */
    private void sendMessage() {
        if (UserManager.getUserInfo() == null) {
            ToastUtils.show("请登录..........");
            return;
        }
        int chatType = chatLayoutHelper.getInputType();
        String content = chatLayoutHelper.getInputText();

        content = content.replaceAll(getContext().getString(R.string.blank), "");
        String color = chatLayoutHelper.getColor();
        LivePackData selectPack = chatLayoutHelper.getSelectedPack();
        // In reply mode, content shaped like "@name:text" is rewritten to "@name&nbsp;text". For
        // example, "@Tom:hi" becomes "@Tom&nbsp;hi". The reply target is also stored for horns.
        if (longPressChatMsg != null) {
            if (content.contains("@") && content.contains(":")) {
                String[] s = content.split(":", 2);
                if (s != null) {
                    if (s.length > 0) {
                        content = s[0];
                    }
                    if (s.length > 1) {
                        content += ("&nbsp;" + s[1]);
                    }
                    linkUserId = longPressChatMsg.getUserId();
                    linkNickName = longPressChatMsg.getNickName();
                }
            }
        }
        // The reply link is attached only if the text still contains "@", so a reply whose mention
        // was deleted is sent as plain chat.
        if (chatType == 0 || chatType == 1) {//普通消息
            ChatMsgBody chatMsgBody = new ChatMsgBody();
            chatMsgBody.setMsgType(0);
            if (longPressChatMsg != null) {
                if (content.contains("@")) {
                    chatMsgBody.setLinkUserId(longPressChatMsg.getUserId());
                    chatMsgBody.setLinkNickName(longPressChatMsg.getNickName());
                }
            }
            chatMsgBody.setContent(content);
            chatMsgBody.setContentColor(color);
            sendMsg(chatMsgBody);
            if (recyclerViewIsClock) {
                clockScroll(false);
                scrollToBottom();
            }
        } else if (chatType == 2) {//发送喇叭
            if (checkNotWork()) {
                ToastUtils.showToast("请检查网络");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                showToastMsgShort("发送喇叭不能为空！");
                return;
            }
            if (content.length() > 20) {
                showToastMsgShort("您输入的文字已达上限！");
                return;
            }
            String sendContent = content;
            if (this.linkNickName != null && !linkNickName.isEmpty()) {
                sendContent = sendContent.replaceAll("&nbsp;", "");
            }
            mPresenter.sendHornMsg(params.getAnchorId(), chatLayoutHelper.getHornId(), params.getChatId(), sendContent, linkUserId, linkNickName, new HttpCallback<List<HornBean>>(this) {
                @Override
                public void onSuccess(List<HornBean> data) {
                    chatLayoutHelper.setPendingPack(null);
                    ToastUtils.showToast("已发喇叭待审核，审核通过后，全局广播！\n请知悉！");
                    if (data != null && chatLayoutHelper != null) {
                        chatLayoutHelper.setHornList(data);
                    }
                    mPresenter.getPacks();
                }

                @Override
                public void onFailed(int code, String error) {
                    chatLayoutHelper.setPendingPack(null);
                    ToastUtils.showToast(!TextUtils.isEmpty(error) ? error : "网络出了小差，连接失败~");
                }
            });
            chatLayoutHelper.clearInput();//发送普通消息后Input输入框清空
            changeInputTextViewContent();
            tvBottomSend.setVisibility(View.GONE);
            chatLayoutHelper.resetInputState();
        } else if (chatType == 3) {//发送炫彩弹幕
            if (TextUtils.isEmpty(content)) {
                showToastMsgShort("发送炫彩弹幕不能为空！");
                return;
            }
            ChatMsgBody chatMsgBody = new ChatMsgBody();
            if (longPressChatMsg != null) {
                if (content.contains("@")) {
                    chatMsgBody.setLinkUserId(longPressChatMsg.getUserId());
                    chatMsgBody.setLinkNickName(longPressChatMsg.getNickName());
                }
            }
            String sendContent = content;
            if (this.linkNickName != null && !linkNickName.isEmpty()) {
                sendContent = sendContent.replaceAll("&nbsp;", "");
            }
            chatMsgBody.setMsgType(11);
            chatMsgBody.setContent(sendContent);
            chatMsgBody.setLeftUrl(selectPack.getColorBarrageLeftUrl());
            chatMsgBody.setCenterUrl(selectPack.getColorBarrageBottomUrl());
            chatMsgBody.setRightUrl(selectPack.getColorBarrageRightUrl());
            chatMsgBody.setColorBarrageLogoUrl(selectPack.getColorBarrageLogoUrl());
            chatMsgBody.setColorBarrageBotColor(selectPack.getColorBarrageBotColor());
            chatMsgBody.setTag(selectPack);
            sendDanMuToServer(chatMsgBody, true);
            resetBarrageState();
            if (recyclerViewIsClock) {
                clockScroll(false);
                scrollToBottom();
            }
        }
        // Every type that did not return early ends here, clearing and resetting the input. For
        // horns this runs a second time after the same block above.
        chatLayoutHelper.clearInput();//发送普通消息后Input输入框清空
        changeInputTextViewContent();
        tvBottomSend.setVisibility(View.GONE);
        chatLayoutHelper.resetInputState();
    }

    private void resetBarrageState() {
        if (barragePopProvider != null) {
            barragePopProvider.reset();
        }
    }

    private boolean usePackageHorn = false;

    /**
     * Nothing happens without a selected pack. On success the gift panel marks the pack as in use,
     * with user status 1.
     */
    private void sendPackUseProp() {
        if (userPackData == null) {
            return;
        }
        mPresenter.getUserProp(userPackData.getArticleId(), params.getAnchorId(), params.getChatId(), new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                giftLayout.markPackInUse(userPackData.getArticleId(), userPackData.getArticleType());
                userPackData.setUserStatus(1);
            }

            @Override
            public void onFailed(int code, String error) {
                showToastMsgShort(TextUtils.isEmpty(error) ? "道具使用失败" : error);
            }
        });
    }

    /**
     * On success the pack's in-use mark is cleared in the gift panel and its user status is set
     * back to 0.
     */
    private void sendPackCancelProp() {
        mPresenter.getCancelProp(userPackData.getArticleId(), params.getAnchorId(), params.getChatId(), new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                giftLayout.resetPackStatus(userPackData.getArticleId(), userPackData.getArticleType());
                userPackData.setUserStatus(0);
            }

            @Override
            public void onFailed(int code, String error) {
                showToastMsgShort(TextUtils.isEmpty(error) ? "道具取消失败" : error);
            }
        });
    }


    /**
     * Message being replied to; set by a long press and cleared when the input is tapped.
     * sendMessage and sendDanMuToServer read it for the @ link.
     */
    private ChatMsgBody longPressChatMsg;

    /**
     * 发送普通的消息
     *
     * @param chatMsgBody
     */
    public void sendMsg(ChatMsgBody chatMsgBody) {
        sendMsg(chatMsgBody, true);
    }

    /**
     * Checks run in order: activity alive, non-empty content, network, and then login (only when
     * isAnimation is true). createMsg stamps the sender before the mute check, so a muted user's
     * message is built but not sent. Entry types 1 and 10 use the LOGIN_SIGN channel. The row is
     * added as pending before the check result arrives in msgCheckData.
     */
    private void sendMsg(ChatMsgBody chatMsgBody, boolean isAnimation) {
        if (isFinish()) {
            return;
        }
        if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getContent())) {
            showToastMsgShort("聊天内容不可以为空");
            return;
        }
        if (checkNotWork()) {
            ToastUtils.showToast("请检查网络");
            return;
        }
        if (isAnimation) {
            if (!isLogin()) {
                toLogin();
                return;
            }
        }
        createMsg(chatMsgBody);

        if (isSelfMute()) {
            return;
        }
        String chatType = "LIVE_CHAT_ROOM";
        int msgType = chatMsgBody.getMsgType();
        if (msgType == 1 || msgType == 10) {//进入直播间不走聊天室  直接走直播通道
            chatType = "LOGIN_SIGN";
        }
        mPresenter.checkMsg(chatMsgBody, chatType, chatLayout.getNickName());
        sendMsgCallback.onSending(chatMsgBody);
        if (msgType == 1 || msgType == 10) {
            sendNoticeMsg();
        }
        chatLayoutHelper.clearInput();//发送普通消息后Input输入框清空
        changeInputTextViewContent();
        tvBottomSend.setVisibility(View.GONE);
        showEmptyHint();
    }

    /**
     * Fills in the sender's uid and nickname, using "" when either is missing. It resets the id to
     * 0 and the status to pending, sets this room's session, and stamps identity, wealth image and
     * noble level when known.
     */
    private ChatMsgBody createMsg(ChatMsgBody body) {
        if (body == null) {
            return null;
        }
        UserInfo info = UserManager.getUserInfo();
        if (info != null) {
            String nickName = info.getNickName();
            Long uid = info.getUid();
            body.setUserId("" + (uid == null ? "" : uid));
            body.setNickName(nickName == null ? "" : nickName);
        }
        body.setId(0L);
        body.setSessionId(params.getChatId());
        body.setStatus(0);
        body.setUserType("");
        body.setUserLevel("");
        body.setFontColor(null);
        body.setIdentity(identity + "");
        body.setFromAccount("");
        UserWealth wealth = UserManager.getWealth();
        if (wealth != null) {
            body.setWealthImgUrl(wealth.getWealthLevelImg());
        }
        if (userVipInfo != null) {
            body.setNobleLevel(userVipInfo.getSorted());
        }
        return body;
    }

    /**
     * The scroll lock. It is true after the user scrolls up; while true, automatic scrolling stops
     * and the "more" button is shown.
     */
    private boolean recyclerViewIsClock;//表明滚动事件是主动滚动到底部还是手动滚动到底部

    private void clockScroll(boolean isClock) {
        if (isClock) {
            recyclerViewIsClock = true;
            tvMore.setVisibility(View.VISIBLE);
        } else {
            recyclerViewIsClock = false;
            tvMore.setVisibility(View.GONE);
        }

    }

    /**
     * Gives the adapter an empty list first if it has none, so callers can use the result without
     * a null check.
     */
    private List<ChatMsgBody> getAdapterData() {
        if (liveChatAdapter.getData() == null) {
            liveChatAdapter.setNewData(new ArrayList<>());
        }
        return liveChatAdapter.getData();
    }

    private void sendClickEvent(String action, String name) {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            AnalyticsTracker.trackClick(mContext, "", "直播id: " + params.getMatchId(), -1, action, name);
        }
    }

    /**
     * Adds the type -1 room notice row once per reset of showNotice. It uses the room's own
     * notice, or the default string when that is empty, and is marked as sent (status 1).
     */
    private void sendNoticeMsg() {
        try {
            if (isFinish()) {
                return;
            }
            if (params != null && !showNotice) {
                showNotice = true;
                ChatMsgBody chatMsgBody = new ChatMsgBody();
                chatMsgBody.setMsgType(-1);
                String roomNotice = TextUtils.isEmpty(params.getRoomNotice()) ? getString(R.string.main_roomNotice) : params.getRoomNotice();
                chatMsgBody.setContent(roomNotice);
                chatMsgBody.setStatus(1);
                addData(chatMsgBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 until the first online-count event; the entry filters treat -1 as unknown. showNotice
     * stops the room notice from being added twice.
     */
    private int onlineNum = -1;
    private boolean showNotice = false;

    /**
     * Control types are handled first and return without adding a row: bet events (20 to 22),
     * admin changes (100), kick (102), identity (16), single delete (101), clear a user (106),
     * type 19, and mute changes (103 and 104). Most ignore history messages and, for bets, the
     * user's own messages.
     */
    public void receiveLiveRoomData(ChatMsgBody chatMsgBody) {
        if (22 == chatMsgBody.getMsgType()) {
            Logan.w3("MsgType.TYPE_BET_STATUS_CHANGE");
            if (chatMsgBody.isHistoryMsg()) {
                return;
            }
            if (!isSelf(chatMsgBody.getUserId())) {
                LiveEventBus.get("KEY_MAIN_BET_STATUS_CHANGE", Boolean.class).post(true);
            }
            return;
        } else if (20 == chatMsgBody.getMsgType()) {
            Logan.w3("MsgType.TYPE_BET_INFO");
            if (chatMsgBody.isHistoryMsg()) {
                return;
            }
            if (!isSelf(chatMsgBody.getUserId())) {
                // Bet info arrives as JSON in the content and is parsed with Gson; a null result
                // stops the event.
                BetInfo betInfo = new Gson().fromJson(chatMsgBody.getContent(), BetInfo.class);
                Logan.w3("betInfo", betInfo);
                if (betInfo == null) {
                    return;
                }
                LiveEventBus.get("KEY_MAIN_BET_INFO", BetInfo.class).post(betInfo);
            }
            return;
        } else if (21 == chatMsgBody.getMsgType()) {
            Logan.w3("MsgType.TYPE_BET_RESULT");
            if (chatMsgBody.isHistoryMsg()) {
                return;
            }
            if (!isSelf(chatMsgBody.getUserId())) {
                LiveEventBus.get("KEY_MAIN_BET_RESULT", Boolean.class).post(true);
            }
            return;
        } else if (100 == chatMsgBody.getMsgType()) {
            // For admin changes the content holds the affected user id; only a change to the
            // current user refreshes the admin manager.
            if (isSelf(chatMsgBody.getContent())) {
                if (adminManager != null) {
                    adminManager.onAdminChanged();
                }
            }
            return;//管理员信息显示
        } else if (chatMsgBody.getMsgType() == 102) {
            String user = chatMsgBody.getContent();
            if (chatMsgBody.isHistoryMsg()) {
                return;
            }
            if (isSelf(user)) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + params.getLiveUUID()
                        , Boolean.class).post(true);
            }
            return;
        } else if (chatMsgBody.getMsgType() == 16) {
            if (chatMsgBody.isHistoryMsg()) {
                return;
            }
            if (isSelf(chatMsgBody.getUserId())) {
                identity = NumberUtils.parseInt(chatMsgBody.getIdentity());
            }
            return;//身份更新
        } else if (101 == chatMsgBody.getMsgType()) {//删除单条消息
            if (chatMsgBody.isHistoryMsg()) {
                return;
            }
            String deleteMsgUid = chatMsgBody.getContent();
            if (TextUtils.isEmpty(deleteMsgUid)) {
                return;
            }
            List<ChatMsgBody> datas = getAdapterData();
            if (datas != null && !datas.isEmpty()) {
                // Searches from the newest row backwards and removes only the first row whose
                // msgUid matches the content.
                for (int i = datas.size() - 1; i > -1; i--) {
                    ChatMsgBody item = datas.get(i);
                    if (item == null) {
                        continue;
                    }
                    String msgUid = item.getMsgUid();
                    if (!deleteMsgUid.equals(msgUid)) {
                        continue;
                    }
                    if (liveChatAdapter != null) {
                        liveChatAdapter.remove(i);
                        showEmptyHint();
                    }
                    break;
                }
            }
            return;
        } else if (106 == chatMsgBody.getMsgType()) {//清除该用户的消息
            try {
                // The content decodes to a user id, and every row from that user is removed. The
                // loop runs backwards so removals do not shift the rows still to be checked.
                String userId = ChannelCodec.decode(chatMsgBody.getContent());
                List<ChatMsgBody> chatMsgBodies = liveChatAdapter.getData();
                if (chatMsgBodies != null && !chatMsgBodies.isEmpty() && !TextUtils.isEmpty(userId)) {
                    for (int i = chatMsgBodies.size() - 1; i > -1; i--) {
                        ChatMsgBody item = chatMsgBodies.get(i);
                        if (item == null) {
                            continue;
                        }
                        if (userId.equals(item.getUserId())) {
                            liveChatAdapter.remove(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (19 == chatMsgBody.getMsgType()) {
            if (chatMsgBody.isHistoryMsg()) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.containSelf(chatMsgBody.getContent());
            }
            return;
        } else if (103 == chatMsgBody.getMsgType() || 104 == chatMsgBody.getMsgType()) {//禁言状态变化
            if (!chatMsgBody.isHistoryMsg() && isSelf(chatMsgBody.getContent())) {
                if (adminManager != null) {
                    adminManager.setMuted(103 == chatMsgBody.getMsgType());
                }
            }
            return;
        } else if (chatMsgBody.getMsgType() == 1 || chatMsgBody.getMsgType() == 10) {//进入直播间小于进入聊天页面时   显示消息不显示
            long sendTime = chatMsgBody.getSendTime();
            // Entry messages sent before this client entered the room, or arriving before the
            // entry time is set, are dropped.
            if (sendTime < enterChatRoomTime || enterChatRoomTime == 0) {
                return;
            }
        }

        // Entry messages from history or from noble senders are shown only when the online count
        // is known and at most 200, and that limit applies to type 1 only. For others: the anchor
        // sees visitor entries only when that switch is on. Non-anchors need the show-entry
        // switch, and type 1 is filtered by showEntryMsgByOnlineNum for logged-in users or hidden
        // for guests once the count passes 200 or is unknown.
        if (1 == chatMsgBody.getMsgType()
                || 10 == chatMsgBody.getMsgType()) {
            if (chatMsgBody.isHistoryMsg() || isNobleUser(chatMsgBody)) {
                if (1 == chatMsgBody.getMsgType()) {
                    if (!(onlineNum > 200 || onlineNum == -1)) {
                    } else {
                        return;
                    }
                }
            } else {
                if (params != null) {
                    if (isAnchor(params.getAnchorUserId(), getUserId())) {
                        String nickName = chatMsgBody.getNickName();
                        if (TextUtils.isEmpty(nickName) || !nickName.startsWith("游客")) {
                        } else {
                            if (!SwitchConfig.isEnabled("ID_SHOW_TOURIST_ENTER_MSG")) {
                                return;
                            }
                        }
                    } else {
                        if (!SwitchConfig.isEnabled("ID_SHOW_ENTER_MSG")) {
                            return;
                        }
                        if (1 == chatMsgBody.getMsgType()) {
                            if (isLogin()) {
                                UserVipInfo info = UserVipInfo.buildUserVipInfoByChatMsgBody(chatMsgBody);
                                if (showEntryMsgByOnlineNum(info)) {
                                    return;
                                }
                            } else {
                                if (onlineNum > 200 || onlineNum == -1) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Type 23 messages are shown only to the room's anchor.
        if (23 == chatMsgBody.getMsgType() && params != null && !isAnchor(params.getAnchorUserId(), getUserId())) {
            return;
        }

        // Types 24 and 105 are only posted as room events, and history copies are ignored. Type
        // 115 is posted as well but then falls through and is also shown in the list.
        if (24 == chatMsgBody.getMsgType()) {
            if (chatMsgBody.isHistoryMsg()) {
                return;
            }
            LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + params.getLiveUUID(), Boolean.class).post(true);
            return;
        }
        if (105 == chatMsgBody.getMsgType()) {
            if (chatMsgBody.isHistoryMsg()) {
                return;
            }

            LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + params.getLiveUUID(), Boolean.class).post(true);
            return;
        }
        if (115 == chatMsgBody.getMsgType() && !chatMsgBody.isHistoryMsg()) {
            LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + params.getLiveUUID(), Boolean.class).post(true);
        }

        // A title change is posted to the room and still added to the chat list as a row.
        if (6 == chatMsgBody.getMsgType()) {
            if (!chatMsgBody.isHistoryMsg()) {
                String title = chatMsgBody.getContent();
                if (title != null) {
                    LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + params.getLiveUUID(), String.class).post(title);
                }
            }
        } else if (7 == chatMsgBody.getMsgType()) {
            // Only a close message for the current room record ends the live status. The anchor
            // sees a fixed warning in place of the received text.
            if (!chatMsgBody.isHistoryMsg() && params.getRoomRecordId().equals(chatMsgBody.getRoomRecordId())) {//收到关播消息时
                LiveEventBus.get("KEY__LIVE_STATUS__" + params.getLiveUUID(), Boolean.class).post(false);
            }
            if (isAnchor(params.getAnchorUserId(), getUserId())) {
                chatMsgBody.setContent("您的开播状态异常，请尝试重新开播");
            }
        } else if (0 == chatMsgBody.getMsgType() || 11 == chatMsgBody.getMsgType()) {
            // The user's own chat and danmu messages were already shown locally when sent, so only
            // other users' messages are forwarded to the danmu overlay. The "&nbsp;" separator
            // that replies carry is stripped first.
            if (isSelf(chatMsgBody.getUserId())) {

            } else {
                String c = chatMsgBody.getContent();
                if (c.contains("&nbsp;")) {
                    chatMsgBody.setContent(c.replaceAll("&nbsp;", ""));
                }
                sendDanMuToServer(chatMsgBody, false);
            }
        } else if (8 == chatMsgBody.getMsgType()) {
            // The content holds the gift id until it is replaced with the gift name. Other users'
            // live gifts play the lite animation when the switch allows. A held merge returns
            // here, and its timer adds the row later.
            giftId = chatMsgBody.getContent();
            Gift gift = getGiftById(giftId);
            if (gift != null) {
                chatMsgBody.setContent(gift.getName());

                //显示礼物动画
                if (!chatMsgBody.isHistoryMsg() && !isSelf(chatMsgBody.getUserId())
                        && SwitchConfig.isEnabled("ID_show_gift_animation")) {
                    showGiftAnimation(chatMsgBody, gift, false);
                }

                //合并礼物消息
                boolean merge = mergeGiftMsg(chatMsgBody, giftId);
                if (merge) {
                    return;
                }
            }
        } else if (9 == chatMsgBody.getMsgType()) {
            // Pro gifts play the larger animation and are never merged, so every one is added to
            // the list.
            giftId = chatMsgBody.getContent();
            Gift gift = getGiftById(giftId);
            if (gift != null) {
                chatMsgBody.setContent(gift.getName());

                //显示礼物动画
                if (!chatMsgBody.isHistoryMsg() && !isSelf(chatMsgBody.getUserId())
                        && SwitchConfig.isEnabled("ID_show_gift_animation")) {
                    showGiftAnimation(chatMsgBody, gift, true);
                }
            }
        } else if (10 == chatMsgBody.getMsgType()) {
            if (!chatMsgBody.isHistoryMsg() && SwitchConfig.isEnabled("ID_show_enter_room_animation")) {
                mountEnter(chatMsgBody);
            }
        } else if (15 == chatMsgBody.getMsgType()) {
            if (!chatMsgBody.isHistoryMsg()) {
                sendChatBroadcast(chatMsgBody);
            }
        } else if (13 == chatMsgBody.getMsgType()) {
            if (!chatMsgBody.isHistoryMsg()) {
                sendWealthLevelChange(chatMsgBody);
            }
        } else if (14 == chatMsgBody.getMsgType()) {
            if (!chatMsgBody.isHistoryMsg()) {
                senGiftFeedback(chatMsgBody);
            }
        } else if (12 == chatMsgBody.getMsgType()) {
            // The content holds the noble level, where -1 means it did not parse. Only positive
            // levels rewrite the row into an "opened noble rank" sentence and, when live, post the
            // noble animation.
            int nobleLevel = NumberUtils.parseIntOrDefault(chatMsgBody.getContent(), -1);
            if (nobleLevel > 0) {
                String anchorNickname = params.getAnchorName();
                String userName = chatMsgBody.getNickName();
                String content = userName + "在" + anchorNickname + "的直播间开通了" + NobleUtils.getNobleTitle(nobleLevel) + "贵族";
                chatMsgBody.setNobleLevel("" + nobleLevel);
                chatMsgBody.setContent(content);
                if (!chatMsgBody.isHistoryMsg()) {
                    sendNobleChange(anchorNickname, userName, nobleLevel);
                }
            }
        } else if (17 == chatMsgBody.getMsgType() || 18 == chatMsgBody.getMsgType()) {
            return;
        }
        // The mention index is the current list size, which is the position the row takes when
        // appended. A row whose link user is the current uid counts as an unread mention: the
        // count goes up, the mention button shows and "more" hides. The record list keeps at most
        // 700 entries by dropping the oldest.
        try {
            int pos = getAdapterData().size();
            if (UserManager.getUserInfo() != null && (UserManager.getUserInfo().getUid() + "").equals(chatMsgBody.getLinkUserId())) {
                ChatMsgAboutMe chatMsgAboutMe = new ChatMsgAboutMe(chatMsgBody, pos, true);
                listMsg.add(chatMsgAboutMe);
                handOtherUserSendMessageToMeEvent("add");

                tvMore.setVisibility(View.GONE);
                rlHaveAboutMeMessageContainer.setVisibility(View.VISIBLE);
            } else {
                ChatMsgAboutMe chatMsgAboutMe = new ChatMsgAboutMe(chatMsgBody, pos, false);
                listMsg.add(chatMsgAboutMe);
            }
            if (listMsg.size() > 700) {
                listMsg.remove(0);
            }
            updateAdapter(chatMsgBody);
            showEmptyHint();
        } catch (Exception e) {
            Log.d("robin", "size....................:" + e.toString());
        }
    }

    /**
     * One record per displayed message, holding its list index and whether it mentions the current
     * user; the mention button's jump reads it.
     */
    private List<ChatMsgAboutMe> listMsg = new ArrayList<>();

    /**
     * Unread mention count shown in tvAboutMeMsgCount; while above 0, scrolling up does not turn
     * on the scroll lock.
     */
    private int count = 0;

    /**
     * "add" raises the count. Any other tag lowers it, stopping at 0, and hides the mention button
     * when it reaches 0.
     */
    private synchronized void handOtherUserSendMessageToMeEvent(String tag) {
        if ("add".equals(tag)) {
            count += 1;
        } else {
            if (count > 0) {
                count -= 1;
            }
            if (count == 0) {
                rlHaveAboutMeMessageContainer.setVisibility(View.GONE);
            }
        }
        tvAboutMeMsgCount.setText("" + count);
    }


    /**
     * The scroll view serves as the empty-state view and is shown only while the chat list has no
     * rows.
     */
    private void showEmptyHint() {
        if (liveChatAdapter == null || liveChatAdapter.getData() == null || liveChatAdapter.getData().size() == 0) {
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * The sender gets a toast with the multiplier and the amount returned. When the room show type
     * is "1", a feedback animation is posted for everyone.
     */
    private void senGiftFeedback(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null || isFinish()) {
            return;
        }
        if (isSelf(chatMsgBody.getUserId())) {
            String toast = "恭喜您,获得" + chatMsgBody.getMultiple() + "倍返奖" + chatMsgBody.getQzNum() + "球钻";
            showToastMsgShort(toast);
        }
        if ("1".equals(chatMsgBody.getRoomShowType())) {
            Gift gift = GiftAnimationManager.INSTANCE.buildGiftFeedback(chatMsgBody, params.getAnchorId());
            LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + params.getLiveUUID(), Gift.class).post(gift);
        }
    }

    private boolean isFinish() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * Returns true to hide an entry. Counts of 201 to 500 hide non-VIPs. 501 to 1000 hide non-VIPs
     * with rank 0, 1001 to 2000 those with rank up to 10, and above 2000 those under 20. Example:
     * 800 online and a non-VIP with rank 0 is hidden, while rank 5 is shown. Exactly 200 matches
     * no tier and is shown, while -1 always hides.
     */
    private boolean showEntryMsgByOnlineNum(UserVipInfo userVipInfo) {
        if (onlineNum >= 200 && userVipInfo != null) {
            int sort = Integer.parseInt(userVipInfo.getSorted());

            if (onlineNum > 200 && onlineNum <= 500) {
                if (!userVipInfo.isVip()) {

                    return true;
                }
            } else if (onlineNum > 500 && onlineNum <= 1000) {
                if (!userVipInfo.isVip() && sort == 0) {

                    return true;
                }
            } else if (onlineNum > 1000 && onlineNum <= 2000) {
                if (!userVipInfo.isVip() && sort <= 10) {

                    return true;
                }
            } else if (onlineNum > 2000) {
                if (!userVipInfo.isVip() && sort < 20) {

                    return true;
                }
            }
        }
        if (onlineNum == -1) {

            return true;
        }
        return false;
    }

    private void sendChatBroadcast(ChatMsgBody body) {
        if (body == null || isFinish()) {
            return;
        }
        // The broadcast is turned into a Gift model and posted for the room's animation layer.
        Gift gift = GiftAnimationManager.INSTANCE.buildBroadcast(body, params.getAnchorId());
        LiveEventBus.get("KEY_LIVE_BROADCAST_" + params.getLiveUUID(), Gift.class).post(gift);
    }


    /**
     * Pro gifts and lite gifts use different builders and different room bus keys.
     */
    private void showGiftAnimation(ChatMsgBody chatMsgBody, Gift gift, boolean isGiftPro) {
        if (chatMsgBody == null || isFinish()) {
            return;
        }
        Gift animateGift;
        if (isGiftPro) {
            animateGift = GiftAnimationManager.INSTANCE.buildGiftProAnimation(chatMsgBody, gift, params.getAnchorName());
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + params.getLiveUUID(), Gift.class).post(animateGift);
        } else {
            animateGift = GiftAnimationManager.INSTANCE.buildGiftLiteAnimation(chatMsgBody, gift);
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + params.getLiveUUID(), Gift.class).post(animateGift);
        }
    }

    /**
     * Ticket-gift messages go to a separate list that is visible only while it has items. Each one
     * schedules a task that scrolls to the next unread index. When none remain, the list is
     * emptied and hidden, the indices are reset and the scheduler's tasks are cleared.
     */
    private synchronized void showBallTicketEvent(ChatMsgBody chatMsgBody) {
        if (recyclerViewGift.getVisibility() == View.GONE) {
            recyclerViewGift.setVisibility(View.VISIBLE);
        }
        liveGiftAdapter.addData(chatMsgBody);
        ballTickList.add(chatMsgBody);
        ballTickListSize = ballTickList.size();

        TaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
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
                    TaskScheduler.getInstance().clear();
                }
            }
        }, 2L);
    }

    /**
     * Posts the danmu to this live room's overlay, and with needSend also to the server with
     * "&nbsp;" stripped. A type 11 message also consumes its pack from the tag. Afterwards the
     * next pack of the same kind is selected, or the input is reset when none is left.
     */
    public void sendDanMuToServer(ChatMsgBody body, boolean needSend) {
        if (body == null || TextUtils.isEmpty(body.getContent())) {
            return;
        }
        if (getActivity() != null) {
            // Every danmu with content is posted to the room's overlay while the fragment is
            // attached. A message received from others stops after this (needSend false).
            LiveEventBus.get(EVENT_DANMU + "" + params.getLiveUUID(), ChatMsgBody.class).post(body);
        }
        if (needSend) {
            // Every sent danmu first goes out as a normal danmu, with the reply separator removed.
            mPresenter.sendNormalDanMu(getUserId(), params.getAnchorId(), params.getChatId(), body.getContent().replaceAll("&nbsp;", ""));
        }
        if (needSend && body.getMsgType() == 11) {
            if (mPresenter != null) {
                // A color danmu without its pack tag shows a failure toast and consumes nothing,
                // though the normal danmu above has already been sent.
                if (body.getTag() == null || !(body.getTag() instanceof LivePackData)) {
                    showToastMsgShort("发送失败，请稍后再试");
                    return;
                }
                LivePackData pack = (LivePackData) body.getTag();
                String userId = "", userName = "";
                if (longPressChatMsg != null) {
                    userId = longPressChatMsg.getUserId();
                    userName = longPressChatMsg.getNickName();
                }
                mPresenter.sendSpecialDanMu("" + pack.getArticleId(), params.getAnchorId(), params.getChatId(), body.getContent().replaceAll("&nbsp;", ""), userId, userName, new HttpCallback<String>(LiveChatFragment.this) {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (giftLayout != null) {
                                giftLayout.removePack(pack.getArticleId());
                            }
                            if (barragePopProvider != null) {
                                barragePopProvider.removeArticle(pack.getArticleId());
                                String articleId = barragePopProvider.getNextArticleId(pack.getArticleId());
                                if (!TextUtils.isEmpty(articleId)) {
                                    barragePopProvider.showArticle(articleId);
                                } else {
                                    chatLayoutHelper.resetInputState();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        showToastMsgShort(error);
                        if (barragePopProvider != null) {
                            String articleId = barragePopProvider.getNextArticleId(pack.getArticleId());
                            if (!TextUtils.isEmpty(articleId)) {
                                barragePopProvider.showArticle(articleId);
                            } else {
                                chatLayoutHelper.resetInputState();
                            }
                        }
                    }
                });
            } else {
                showToastMsgShort("发送失败，请稍后再试");
            }

        }
    }

    private void sendNobleChange(String anchorNickname, String userName, int nobleLevel) {
        Gift gift = GiftAnimationManager.INSTANCE.buildNobleChange(anchorNickname, userName, nobleLevel);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + params.getLiveUUID(), Gift.class).post(gift);
    }

    private void mountEnter(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null || isFinish()) {
            return;
        }
        Gift mount = GiftAnimationManager.INSTANCE.buildMountGift(chatMsgBody);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + params.getLiveUUID(), Gift.class).post(mount);
    }

    private void sendWealthLevelChange(ChatMsgBody chatMsgBody) {
        Gift wealthGift = GiftAnimationManager.INSTANCE.buildWealthChange(chatMsgBody, params.getAnchorId());
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + params.getLiveUUID(), Gift.class).post(wealthGift);
    }

    /**
     * The sender counts as the anchor when their user id equals the anchor user id, and the
     * animation is posted on the room's send key.
     */
    private void sentLuckyPkg(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null || params == null) {
            return;
        }
        Gift sendLuckyPkgGift = GiftAnimationManager.INSTANCE.buildSendLuckyPkg(chatMsgBody,
                params.getAnchorId(), params.getAnchorName(), params.getAnchorLevelUrl(),
                isAnchor(params.getAnchorUserId(), chatMsgBody.getUserId()));
        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + params.getLiveUUID(), Gift.class).post(sendLuckyPkgGift);
    }

    /**
     * 接受红包
     *
     * @param chatMsgBody
     */
    private void receiveLuckyPkg(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null || params == null) {
            return;
        }
        double currentReceiveScore = NumberUtils.parseDouble(chatMsgBody.getQz());
        if (currentReceiveScore < 1000d) {
            return;
        }
        Gift receiverLuckyPkgGift = GiftAnimationManager.INSTANCE.
                buildReceivedLuckyPkg(chatMsgBody, params.getAnchorId(),
                params.getAnchorName(), params.getAnchorLevelUrl(),
                isAnchor(params.getAnchorUserId(), chatMsgBody.getUserId()));
        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG2__" + params.getLiveUUID(), Gift.class).post(receiverLuckyPkgGift);

    }

    /**
     * An empty id is never the user's. A guest's own id is "", so the empty check keeps guests
     * from matching any message.
     */
    private boolean isSelf(String user) {
        if (TextUtils.isEmpty(user)) {
            return false;
        }
        UserInfo userInfo = UserManager.getUserInfo();
        String id = "";
        if (userInfo != null && userInfo.getUid() != null) {
            id = "" + userInfo.getUid();
        }
        return user.equals(id);
    }

    private boolean isAnchor(String anchotId, String otherId) {
        if (!TextUtils.isEmpty(anchotId) && anchotId.equals(otherId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the stored VIP rank maps to a noble level other than 0; false without VIP info.
     */
    private boolean isNobleUser() {
        if (userVipInfo != null) {
            int nobleLevel = NobleUtils.getNobleLevel(NumberUtils.parseInt(userVipInfo.getSorted()));
            if (nobleLevel != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isNobleUser(ChatMsgBody body) {
        if (body != null && !TextUtils.isEmpty(body.getNobleLevel())) {
            int nobleLevel = NobleUtils.getNobleLevel(NumberUtils.parseInt(body.getNobleLevel()));
            if (nobleLevel != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A user counts as a wealth user when a wealth level image is set.
     */
    private boolean isWealthUser() {
        UserWealth wealth = UserManager.getWealth();
        return wealth != null && !TextUtils.isEmpty(wealth.getWealthLevelImg());
    }

    private boolean isWealthUser(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return false;
        }
        return !TextUtils.isEmpty(chatMsgBody.getWealthImgUrl());
    }

    /**
     * Created with the looper of the thread that constructs the fragment. The delayed entry
     * messages and the gift-merge flush timers run on it.
     */
    private Handler handler = new Handler();

    /**
     * Sending a pack gift uses up the pack through the use-prop API, and the pack leaves the panel
     * only on success.
     */
    private void sendPackageGiftNotify(Gift gift) {
        try {
            if (gift != null) {
                if (isFinish()) {
                    return;
                }
                mPresenter.getUserProp(gift.getArticleId(), params.getAnchorId(), params.getChatId(), new HttpCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {

                        giftLayout.removePack(gift.getArticleId());
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        showToastMsgShort(TextUtils.isEmpty(error) ? "发送礼物失败" : error);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接送出，非背包
     *
     * @param gift
     * @param num
     */
    private void sendGiftNotify(Gift gift, int num, int continuityStatus) {
        try {
            if (gift != null) {
                if (isFinish()) {
                    return;
                }
                mPresenter.sendGift(continuityStatus, params.getAnchorId(), params.getChatId(), gift.getId(), num + "", gift.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search by string id over the catalog; returns null for an empty id or catalog.
     */
    private Gift getGiftById(String id) {
        if (gifts == null || gifts.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (Gift gift : gifts) {
            if (gift.getId().equals(id)) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Ticker progress: the index to scroll to next, how many rows are still to show, and the rows
     * added so far.
     */
    int ballTickIndex = 0;
    int ballTickListSize = 0;
    List<ChatMsgBody> ballTickList = new ArrayList<>();

    /**
     * Current uid as a string, or "" when logged out.
     */
    private String getUserId() {
        String userId = "";
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            userId = userInfo.getUid() + "";
        }
        return userId;
    }

    /**
     * The animation plays locally right away; the tag holds the pay type as a string. Mark "1"
     * gifts only animate here, and their count is reported by the combo events. Marks "2" and "3"
     * send at once: a pack gift consumes its pack, and a bought gift reports count 1 with status
     * 0.
     */
    private void sendGifts(Gift gift) {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        ChatMsgBody chatMsgBody = new ChatMsgBody();
        if (userVipInfo != null) {
            chatMsgBody.setNobleLevel(userVipInfo.getSorted());
        }
        String userId = "" + userInfo.getUid();
        String nickName = userInfo.getNickName();
        String avaterUrl = userInfo.getImg();
        chatMsgBody.setUserId(userId);
        chatMsgBody.setNickName(nickName);
        chatMsgBody.setHeadUrl(avaterUrl);
        chatMsgBody.setTag(gift.getType() + "");
        if ("1".equals(gift.getGiftMark())) {
            showGiftAnimation(chatMsgBody, gift, false);
        } else if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
            showGiftAnimation(chatMsgBody, gift, true);
            if (gift.isPackageGIft()) {
                sendPackageGiftNotify(gift);
            } else {
                sendGiftNotify(gift, 1, 0);
            }
        }
    }

    /**
     * Built on first use and reused. Confirming opens the VIP page on the emperor tab for
     * logged-in users.
     */
    private void showHornRightDialog() {
        if (getActivity() == null) {
            return;
        }
        if (hornRightDialog == null) {
            hornRightDialog = new HornRightDialog(getActivity());
            hornRightDialog.setActionListener(new HornRightDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    if (hornRightDialog != null) {
                        hornRightDialog.dismiss();
                    }
                    if (isLogin()) {
                        VipHomeParam vipHomeParam = new VipHomeParam();
                        vipHomeParam.setAnchorName(params.getAnchorName());
                        vipHomeParam.setAnchorId(params.getAnchorId());
                        vipHomeParam.setChatId(params.getChatId());
                        vipHomeParam.setTabName("皇帝");
                        VipHomeActivity.lunch(LiveChatFragment.this, requestCodeVip, vipHomeParam);
                    } else {
                        toLogin();
                    }
                }

                @Override
                public void cancel() {
                    if (hornRightDialog != null) {
                        hornRightDialog.dismiss();
                    }
                }
            });
        }
        if (hornRightDialog.isShowing()) {
            return;
        }
        hornRightDialog.show();
    }

    /**
     * Opens login with request code 3000.
     */
    private void toLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * True when no network is available.
     */
    private boolean checkNotWork() {
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            return true;
        }
        return false;
    }

    private boolean isLogin() {
        UserInfo userInfo = UserManager.getUserInfo();
        return userInfo != null;
    }

    /**
     * The VIP page reports back through onActivityResult, which reloads all data that depends on
     * rank.
     */
    private void toVipHomeActivity() {
        if (isLogin()) {
            VipHomeParam vipHomeParam = new VipHomeParam();
            vipHomeParam.setAnchorName(params.getAnchorName());
            vipHomeParam.setAnchorId(params.getAnchorId());
            vipHomeParam.setChatId(params.getChatId());
            VipHomeActivity.lunch(this, requestCodeVip, vipHomeParam);
        } else {
            toLogin();
        }
    }

    /**
     * A change to the user's own mute state updates the input hint, and a new mute shows a toast.
     * For bulk mutes, rows whose msgUid appears in the given list are removed, working from the
     * end.
     */
    private ChatMuteListener chatMuteEventListener = new ChatMuteListener() {
        @Override
        public void onSelfMuteChanged(boolean isMuted) {
            if (isMuted) {
                showToastMsgShort("你已被禁言 暂时无法发言");
            }
            changeInputTextViewContent();
        }

        @Override
        public void onUsersMuted(List<String> userIds) {
            try {
                if (userIds == null || userIds.isEmpty()) {
                    return;
                }
                List<ChatMsgBody> list = getAdapterData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (int i = list.size() - 1; i > -1; i--) {
                    ChatMsgBody chatMsgBody = list.get(i);
                    if (chatMsgBody == null) {
                        continue;
                    }
                    String uid = chatMsgBody.getMsgUid();
                    if (TextUtils.isEmpty(uid)) {
                        continue;
                    }
                    if (userIds.contains(uid)) {
                        if (liveChatAdapter != null) {
                            liveChatAdapter.remove(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * The mute state lives in the admin manager; without one, the user is treated as not muted.
     */
    public boolean isSelfMute() {
        if (adminManager != null && adminManager.isMuted()) {
            return true;
        }
        return false;
    }

    /**
     * Three hint states: logged out shows a colored login prompt, muted closes the input and hides
     * the emoji button, and otherwise the default prompt is shown.
     */
    private void changeInputTextViewContent() {
        if (!UserManager.isLoggedIn()) {//未登录
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(SpanUtils.colorText("登录", Color.parseColor("#4E42E2")));
            builder.append("发弹幕参与主播互动");
            tvInput.setText(builder);
            ivEmoji.setVisibility(View.VISIBLE);
        } else {
            if (isSelfMute()) {//用户被禁言
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("你已被禁言 暂时无法发言");
                tvInput.setText(builder);
                ivEmoji.setVisibility(View.GONE);
            } else {
                tvInput.setText("说点有爱的评论~");
                ivEmoji.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 离开聊天室
     */
    private void leaveChatRoom() {
        if (liveChatManager != null && !isLeave) {
            liveChatManager.leave();
            ChatConfig.getInstance().disconnect(params.getChatId());
            isLeave = true;
        }

    }

    private boolean isLeave = false;

    private CommonDialog qiuZhuanDialog;

    /**
     * The dialog is built once, but its listener is set again before each showing. Confirming
     * opens ticket recharge.
     */
    private void showNotTicketDialog() {
        ToastUtils.showToast("球票余额不足");
        if (ticketDialog == null) {
            ticketDialog = new ConfirmDialog2(getContext(), "球票余额不足,请前往充值");
        }
        if (ticketDialog.isShowing()) {
            return;
        }
        ticketDialog.setChoiceListener(new ConfirmDialog2.ChoiceListener() {
            @Override
            public void onConfirm() {
                if (ticketDialog != null) {
                    ticketDialog.dismiss();
                    LiveRoomNavigator.openTicketRecharge(getActivity());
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

    private void showNotMoneyDialog() {
        ToastUtils.showToast("球钻余额不足");
    }

    /**
     * Shown at most once a day per user: the date string saved under a key that contains the user
     * id is compared with today's date. It appears when expiry is still ahead of server time by
     * fewer than 3 whole days. Example: 2.5 days left gives days 2, so it shows, and 3.2 days
     * gives 3, so it does not.
     */
    private void showVipWillExpireDialog(UserVipInfo userVipInfo) {
        if (userVipInfo == null) {
            return;
        }
        try {
            Date expire = DateUtils.parseDate(userVipInfo.getExpireDate(), Constants2.DATE_PATTERN);
            long serverTime = ChatRoomSession.getServerTime();
            Date date = new Date();
            String currentDate = DateUtils.formatDate(date);
            String tag = SpUtil.getString("Key_Is_Show_Nobility_Dialog" + UserManager.getUserId());
            boolean hasShowDialog = tag.equals(currentDate);
            if (hasShowDialog) {
                return;
            }
            int days = (int) ((DateUtils.toMillis(expire) - serverTime) / (24 * 60 * 60 * 1000));
            if (DateUtils.toMillis(expire) - serverTime > 0 && days < 3) {
                SpUtil.putString("Key_Is_Show_Nobility_Dialog" + UserManager.getUserId(), currentDate);
                VipExpireDialog vipExpireDialog = new VipExpireDialog(mContext, userVipInfo.getExpireDate(), userVipInfo.getName(), () -> {
                    toVipHomeActivity();
                });
                vipExpireDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

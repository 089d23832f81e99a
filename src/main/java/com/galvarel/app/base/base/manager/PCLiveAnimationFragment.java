/*
 * Plays gift, mount, noble, wealth-level, marquee, broadcast and lucky-package animations inside
 * one container by forwarding LiveEventBus events to a GiftAnimationManager. The room parameters
 * are read from the arguments before any channel is bound. Most channel keys append the room's
 * live UUID, so each fragment hears only its own room. The global IM channels are instead filtered
 * by anchor id and converted into Gift objects through GiftAnimationManager.converter. initView
 * creates the manager and onDestroyView releases it and sets it to null. Every handler checks for
 * null, so events that arrive while no manager exists are dropped.
 */
package com.galvarel.app.base.base.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.anchor.LiveBroadcastMsg;
import com.galvarel.app.base.anchor.LiveGiftFeedback;
import com.galvarel.app.base.anchor.LiveWealthLevel;
import com.galvarel.app.base.anchor.LuckyPkgMsg;
import com.galvarel.app.base.anchor.VipBigGiftGlobalMarquee;
import com.galvarel.app.base.anchor.VipOpenEmperor;
import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.baselib.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ResourceUtils;
import unnamed.SwitchConfig;
import unnamed.UserManager;
import unnamed.BundleUtils;

public class PCLiveAnimationFragment extends BaseRefreshFragment {
    private RelativeLayout layoutContainer;
    /**
     * Never null once getIntentData has run, because an empty LiveRoomParams is substituted;
     * bindEvent, initView and every anchor filter dereference it.
     */
    private LiveRoomParams params;
    /**
     * Each handler reads this field at delivery time rather than capturing it, so setting it to
     * null in onDestroyView silences all of them at once.
     */
    private GiftAnimationManager animManager;

    /**
     * Stores the params as a Serializable in the arguments bundle so they survive fragment
     * recreation; getIntentData reads them back by class.
     */
    public static PCLiveAnimationFragment newInstance(LiveRoomParams params) {
        PCLiveAnimationFragment fragment = new PCLiveAnimationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        params = BundleUtils.get(getArguments(), LiveRoomParams.class);
        // Falls back to a default instance so the getLiveUUID and getAnchorId calls below do not
        // dereference null.
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_live_animation_layout;
    }

    @Override
    public void initData() {

    }

    /**
     * Each room key is a fixed prefix plus params.getLiveUUID(), so a poster must build the
     * identical string, prefix spelling included, or the observer never fires. Observing with the
     * fragment as lifecycle owner lets LiveEventBus deliver and unsubscribe according to the
     * fragment's lifecycle.
     */
    @Override
    protected void bindEvent() {
        //本池组件老页面展示监听
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" +
                params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (animManager != null) {
                    animManager.playGiftPro(gift);
                }
            }
        });
        //IM财富等级标签改变消息观察者
        LiveEventBus.get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class)
                .observe(this, new Observer<LiveWealthLevel>() {
                    @Override
                    public void onChanged(LiveWealthLevel msg) {
                        // An IM message is played only when its anchor id differs from this room's
                        // anchor id; one carrying the same anchor id is ignored here. The wealth
                        // level is converted to a Gift before playing.
                        if (msg != null && !msg.getAnchorId().equals(params.getAnchorId())) {
                            if (animManager != null) {
                                Gift gift = GiftAnimationManager.converter.fromWealthLevel(msg);
                                animManager.playWealthLevel(gift);
                            }
                        }
                    }
                });
        //IM礼物反馈消息观察者
        LiveEventBus.get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class)
                .observe(this, new Observer<LiveGiftFeedback>() {
                    @Override
                    public void onChanged(LiveGiftFeedback msg) {
                        if (msg != null && !msg.getAnchorId().equals(params.getAnchorId())) {
                            if (animManager != null) {
                                // Feedback from IM and feedback from the room channel further
                                // below both end in playGiftFeedback; only this path needs the
                                // converter.
                                animManager.playGiftFeedback(GiftAnimationManager.converter.fromGiftFeedback(msg));
                            }
                        }
                    }
                });
        //本池组件 文字礼物/普通礼物 展示监听
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + params.getLiveUUID(), Gift.class)
                .observe(this, gift -> {
                    if (animManager != null) {
                        animManager.playGiftLite(gift);
                    }
                });
        //本池组件 坐骑进场 展示监听
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + params.getLiveUUID(), Gift.class)
                .observe(this, gift -> {
                    if (animManager != null) {
                        animManager.playMountEnter(gift);
                    }
                });
        //本池组件 大礼物/走马灯 展示监听
        LiveEventBus.get("KEY_LIVE_BROADCAST_" + params.getLiveUUID(), Gift.class)
                .observe(this, gift -> {
                    if (animManager != null) {
                        animManager.playBroadcast(gift);
                    }
                });
        //本池组件 升级 展示监听
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + params.getLiveUUID(), Gift.class)
                .observe(this, gift -> {
                    if (animManager != null) {
                        // Shares playWealthLevel with the IM wealth-level handler above, so both
                        // sources drive the same animation.
                        animManager.playWealthLevel(gift);
                    }
                });
        //本池组件 贵族礼物 展示监听
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + params.getLiveUUID(), Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        if (animManager != null) {
                            animManager.playNoble(gift);
                        }
                    }
                });
        //本池组件 礼物好评 展示监听
        LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + params.getLiveUUID(), Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        if (animManager != null) {
                            animManager.playGiftFeedback(gift);
                        }
                    }
                });
        //tab改变 展示监听
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class)
                .observeSticky(this, new Observer<String>() {
                    // observeSticky delivers the last posted tab on subscription, so a tab chosen
                    // before this fragment bound still sets chat visibility. The result is true
                    // only when the tab equals the fixed name constant; any other string, or null,
                    // gives false.
                    @Override
                    public void onChanged(String tab) {
                        if (animManager != null) {
                            animManager.setChatTabVisible("\u804a\u5929".equals(tab));
                        }
                    }
                });

        // The VIP emperor observer comes from a helper and plays through playNoble, the same path
        // as the room's noble channel.
        LiveEventBus.get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class)
                .observe(this, generteVipOpenEmperorObserver());

        LiveEventBus.get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class)
                .observe(this, emperor -> {
                    // Checks run in order: anchor filter, then the sender's user id, then the
                    // show-gift-animation switch. A marquee sent by the current user, or one
                    // arriving while the switch is off, is never converted.
                    if (emperor != null && !emperor.getAnchorId().equals(params.getAnchorId())) {
                        //是自己就不播放
                        if(isSelf(emperor.getUserId())){
                            return;
                        }
                        //礼物动画开关未开启就不播放
                        if(!SwitchConfig.isSwitchOn("ID_show_gift_animation")){
                            return;
                        }
                        if (animManager != null) {
                            animManager.playBigGiftMarquee(GiftAnimationManager.converter.fromMarquee(emperor));
                        }
                    }
                });

        //直播间广播消息
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class)
                .observe(this, new Observer<LiveBroadcastMsg>() {
                    @Override
                    public void onChanged(LiveBroadcastMsg msg) {
                        if (msg != null && !msg.getAnchorId().equals(params.getAnchorId())) {
                            if (animManager != null) {
                                animManager.playBroadcast(GiftAnimationManager.converter.fromBroadcast(msg));
                            }
                        }
                    }
                });

        //礼物接收方接收红包/幸运礼物 展示监听
        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG2__" + params.getLiveUUID(), Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        // Unlike the IM handlers, the lucky-package room channels reject a null
                        // gift before forwarding it.
                        if (gift != null) {
                            if (animManager != null) {
                                animManager.playLuckyPkgReceive(gift);
                            }
                        }
                    }
                });

        //收红包消息
        LiveEventBus.get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class)
                .observe(this, new Observer<LuckyPkgMsg>() {
                    @Override
                    public void onChanged(LuckyPkgMsg msg) {
                        // This IM message goes through fromLuckyPkg to playLuckyPkgReceive; the
                        // next channel carries the same LuckyPkgMsg type but goes through
                        // fromLuckyPkgMessage to playLuckyPkg.
                        if (msg != null && !msg.getAnchorId().equals(params.getAnchorId())) {
                            if (animManager != null) {
                                animManager.playLuckyPkgReceive(GiftAnimationManager.converter.fromLuckyPkg(msg));
                            }
                        }
                    }
                });

        //收到发送幸运礼物消息
        LiveEventBus.get("KEY_IMReceiveAnchorLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class)
                .observe(this, new Observer<LuckyPkgMsg>() {
                    @Override
                    public void onChanged(LuckyPkgMsg msg) {
                        if (msg != null && !msg.getAnchorId().equals(params.getAnchorId())) {
                            if (animManager != null) {
                                animManager.playLuckyPkg(GiftAnimationManager.converter.fromLuckyPkgMessage(msg));
                            }
                        }
                    }
                });
        //本页面 礼物 送红包/幸运礼物 展示监听
        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + params.getLiveUUID(), Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        if (gift != null) {
                            if (animManager != null) {
                                // Gifts sent from this page reach the same playLuckyPkg as the IM
                                // send message above.
                                animManager.playLuckyPkg(gift);
                            }
                        }
                    }
                });
    }

    /**
     * Returns a new lambda on each call; it reads params and animManager when it fires, not when
     * it is built.
     */
    private Observer<VipOpenEmperor> generteVipOpenEmperorObserver() {
        return msg -> {
            if (msg != null && !msg.getAnchorId().equals(params.getAnchorId())) {
                if (animManager != null) {
                    animManager.playNoble(GiftAnimationManager.converter.fromEmperor(msg));
                }
            }
        };
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected void initView() {
        // The layout must contain layout_container; the manager draws all animations into it.
        layoutContainer = (RelativeLayout) findView(R.id.layout_container);
        // The width is taken from the video height, and the height adds the dp_100 dimension
        // truncated to int. For example, a videoHeight of 720 and a dp_100 of 300.0 px give w 720
        // and h 1020, and h is passed for both of the last two arguments.
        int w = params.getVideoHeight();
        int h = w + (int) ResourceUtils.getDimension(R.dimen.dp_100);
        animManager = new GiftAnimationManager(layoutContainer, w, h, h);
    }

    /**
     * Matches the sender against the logged-in user; an empty or null id never counts as self.
     */
    protected boolean isSelf(String userId){
        if(TextUtils.isEmpty(userId)){
            return false;
        }
        long uid = UserManager.getUserId();
        // A user id of 0 is treated as no user, so it matches nobody.
        if(uid == 0){
            return false;
        }
        // Compares as strings: uid 12345 matches "12345" but not "012345".
        return String.valueOf(uid).equals(userId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the manager before clearing it; the null check makes a repeated onDestroyView
        // harmless and keeps late events off a released manager.
        if (animManager != null) {
            animManager.release();
            animManager = null;
        }
    }
}

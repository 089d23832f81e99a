package com.galvarel.app.base.base.manager;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvarel.app.base.anchor.LiveBroadcastMsg;
import com.galvarel.app.base.anchor.LiveGiftFeedback;
import com.galvarel.app.base.anchor.LiveWealthLevel;
import com.galvarel.app.base.anchor.LuckyPkgMsg;
import com.galvarel.app.base.anchor.VipBigGiftGlobalMarquee;
import com.galvarel.app.base.anchor.VipOpenEmperor;
import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.UserManager;

/**
 * The effects of a live room over its video: each gift, mount, broadcast, noble or lucky-packet event shows a
 * banner with its name in the container for a few seconds, one under the other. The banners show only while the
 * chat tab is on screen. converter turns the IM messages of other rooms into the Gift such a banner shows.
 * The user's own lite gifts (a combo count of 1 or more) make a combo: the same gift sent again while its banner
 * shows adds to its count, and when the banner ends KEY_ANIM_COMBO_END hands the combo to the chat, which sends it.
 */
public class GiftAnimationManager {
    public static final Converter converter = new Converter();
    /** The live room's chat builds the Gift of each banner from its chat messages here. */
    public static final Converter INSTANCE = converter;
    private static final long SHOW_MILLIS = 4000;

    private final RelativeLayout container;
    private final int maxHeight;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The user's own lite gift whose combo is running, or null. */
    private Gift combo;
    private final Runnable comboEnd = () -> {
        Gift ended = combo;
        combo = null;
        LiveEventBus.get("KEY_ANIM_COMBO_END", Gift.class).post(ended);
    };

    public GiftAnimationManager(RelativeLayout container, int width, int height, int maxHeight) {
        this.container = container;
        this.maxHeight = maxHeight;
        container.getLayoutParams().width = width;
        container.getLayoutParams().height = height;
    }

    public void playGiftPro(Gift gift) {
        show(gift);
    }

    public void playGiftLite(Gift gift) {
        if (gift != null && gift.getComboCount() > 0) {
            handler.removeCallbacks(comboEnd);
            if (combo != null && TextUtils.equals(combo.getId(), gift.getId())) {
                combo.setComboCount(combo.getComboCount() + gift.getComboCount());
            } else {
                if (combo != null) {
                    comboEnd.run();
                }
                combo = gift;
            }
            handler.postDelayed(comboEnd, SHOW_MILLIS);
        }
        show(gift);
    }

    public void playMountEnter(Gift gift) {
        show(gift);
    }

    public void playBroadcast(Gift gift) {
        show(gift);
    }

    public void playWealthLevel(Gift gift) {
        show(gift);
    }

    public void playNoble(Gift gift) {
        show(gift);
    }

    public void playGiftFeedback(Gift gift) {
        show(gift);
    }

    public void playBigGiftMarquee(Gift gift) {
        show(gift);
    }

    public void playLuckyPkg(Gift gift) {
        show(gift);
    }

    public void playLuckyPkgReceive(Gift gift) {
        show(gift);
    }

    public void setChatTabVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        container.removeAllViews();
    }

    private void show(Gift gift) {
        if (gift == null || TextUtils.isEmpty(gift.getName())) {
            return;
        }
        TextView banner = new TextView(container.getContext());
        banner.setText(gift.getName());
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xCC8E5CE6);
        banner.setPadding(16, 8, 16, 8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = Math.min(container.getChildCount() * 60, Math.max(0, maxHeight - 60));
        container.addView(banner, params);
        handler.postDelayed(() -> container.removeView(banner), SHOW_MILLIS);
    }

    /** The IM messages of other rooms as the Gift their banner shows. */
    public static class Converter {

        private static Gift named(String name) {
            Gift gift = new Gift();
            gift.setName(name);
            return gift;
        }

        public Gift fromWealthLevel(LiveWealthLevel msg) {
            return named("财富等级提升");
        }

        public Gift fromGiftFeedback(LiveGiftFeedback msg) {
            return named("礼物好评");
        }

        public Gift fromMarquee(VipBigGiftGlobalMarquee msg) {
            return named("全站大礼物");
        }

        public Gift fromBroadcast(LiveBroadcastMsg msg) {
            return named("全站广播");
        }

        public Gift fromLuckyPkg(LuckyPkgMsg msg) {
            return named("抢到红包");
        }

        public Gift fromLuckyPkgMessage(LuckyPkgMsg msg) {
            return named("发红包");
        }

        public Gift fromEmperor(VipOpenEmperor msg) {
            return named("开通帝皇");
        }

        private static Gift fromChat(ChatMsgBody body, String what) {
            Gift gift = named(body.getNickName() + " " + what);
            gift.setImgUrl(body.getHeadUrl());
            return gift;
        }

        public Gift buildGiftFeedback(ChatMsgBody body, String anchorId) {
            return fromChat(body, "获得" + body.getMultiple() + "倍返奖");
        }

        public Gift buildBroadcast(ChatMsgBody body, String anchorId) {
            return fromChat(body, body.getContent());
        }

        public Gift buildGiftProAnimation(ChatMsgBody body, Gift gift, String anchorName) {
            Gift pro = fromChat(body, "送给" + anchorName + " " + gift.getName());
            pro.setId(gift.getId());
            pro.setAnimationUrl(gift.getAnimationUrl());
            pro.setType(gift.getType());
            return pro;
        }

        /** A lite gift's banner; the user's own send counts 1 in its combo. */
        public Gift buildGiftLiteAnimation(ChatMsgBody body, Gift gift) {
            Gift lite = fromChat(body, "送出 " + gift.getName());
            lite.setId(gift.getId());
            lite.setImgUrl(gift.getImgUrl());
            lite.setType(gift.getType());
            if (String.valueOf(UserManager.getUid()).equals(body.getUserId())) {
                lite.setComboCount(1);
            }
            return lite;
        }

        public Gift buildNobleChange(String anchorNickname, String userName, int nobleLevel) {
            return named(userName + " 在 " + anchorNickname + " 的直播间开通了" + nobleLevel + "级贵族");
        }

        public Gift buildMountGift(ChatMsgBody body) {
            Gift mount = fromChat(body, "驾着" + body.getMountName() + "进入直播间");
            mount.setAnimationUrl(body.getMountUrl());
            return mount;
        }

        public Gift buildWealthChange(ChatMsgBody body, String anchorId) {
            Gift wealth = fromChat(body, "财富等级提升到" + body.getWealthLevel());
            wealth.setImgUrl(body.getWealthImgUrl());
            return wealth;
        }

        public Gift buildSendLuckyPkg(ChatMsgBody body, String anchorId, String anchorName, String anchorLevelUrl,
                                      boolean isAnchor) {
            return fromChat(body, (isAnchor ? "(主播)" : "") + "在" + anchorName + "的直播间发了红包");
        }

        public Gift buildReceivedLuckyPkg(ChatMsgBody body, String anchorId, String anchorName, String anchorLevelUrl,
                                          boolean isAnchor) {
            return fromChat(body, (isAnchor ? "(主播)" : "") + "在" + anchorName + "的直播间抢到" + body.getQzNum() + "球钻");
        }
    }
}

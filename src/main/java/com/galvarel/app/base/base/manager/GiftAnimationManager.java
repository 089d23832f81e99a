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

/**
 * The effects of a live room over its video: each gift, mount, broadcast, noble or lucky-packet event shows a
 * banner with its name in the container for a few seconds, one under the other. The banners show only while the
 * chat tab is on screen. converter turns the IM messages of other rooms into the Gift such a banner shows.
 */
public class GiftAnimationManager {
    public static final Converter converter = new Converter();
    private static final long SHOW_MILLIS = 3000;

    private final RelativeLayout container;
    private final int maxHeight;
    private final Handler handler = new Handler(Looper.getMainLooper());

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
    }
}

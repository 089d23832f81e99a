/*
 * A player overlay that shows one advertising text over the video. It plugs into the player's
 * control chain as an IControlComponent, but ignores every player callback. Its only active input
 * is setAd, which hides the text or places it in one of nine cells of a 3×3 grid. It colours the
 * text and links a tap to an in-app web page or an outside browser.
 */
package com.galvarel.app.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveAd;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.live.R;

import unnamed.NumberUtils;
import unnamed.ResourceUtils;

public class AnchorAdView extends FrameLayout implements IControlComponent {

    private TextView adTextView;
    private ControlWrapper controlWrapper;

    /**
     * All three constructors inflate the same layout into this view and look up the text view, so
     * adTextView is never null after construction.
     */
    public AnchorAdView(@NonNull Context context) {
        super(context);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_ad_view_layout, this, true);
        adTextView = findViewById(R.id.tv_content);
    }

    public AnchorAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_ad_view_layout, this, true);
        adTextView = findViewById(R.id.tv_content);
    }

    public AnchorAdView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_ad_view_layout, this, true);
        adTextView = findViewById(R.id.tv_content);
    }

    /** Maps the ad position 1..9 (rows top to bottom, columns left to right) to a gravity. */
    private int positionToGravity(int position) {
        if (position == 1) {
            return Gravity.LEFT | Gravity.TOP;
        } else if (position == 2) {
            return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else if (position == 3) {
            return Gravity.RIGHT | Gravity.TOP;
        } else if (position == 4) {
            return Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else if (position == 5) {
            return Gravity.CENTER;
        } else if (position == 6) {
            return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else if (position == 7) {
            return Gravity.LEFT | Gravity.BOTTOM;
        } else if (position == 8) {
            return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else if (position == 9) {
            return Gravity.RIGHT | Gravity.BOTTOM;
        }
        // Any value outside 1 to 9 falls back to bottom-left, the same cell as position 7.
        return Gravity.BOTTOM | Gravity.LEFT;
    }

    @Override
    public void adjustView(int orientation, int offset) {}

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // The wrapper is kept in a field, but no method shown here uses it.
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void hide(Animation anim) {}

    @Override
    public void show(Animation anim) {}

    @Override
    public void onPlayerStateChanged(int playerState) {}

    @Override
    public void onPlayStateChanged(int playState) {}

    @Override
    public void setProgress(int duration, int position) {}

    @Override
    public void onLockStateChanged(boolean isLocked) {}

    /**
     * A null or hidden ad hides only the text view; the container stays visible. The layout params
     * are changed in place and then set again, which makes the new gravity take effect.
     */
    public void setAd(LiveAd ad) {
        if (ad == null || ad.isHidden()) {
            adTextView.setVisibility(GONE);
            return;
        }
        adTextView.setVisibility(VISIBLE);
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) adTextView.getLayoutParams();
        // A missing or unparseable position parses to -1, and -1 maps to bottom-left.
        int gravity = positionToGravity(NumberUtils.parseInt(ad.getPosition(), -1));
        layoutParams.gravity = gravity;
        adTextView.setLayoutParams(layoutParams);
        adTextView.setText(ad.getContent());
        // Bad or missing colours fall back to white text on a translucent white background (alpha
        // 0x33).
        adTextView.setTextColor(NumberUtils.parseColor(ad.getFtColor(), Color.WHITE));
        adTextView.setBackgroundColor(NumberUtils.parseColor(ad.getBgColor(), 0x33ffffff));
        final String url = ad.getUrl();
        // Browse type "2" opens the URL outside the app. Any other value, including null, opens it
        // in WebActivity.
        final boolean openInBrowser = "2".equals(ad.getBrowseType());
        adTextView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap with an empty URL does nothing. The listener is replaced on each
                        // setAd call, so only the latest ad's URL is used.
                        if (!TextUtils.isEmpty(url)) {
                            if (openInBrowser) {
                                ResourceUtils.openUrl(url);
                            } else {
                                WebActivity.start(getContext(), url, "", true, false, 1);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}

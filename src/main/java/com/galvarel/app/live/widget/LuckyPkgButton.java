/*
 * A red-packet floating button that shows a countdown, lets the user dismiss it, and plays a
 * one-off opening animation near the end of the countdown. The owner feeds milliseconds into
 * setTime. When the whole-second value reaches 3, setTime calls loadOpenAnimation, which decodes
 * an SVGA asset once, caches the drawable and swaps the static image for the animation until it
 * finishes. Taps on the filter view go to the registered OnClickCallback. A tap on the hint icon
 * hides the packet layout and records the dismissal, which isClicked reports.
 */
package com.galvarel.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvarel.app.live.R;
import com.galvarel.app.live.vm.LuckyPkgVM;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGACallback;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import unnamed.Utils;

public class LuckyPkgButton extends RelativeLayout {
    private Context context;

    private ImageView redPacketImage;
    private TextView timeText;
    private ImageView hintIcon;
    private ViewGroup redPacketLayout;
    private View filterView;
    private OnClickCallback clickCallback;

    //  是否已点击
    private boolean clicked;

    private SVGAImageView openSvgaView;
    private SVGAParser svgaParser;
    /**
     * Decoded opening animation, kept after the first successful decode so later plays skip
     * parsing the asset.
     */
    private SVGADrawable openDrawable;

    public LuckyPkgButton(Context context) {
        this(context, null);
    }

    public LuckyPkgButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here; views must be inflated before bindListeners, since the
     * listeners are attached to views found during inflation.
     */
    public LuckyPkgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        bindListeners();
    }

    private void bindListeners() {
        hintIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //  设置为已点击
                clicked = true;
                // Hides only the inner packet layout, not this button, so the owner can still
                // query isClicked and show it again through setRedPacketVisibility.
                redPacketLayout.setVisibility(View.GONE);
            }
        });

        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick(v);
                }
            }
        });
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.main_red_pack_view, this, true);
        timeText = (TextView) findViewById(R.id.tv_red_pack_time);
        hintIcon = (ImageView) findViewById(R.id.iv_red_pack_hint);
        redPacketLayout = (ViewGroup) findViewById(R.id.rl_red_packet);
        redPacketImage = (ImageView) findViewById(R.id.iv_red_packet);
        filterView = findViewById(R.id.view);
        //  开启动画
        openSvgaView = (SVGAImageView) findViewById(R.id.svg_red_packet_open);
        svgaParser = SVGAParser.Companion.shareParser();
    }

    private void playOpenAnimation() {
        openSvgaView.setImageDrawable(openDrawable);
        // The animation view and the static packet image take turns: the image is hidden while the
        // animation plays and restored in onFinished.
        openSvgaView.setVisibility(View.VISIBLE);
        redPacketImage.setVisibility(View.GONE);
        openSvgaView.closeLoops();
        openSvgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (null == openSvgaView) return;
                openSvgaView.setVisibility(View.GONE);
                redPacketImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int position, double percentage) {

            }
        });
        openSvgaView.startAnimation();
    }

    public View getFilterView() {
        return filterView;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void loadOpenAnimation() {
        if (svgaParser == null) {
            return;
        }
        if (openDrawable == null) {
            try {
                // On success the drawable is cached before playing, so a later call goes straight
                // to playOpenAnimation; on error nothing is cached and the next call tries
                // decoding again.
                svgaParser.decodeFromAssets("svga_red_packet_open.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoEntity) {
                        openDrawable = new SVGADrawable(videoEntity);
                        playOpenAnimation();
                    }

                    @Override
                    public void onError() {
                        Logan.w2("redPacket open svg play error");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logan.w2("decode redPacket open svg assets error: " + e.getMessage());
            }
        } else {
            playOpenAnimation();
        }
    }

    public void setOnViewClickListener(OnClickCallback listener) {
        this.clickCallback = listener;
    }

    public void setRedPacketVisibility(int visibility) {
        redPacketLayout.setVisibility(visibility);
    }

    public void setTime(long time) {
        // time is in milliseconds, and integer division gives whole seconds, so any value from
        // 3000 to 3999 yields 3 and starts the animation; each call within that second calls
        // loadOpenAnimation again.
        long timer = time / 1000;
        if (timer == 3) {
            loadOpenAnimation();
        }
        // The label is hidden below one second: 800 ms gives 0 and hides it, while 1000 ms gives 1
        // and shows it.
        timeText.setVisibility(timer > 0 ? VISIBLE : GONE);
        String formatTime = LuckyPkgVM.formatTime(time);
        timeText.setText(Utils.formatText(formatTime));
    }

    /**
     * Receives taps on the filter view; while none is set, those taps are ignored.
     */
    public interface OnClickCallback {
        void onClick(View v);
    }
}

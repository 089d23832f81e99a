/*
 * The main lucky-packet panel shows a countdown to the current packet, an open area during the
 * last seconds, or a no-packet message. It reports taps to the LuckyPkgDialog listener as numeric
 * action codes. The owner drives it by calling updateCountdown on each tick, which stores the
 * latest LuckyPkg; a tap on the open area sends that packet's id with code 8 and plays a stamp
 * effect. The stamp effect combines a LuckPkgStampAnimView with an SVGA animation that is decoded
 * once from assets and cached. A tip dialog is created on the first tap of the tip text and reused
 * afterwards.
 */
package com.galvarel.app.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkg;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkgParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.vm.LuckyPkgVM;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGACallback;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import unnamed.LuckyPkgDialog;
import unnamed.LuckyPkgTipDialog;

public class LuckyPkgHomeView extends FrameLayout {

    private ImageView openButton;
    private ViewGroup hasPkgLayout;
    private TextView noPkgText;
    private TextView timerText;
    private TextView listText;
    private ViewGroup timerLayout;
    private TextView openTimeText;
    private ViewGroup openClickLayout;
    private TextView tipText;
    private ImageView closeIcon;
    /**
     * Receives codes 0 for close, 1 for list, 2 for the open button and 8 for the open area; every
     * call is skipped while it is null.
     */
    private LuckyPkgDialog.OnViewClickListener clickCallback;
    /**
     * Packet from the latest updateCountdown call, read when the open area is tapped; null until
     * then.
     */
    private LuckyPkg luckyPkg;
    /**
     * Created on the first tap of the tip text and reused, so repeated taps never stack dialogs.
     */
    private LuckyPkgTipDialog pkgDialog;
    //点击开红包后的邮戳动效
    private LuckPkgStampAnimView stampAnimView;

    private SVGAParser svgaParser;
    private SVGAImageView stampSvgaView;
    private SVGADrawable stampDrawable;

    public LuckyPkgHomeView(@NonNull Context context) {
        super(context);
        initView(context);
        bindListeners();
    }

    public LuckyPkgHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindListeners();
    }

    public LuckyPkgHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindListeners();
    }

    private void bindListeners() {
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onViewClick(2);
                }
            }
        });
        listText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onViewClick(1);
                }
            }
        });
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onViewClick(0);
                }
            }
        });

        tipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pkgDialog == null) {
                    pkgDialog = new LuckyPkgTipDialog(getContext());
                }
                // A tap while the dialog is already showing does nothing.
                if (pkgDialog.isShowing()) return;
                pkgDialog.show();
            }
        });

        openClickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调当前红包的id
                if (clickCallback != null) {
                    // Without a packet yet, code 8 is still sent but with null params, so the
                    // listener must handle a missing id.
                    if (luckyPkg != null) {
                        LuckyPkgParams params = new LuckyPkgParams();
                        params.setLuckyPkgId(luckyPkg.getId());
                        clickCallback.onViewClickWithParams(8, params);
                    } else {
                        clickCallback.onViewClickWithParams(8, null);
                    }
                }
                //点击后播放盖邮戳的动画.
                loadStampAnimation();
            }
        });
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.lucky_pkg_home_layout, this);
        openButton = (ImageView) rootView.findViewById(R.id.bt_lucky_pkg);
        hasPkgLayout = (ViewGroup) rootView.findViewById(R.id.layout_has_lucky_pkg);
        noPkgText = (TextView) rootView.findViewById(R.id.tv_no_lucky_pkg);
        timerText = (TextView) rootView.findViewById(R.id.tv_timer);
        listText = (TextView) rootView.findViewById(R.id.tv_lucky_pkg_list);
        closeIcon = (ImageView) rootView.findViewById(R.id.iv_close);
        timerLayout = (ViewGroup) rootView.findViewById(R.id.layout_timer);
        openClickLayout = (ViewGroup) rootView.findViewById(R.id.layout_open_click);
        openTimeText = (TextView) rootView.findViewById(R.id.tv_open_time);
        tipText = (TextView) rootView.findViewById(R.id.tv_lucky_pkg_tip);
        //邮戳动效
        stampAnimView = (LuckPkgStampAnimView) findViewById(R.id.stamp_anim_view);
        stampSvgaView = (SVGAImageView) findViewById(R.id.svg_stamp);
        svgaParser = SVGAParser.Companion.shareParser();
    }

    private void playStampAnimation() {
        // The custom stamp view replays on every tap, but the SVGA part is not restarted while it
        // is still running.
        stampAnimView.play();
        if (stampSvgaView.isAnimating()) {
            return;
        }
        stampSvgaView.setImageDrawable(stampDrawable);
        stampSvgaView.setVisibility(View.VISIBLE);
        stampSvgaView.closeLoops();
        stampSvgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (null == stampSvgaView) return;
                // INVISIBLE rather than GONE keeps the view's space in the layout between plays.
                stampSvgaView.setVisibility(View.INVISIBLE);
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
        stampSvgaView.startAnimation();
    }

    public void loadStampAnimation() {
        if (svgaParser == null) {
            return;
        }
        // The first call decodes the asset and plays from the completion callback, caching the
        // drawable; on error nothing is cached, so the next tap tries again.
        if (stampDrawable == null) {
            try {
                svgaParser.decodeFromAssets("svga_red_packet_stamp.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoEntity) {
                        stampDrawable = new SVGADrawable(videoEntity);
                        playStampAnimation();
                    }

                    @Override
                    public void onError() {
                        Logan.w2("redPacket stamp svg play error");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logan.w2("decode redPacket stamp svg assets error: " + e.getMessage());
            }
        } else {
            playStampAnimation();
        }
    }

    public void updateCountdown(long millisUntilFinished, LuckyPkg luckyPkg, int level) {
        String string = LuckyPkgVM.formatTime(millisUntilFinished);
        // An empty formatted string leaves the previous timer text in place.
        if (!TextUtils.isEmpty(string)) {
            timerText.setText(string);
        }

        // The packet layout is made visible first on every tick so that leaving the no-packet
        // state restores it; the branch below may hide it again.
        hasPkgLayout.setVisibility(View.VISIBLE);
        noPkgText.setVisibility(View.GONE);
        //梯度为1且小于1s时，显示暂无红包
        if (millisUntilFinished < 1000 && level == 1) {
            hasPkgLayout.setVisibility(View.GONE);
            noPkgText.setVisibility(View.VISIBLE);
            listText.setVisibility(View.GONE);
            openButton.setSelected(false);
        } else if (millisUntilFinished < 11 * 1000) {
            // Under 11 seconds the countdown gives way to the open area showing whole seconds,
            // e.g. 7800 ms shows "7秒开"; from 11000 ms up the timer layout shows instead.
            long timeS = millisUntilFinished / 1000;
            openTimeText.setText(timeS + "秒开");
            openClickLayout.setVisibility(View.VISIBLE);
            timerLayout.setVisibility(View.GONE);
            listText.setVisibility(View.VISIBLE);
            openButton.setSelected(true);
        } else {
            openClickLayout.setVisibility(View.GONE);
            timerLayout.setVisibility(View.VISIBLE);
            listText.setVisibility(View.VISIBLE);
            openButton.setSelected(false);
        }

        // Stored after the views are updated, on every branch including no-packet, so the open tap
        // uses the packet from the latest tick.
        this.luckyPkg = luckyPkg;
    }

    public void showState(boolean hasPkg) {
        // Also makes the whole panel visible, which updateCountdown does not do.
        setVisibility(View.VISIBLE);
        if (hasPkg) {
            hasPkgLayout.setVisibility(View.VISIBLE);
            noPkgText.setVisibility(View.GONE);
            listText.setVisibility(View.VISIBLE);
        } else {
            hasPkgLayout.setVisibility(View.GONE);
            noPkgText.setVisibility(View.VISIBLE);
            listText.setVisibility(View.GONE);
        }
    }

    public void setOnViewClickListener(LuckyPkgDialog.OnViewClickListener listener) {
        this.clickCallback = listener;
    }

    public void setTipVisibility(int visibility) {
        if (tipText != null) {
            tipText.setVisibility(visibility);
        }
    }
}

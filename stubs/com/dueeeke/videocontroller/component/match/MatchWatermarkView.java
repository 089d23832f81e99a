package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.ControlComponentView;

/** Stand-in for the DKPlayer fork's match-room watermark over the video: an image view the app fills. */
public class MatchWatermarkView extends ControlComponentView {
    private ImageView watermarkIv;

    public MatchWatermarkView(Context context) {
        this(context, null);
    }

    public MatchWatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchWatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        watermarkIv = new ImageView(context);
        addView(watermarkIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
    }

    public ImageView getWatermarkIv() {
        return watermarkIv;
    }
}

package com.scorenet.sncomponent.svgalib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the "sncomponent" SVGA player's SVGAImageView: an image view showing its drawable. An SVGA drawable
 * here has no frames, so startAnimation plays nothing and reports onFinished to the callback straight away.
 */
public class SVGAImageView extends AppCompatImageView {
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void closeLoops() {
    }

    public boolean isAnimating() {
        return false;
    }

    public void startAnimation() {
        final SVGACallback c = callback;
        if (c != null) {
            post(c::onFinished);
        }
    }
}

/*
 * A banner that paints itself with a rounded background when built and paints it again whenever
 * the skin changes. Apart from that, it behaves like the plain banner.
 */
package com.galvarel.app.live.home.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.galvarel.app.live.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import unnamed.ColorResolver;
import unnamed.Skinnable;

public class FlipperBanner extends Banner implements Skinnable {
    public FlipperBanner(Context context) {
        this(context, null);
    }

    public FlipperBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipperBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The drawable is resolved through ColorResolver so it follows the active skin.
        setBackground(ColorResolver.getDrawable(context, R.drawable.bg_f8f8f7_radius_6));
    }

    @Override
    public Banner setAdapter(BannerAdapter adapter) {
        return super.setAdapter(adapter);
    }

    @Override
    public void applySkin() {
        // This repeats the constructor's background lookup, so a skin switch replaces the drawable
        // with the one for the new skin.
        setBackground(ColorResolver.getDrawable(getContext(), R.drawable.bg_f8f8f7_radius_6));
    }
}

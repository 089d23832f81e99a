/*
 * Compound view that inflates a layout holding a frame-animation image and an anchor image. The
 * anchor is loaded either from a URL at a fixed square size or from a drawable resource. As a
 * Skinnable, it runs hideAnimation whenever the skin is applied.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.baselib.R;

import unnamed.ImageLoader2;
import unnamed.ResourceUtils;
import unnamed.Skinnable;

public class ScoreAnchorView extends FrameLayout implements Skinnable {
    private ImageView animView;
    private AnimationDrawable animDrawable;
    private ImageView anchorView;
    private int anchorSize;
    private boolean hidden = false;

    public ScoreAnchorView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.score_anchor_layout, this, true);
        animView = findViewById(R.id.iv_anim);
        anchorView = findViewById(R.id.iv_anchor);
        // Edge length in pixels for URL loads, read from the dp_18 dimension.
        anchorSize = (int) ResourceUtils.getDimension(R.dimen.dp_18);
        // The drawable in the layout's iv_anim view must be an AnimationDrawable, or this cast
        // throws ClassCastException during construction.
        animDrawable = (AnimationDrawable) animView.getDrawable();
    }

    @Override
    public void applySkin() {
        if (animView != null) {
            hideAnimation(SkinManager.getInstance().isNightMode() ? false : hidden);
        }
    }

    /**
     * Stops the frame animation and makes its view INVISIBLE, so it still keeps its space in the
     * layout, unlike GONE.
     */
    public void hideAnimation(boolean anchor) {
        hidden = false;
        if (animDrawable != null) {
            animDrawable.stop();
        }
        animView.setVisibility(INVISIBLE);
    }

    public void setAnchor(String anchorUrl) {
        // Requests the image at anchorSize by anchorSize pixels, so the result is square.
        ImageLoader2.loadImage(getContext(), anchorUrl, anchorView, anchorSize, anchorSize);
    }

    public void setAnchor2(int res) {
        anchorView.setImageResource(res);
    }
}

/*
 * Compound view that inflates a layout with a frame-animation image, an anchor image and a border
 * view. It loads the anchor from a URL at a square size taken from the dp_38 dimension, and lets
 * callers show or hide the border.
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

import com.galvarel.app.baselib.R;

import unnamed.ImageLoader2;
import unnamed.ResourceUtils;

public class ScoreDetailAnchorView extends FrameLayout {
    private ImageView animView;
    private AnimationDrawable animDrawable;
    private STCircleImageView anchorView;
    private int anchorSize;
    private STCircleImageView borderView;

    public ScoreDetailAnchorView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreDetailAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreDetailAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.score_detail_anchor_layout, this, true);
        animView = findViewById(R.id.iv_anim);
        anchorView = findViewById(R.id.iv_anchor);
        borderView = findViewById(R.id.tv_border);
        anchorSize = (int) ResourceUtils.getDimension(R.dimen.dp_38);
        // The drawable in the layout's iv_anim view must be an AnimationDrawable, or this cast
        // throws ClassCastException while the view is being built.
        animDrawable = (AnimationDrawable) animView.getDrawable();
    }

    public void setBorderVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden border frees its space in the layout.
        borderView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAnchor(String anchorUrl) {
        // Both sides use anchorSize, so the image request is square.
        ImageLoader2.loadImage(getContext(), anchorUrl, anchorView, anchorSize, anchorSize);
    }
}

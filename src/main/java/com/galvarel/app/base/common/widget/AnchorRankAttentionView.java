/*
 * Shows a small follow badge whose icon, text, text colour and background are chosen by
 * setAttentionState from one of three status codes, with two wrappers that fix whether the
 * top-nine styling applies. initView inflates the layout into this LinearLayout and caches the
 * three child views that each later call writes to.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvarel.app.baselib.R;

import unnamed.ImageLoader2;
import unnamed.Constants2;

public class AnchorRankAttentionView extends LinearLayout {

    private LinearLayout rootLayout;
    private ImageView followIcon;
    private TextView followText;

    public AnchorRankAttentionView(Context context) {
        super(context);
        initView();
    }

    public AnchorRankAttentionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnchorRankAttentionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so the cached views exist before any setter runs.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_anchor_rank_layout, this, true);
        rootLayout = findViewById(R.id.ll_root);
        followIcon = findViewById(R.id.iv_follow_anchor);
        followText = findViewById(R.id.tv_follow_anchor);
    }

    /**
     * Status 0 shows the live icon on a gold background, 1 hides the icon with top-nine or grey
     * styling, 2 shows the follow icon; any other value leaves the badge unchanged, and isTopNine
     * matters only for status 1.
     */
    public void setAttentionState(int status, boolean isTopNine) {
        if (status == 0) {
            //直播中
            followIcon.setVisibility(VISIBLE);
            // The live icon is loaded through ImageLoader2, whereas status 2 sets its icon
            // resource directly.
            ImageLoader2.loadImage(getContext(), R.drawable.anchor_rank_live,followIcon);
            followText.setText(Constants2.TEXT_LIVE);
            followText.setTextColor(0xFF5F2A02);
            rootLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_radius_4_f0c682));
        } else if (status == 1) {
            // Only the visibility changes here, so the hidden icon keeps whichever image an
            // earlier state loaded.
            followIcon.setVisibility(GONE);
            rootLayout.setBackground(ContextCompat.getDrawable(getContext(), isTopNine ? R.drawable.bg_tm_radius_4 : R.drawable.bg_b4b4c3_radius_4));
            followText.setTextColor(isTopNine ? 0xFFFFFFFF : 0xFFB4B4C3);
            followText.setText(Constants2.TEXT_FOLLOWED);
        } else if (status == 2) {
            //"关注"
            followIcon.setVisibility(VISIBLE);
            followIcon.setImageResource(R.drawable.icon_guanzhu_2);
            followText.setTextColor(0xFFFFFFFF);
            rootLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_e3ac72_ffd1a1_radius_4));
            followText.setText(Constants2.TEXT_FOLLOW);
        }
    }

    /**
     * Non-top-nine variant, e.g. status 1 gives grey text on the grey background.
     */
    public void setAttentionIsBottom(int status) {
        setAttentionState(status, false);
    }

    public void setAttentionIsTop(int status) {
        setAttentionState(status, true);
    }
}

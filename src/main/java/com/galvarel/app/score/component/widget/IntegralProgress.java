/*
 * Shows a result breakdown as bars whose widths are shares of the screen width. Each call to
 * setResultCounts (win, draw, loss) or setBasketballResultCounts (win, loss) clears this layout
 * and inflates a fresh result layout into it. It then fills the count labels and the optional
 * remark, and sets the win and loss bar widths in pixels. The context stored by every constructor
 * supplies both the inflater and the screen width.
 */
package com.galvarel.app.score.component.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.skin.supportappcompat.widget.SkinCompatLinearLayout;
import com.galvarel.app.score.R;

import unnamed.DensityUtils;

public class IntegralProgress extends SkinCompatLinearLayout {
    /**
     * Set by each constructor and read by both binding methods, for the inflater service and
     * DensityUtils.
     */
    Context context;

    public IntegralProgress(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public IntegralProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public IntegralProgress(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setResultCounts(int spfWinCount, int spfDrawCount, int spfLostCount, SpannableStringBuilder stringBuilder) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as root, the layout is attached to this view and this view is returned, so the
        // lookups below search the whole view. The copy from an earlier call is removed first.
        removeAllViews();
        View progressView = mInflater.inflate(R.layout.fragment_progress, this);
        TextView tvSheng = progressView.findViewById(R.id.tv_sheng);
        TextView tvFu = progressView.findViewById(R.id.tv_fu);
        TextView tvPing = progressView.findViewById(R.id.tv_ping);
        TextView tvRemark = progressView.findViewById(R.id.tv_remark);
        LinearLayout ll_sheng = progressView.findViewById(R.id.sheng);
        LinearLayout ll_fu = progressView.findViewById(R.id.fu);
        // The labels show the raw counts, so a zero still reads as 0 even though the width math
        // below treats it as 1.
        tvSheng.setText(spfWinCount + "胜");
        tvFu.setText(spfLostCount + "负");
        tvPing.setText(spfDrawCount + "平");
        tvRemark.setText(stringBuilder);
        // A null remark hides the remark line with GONE, so it takes no space, instead of leaving
        // an empty text.
        tvRemark.setVisibility(stringBuilder == null ? GONE : VISIBLE);
        // The bars share the width from DensityUtils.getScreenWidth minus DensityUtils.dp2px(32),
        // in pixels.
        int width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(32.0F);
        int sWidth = width;
        int fWidth = width;
        // Zero counts become 1, so the divisor is never zero and an empty side still gets a
        // sliver. Example: win 3, draw 0, loss 1 become 3, 1, 1, with a sum of 5. At 1000 px the
        // win bar is 1000*3/5 = 600 and the loss bar 1000*1/5 = 200.
        spfWinCount = spfWinCount == 0 ? 1 : spfWinCount;
        spfLostCount = spfLostCount == 0 ? 1 : spfLostCount;
        spfDrawCount = spfDrawCount == 0 ? 1 : spfDrawCount;
        // Multiplying before dividing keeps precision under integer division, which truncates, so
        // the widths can fall a pixel or so short of the exact share. Only the win and loss widths
        // are assigned here.
        sWidth = sWidth * spfWinCount / (spfLostCount + spfDrawCount + spfWinCount);
        fWidth = fWidth * spfLostCount / (spfWinCount + spfDrawCount + spfLostCount);
        Log.d("printspf", "sWidth:" + sWidth + ",fWidth:" + fWidth + ",spf:" + spfWinCount + "," + spfDrawCount + "," + spfLostCount);
        // The layout params are changed in place and set back on the view so the new width takes
        // effect on the next layout pass.
        ViewGroup.LayoutParams layoutParams = ll_sheng.getLayoutParams();
        layoutParams.width = sWidth;
        ll_sheng.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = ll_fu.getLayoutParams();
        layoutParams1.width = fWidth;
        ll_fu.setLayoutParams(layoutParams1);
    }

    public void setBasketballResultCounts(int spfWinCount, int spfLostCount, SpannableStringBuilder stringBuilder) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // As in setResultCounts, the earlier inflated copy is removed first, so repeated calls
        // replace the content instead of stacking layouts.
        removeAllViews();
        View progressView = mInflater.inflate(R.layout.fragment_progress_basketball, this);
        TextView tvSheng = progressView.findViewById(R.id.tv_sheng);
        TextView tvFu = progressView.findViewById(R.id.tv_fu);
        TextView tvPing = progressView.findViewById(R.id.tv_ping);
        TextView tvRemark = progressView.findViewById(R.id.tv_remark);
        LinearLayout ll_sheng = progressView.findViewById(R.id.sheng);
        LinearLayout ll_fu = progressView.findViewById(R.id.fu);
        tvSheng.setText(spfWinCount + "胜");
        tvFu.setText(spfLostCount + "负");
        tvRemark.setText(stringBuilder);
        tvRemark.setVisibility(stringBuilder == null ? GONE : VISIBLE);
        int width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(32.0F);
        int sWidth = width;
        int fWidth = width;
        // This is a two-way split with the same zero-to-one rule. Win 0 and loss 0 become 1 and 1,
        // so each bar gets half the width. Win 2 and loss 6 at 1000 px give 250 and 750.
        spfWinCount = spfWinCount == 0 ? 1 : spfWinCount;
        spfLostCount = spfLostCount == 0 ? 1 : spfLostCount;
        sWidth = width * spfWinCount / (spfWinCount + spfLostCount);
        fWidth = width * spfLostCount / (spfWinCount + spfLostCount);
        ViewGroup.LayoutParams layoutParams = ll_sheng.getLayoutParams();
        layoutParams.width = sWidth;
        ll_sheng.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = ll_fu.getLayoutParams();
        layoutParams1.width = fWidth;
        ll_fu.setLayoutParams(layoutParams1);
    }
}

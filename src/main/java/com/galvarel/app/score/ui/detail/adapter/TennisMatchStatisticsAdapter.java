/*
 * Shows tennis statistics as a label, left and right values, and two bars that split a fixed track
 * width in proportion to those values.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.entity.TennisMatchStatisticsUD;
import com.galvarel.app.score.R;

import java.util.ArrayList;

import unnamed.DensityUtils;
import com.galdanex.sports1.base.ScreenUtils;

public class TennisMatchStatisticsAdapter extends BaseQuickAdapter<TennisMatchStatisticsUD, BaseViewHolder> {
    public TennisMatchStatisticsAdapter() {
        super(R.layout.tennis_match_statistics, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TennisMatchStatisticsUD item, int position) {
        // Each numeric value is joined with its unit string for display.
        helper.setText(R.id.tv_left, item.getLeft() + item.getLeftUnit());
        helper.setText(R.id.tv_right, item.getRight() + item.getRightUnit());
        helper.setText(R.id.tv_name, item.getName());

        // Track width is half of the screen width less 30dp, computed again on each bind.
        int matchWidth = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(30.0F)) / 2;

        // A zero total would divide by zero, so both bars get width 0 instead.
        if (item.getLeft() + item.getRight() != 0) {
            // Multiplying before dividing keeps precision; left 3, right 1 and matchWidth 500 give
            // 375 and 125. Truncation can leave the two widths a pixel short of matchWidth.
            int leftWidth = item.getLeft() * matchWidth / (item.getLeft() + item.getRight());
            // Bars are 4dp high; new LayoutParams replace the view's previous ones on every bind.
            helper.getView(R.id.tv_leftWidth).setLayoutParams(new LinearLayout.LayoutParams(leftWidth, DensityUtils.dp2px(4.0F)));

            int rightWidth = item.getRight() * matchWidth / (item.getLeft() + item.getRight());
            helper.getView(R.id.tv_rightWidth).setLayoutParams(new LinearLayout.LayoutParams(rightWidth, DensityUtils.dp2px(4.0F)));
        } else {
            helper.getView(R.id.tv_leftWidth).setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dp2px(4.0F)));
            helper.getView(R.id.tv_rightWidth).setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dp2px(4.0F)));
        }
    }
}

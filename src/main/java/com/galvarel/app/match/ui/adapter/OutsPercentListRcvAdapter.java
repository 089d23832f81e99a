/*
 * Binds each OptionPercent to a row with a centre name, a two-sided PercentLayout bar and left and
 * right texts. Bar colours come from setParams, and setShowPercent decides whether the texts show
 * the raw values or each side's share of their sum.
 */
package com.galvarel.app.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.OptionPercent;
import com.galvarel.app.match.widget.PercentLayout;

import java.util.List;

import unnamed.CsResourceHelper;
import unnamed.NumberUtil;
import unnamed.NumberUtils;

public class OutsPercentListRcvAdapter extends BaseQuickAdapter<OptionPercent, BaseViewHolder> {
    /**
     * Gradient colours for the two bar sides; they stay 0 until setParams runs, and convert reads
     * them on every bind.
     */
    private int leftStartColor;
    private int leftEndColor;
    private int rightStartColor;
    private int rightEndColor;
    private boolean showPercent;

    public OutsPercentListRcvAdapter(List<OptionPercent> dataList) {
        super(R.layout.item_esport_battle_percent_layout, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionPercent item, int pos) {
        helper.setText(R.id.tv_percent_center, item.getName());
        PercentLayout percentLayout = helper.getView(R.id.layout_percent);
        percentLayout.setLeftColors(leftStartColor, leftEndColor);
        percentLayout.setRightColors(rightStartColor, rightEndColor);
        // The bar is sized from the raw texts whatever the showPercent setting.
        percentLayout.setPercentsFromText(item.getPercentA(), item.getPercentB());

        String leftStr;
        String rightStr;
        float valueA = NumberUtils.parseFloat(item.getPercentA());
        float valueB = NumberUtils.parseFloat(item.getPercentB());
        // Each side is divided by the sum: values 3 and 1 give a sum of 4 and ratios 3/4 and 1/4,
        // which formatPercent turns into text before "%" is added.
        if (showPercent) {
            float sum = valueA + valueB;
            // A zero sum, such as two unparsable or zero values, skips the division and shows "0%"
            // on both sides.
            if (sum == 0) {
                leftStr = "0%";
                rightStr = "0%";
            } else {
                leftStr = NumberUtil.formatPercent(NumberUtil.divide(valueA, sum, 2), 100, 0) + "%";
                rightStr = NumberUtil.formatPercent(NumberUtil.divide(valueB, sum, 2), 100, 0) + "%";
            }
        } else {
            // Raw texts are shown unchanged when shares are off.
            leftStr = item.getPercentA();
            rightStr = item.getPercentB();
        }
        helper.setText(R.id.tv_percent_left, leftStr);
        helper.setText(R.id.tv_percent_right, rightStr);
    }

    /**
     * The left side takes its colours from leftIndex and the right side from pos, both for the
     * same sportId; call this before rows bind.
     */
    public void setParams(int sportId, int leftIndex, int pos) {
        this.leftStartColor = CsResourceHelper.getStartColor(sportId, leftIndex);
        this.leftEndColor = CsResourceHelper.getEndColor(sportId, leftIndex);
        this.rightStartColor = CsResourceHelper.getStartColor(sportId, pos);
        this.rightEndColor = CsResourceHelper.getEndColor(sportId, pos);
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
    }
}

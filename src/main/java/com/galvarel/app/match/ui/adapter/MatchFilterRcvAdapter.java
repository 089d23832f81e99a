/*
 * Binds league filter rows that show a name, a count and a check icon, all drawn to match the
 * item's selected flag. Selection lives in each MatchFilter, so after toggling it the row must be
 * rebound to update.
 */
package com.galvarel.app.match.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MatchFilter;

import java.util.List;

import unnamed.ColorResolver;

public class MatchFilterRcvAdapter extends BaseQuickAdapter<MatchFilter, BaseViewHolder>{
    public MatchFilterRcvAdapter(List<MatchFilter> datas) {
        super(R.layout.match_item_filter, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchFilter item, int pos) {
        // Marking the whole row and the check icon as selected lets selector backgrounds and
        // drawables in the layout follow the flag.
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.tv_filter_name, item.getLeagueName());
        // The count is joined with an empty string so it is passed as text.
        helper.setText(R.id.tv_filter_num, item.getNumber()+"");
        ImageView icCheck = helper.getView(R.id.ic_check);
        TextView tvFilterName = helper.getView(R.id.tv_filter_name);
        TextView tvFilterNum = helper.getView(R.id.tv_filter_num);
        icCheck.setSelected(item.isSelected());
        // Both text colors are set in both branches, so a recycled row never keeps colors from its
        // previous item; the count gets its own color when unselected.
        if (item.isSelected()) {
            tvFilterName.setTextColor(ColorResolver.getColor(mContext, R.color.skin_67B6FF_A4D3FF));
            tvFilterNum.setTextColor(ColorResolver.getColor(mContext, R.color.skin_67B6FF_A4D3FF));
        } else {
            tvFilterName.setTextColor(ColorResolver.getColor(mContext, R.color.skin_B6BFCE_66FFFFFF));
            tvFilterNum.setTextColor(ColorResolver.getColor(mContext, R.color.skin_d0d7e5_4cffffff));
        }
    }
}

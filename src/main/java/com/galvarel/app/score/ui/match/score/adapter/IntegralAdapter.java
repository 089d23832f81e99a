/*
 * Binds each standings entry by its item type. A group title sets only its heading and stops.
 * Column-title rows and team rows share one layout and fill the same six text cells. Only team
 * rows load a logo and may show a colour strip from the entry's rank colour.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.IntegralUseData;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ImageLoader2;

/**
 * A league's standings (MatchLibIntegralFragment): 1 a group's title, 2 the column titles, 3 a team's row, its
 * promotion zone's colour at its side.
 */
public class IntegralAdapter extends BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> {

    public IntegralAdapter(List<IntegralUseData.IntegralBean> data) {
        super(data);
        addItemType(1, R.layout.integral_title_layout);
        addItemType(2, R.layout.integral_item_layout);
        addItemType(3, R.layout.integral_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralUseData.IntegralBean item, int position) {
        // Group titles return before any of the table cells below are touched.
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_integral_group, item.getTitle());
            return;
        }
        helper.setText(R.id.tv_integral_rank, item.getRank())
                .setText(R.id.tv_integral_team, item.getTeamName())
                .setText(R.id.tv_integral_math, item.getMath())
                .setText(R.id.tv_integral_record, item.getRecord())
                .setText(R.id.tv_integral_goals, item.getGoals())
                .setText(R.id.tv_integral_points, item.getIntegral());
        ImageView logo = helper.getView(R.id.iv_integral_logo);
        // INVISIBLE, not GONE, keeps the logo's space on the column-title row, so its titles stay
        // in line with the team rows' cells.
        logo.setVisibility(item.getItemType() == 2 ? View.INVISIBLE : View.VISIBLE);
        View color = helper.getView(R.id.vColor);
        // The strip is hidden first so that a recycled team row with no usable colour does not
        // keep the previous team's colour.
        color.setVisibility(View.INVISIBLE);
        if (item.getItemType() == 3) {
            ImageLoader2.loadLogo(mContext, item.getTeamLogo(), logo);
            if (!TextUtils.isEmpty(item.getRankColor())) {
                // Color.parseColor throws IllegalArgumentException on a string it can't read, for
                // example one without a leading "#"; the strip then stays hidden.
                try {
                    color.setBackgroundColor(Color.parseColor(item.getRankColor()));
                    color.setVisibility(View.VISIBLE);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

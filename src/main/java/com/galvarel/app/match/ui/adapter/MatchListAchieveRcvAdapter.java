package com.galvarel.app.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;

import java.util.List;

/**
 * The achievement icons of one team in a match list row; each item is an icon resource already resolved by
 * CsResourceHelper.getAchieveList (0 when the achievement has no icon).
 */
public class MatchListAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MatchListAchieveRcvAdapter(List<Integer> icons) {
        super(R.layout.match_item_match_list_img, icons);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer iconRes, int position) {
        ImageView imageView = holder.getView(R.id.iv_item_achieve);
        if (iconRes != null && iconRes > 0) {
            imageView.setImageResource(iconRes);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}

/*
 * Binds each CircleBean to a row with its logo drawn round and its name beside it. It also adjusts
 * the row's divider: the last row's divider runs edge to edge, while every other divider starts
 * dp_14 in.
 */
package com.galvarel.app.news.circle.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.CircleBean;
import unnamed.ImageLoader2;

public class CircleSelectAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {

    public CircleSelectAdapter(@Nullable List<CircleBean> data) {
        super(R.layout.item_circle_select, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleBean item, final int position) {
        ImageLoader2.loadCircleImage(mContext, item.logo, helper.getView(R.id.ivCircleLogo));
        helper.setText(R.id.tvCircleName, item.name);

        View line = helper.getView(R.id.line);
        // The cast needs the divider's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
        // Margins are set on both branches because a recycled view keeps the params from its
        // previous position.
        if (position == getItemCount() - 1) {
            params.setMargins(0, 0, 0 ,0);
        } else {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_14) ,0 ,0 ,0);
        }
        line.setLayoutParams(params);
    }
}

/*
 * Binds the rows of the barrage style picker. Each row shows a level, three image pieces and a
 * count, and the selected item gets a highlight background.
 */
package com.galvarel.app.live.anchor.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.match.LivePackData;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;

public class BarrageListAdapter extends BaseQuickAdapter<LivePackData, BaseViewHolder> {
    public BarrageListAdapter(@Nullable List<LivePackData> data) {
        super(R.layout.main_barrage_popuwindow_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePackData item, int position) {
        RelativeLayout rlBarrageLayout = helper.getView(R.id.rl_barrage_layout);
        ImageView ivBarrageLeft = helper.getView(R.id.iv_barrage_left);
        ImageView ivBarrageMid = helper.getView(R.id.iv_barrage_mid);
        ImageView ivBarrageRight = helper.getView(R.id.iv_barrage_right);
        TextView tvBarrageLevel = helper.getView(R.id.tv_barrage_level);
        TextView tvCount = helper.getView(R.id.tvCount);
        // The background is set on every bind, and it is null when the item is not selected, so a
        // recycled row loses any earlier highlight.
        Drawable drawable = null;
        if (item.isSelected()) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_barrage_select);
        }
        rlBarrageLayout.setBackground(drawable);
        // Example: sorted 3 shows "V3", and a count of 10 shows "X10".
        tvBarrageLevel.setText("V" + item.getSorted());

        // The middle piece is loaded from the bottom URL, while the left and right pieces use
        // their matching URLs.
        ImageLoader2.loadImageWithDefault(mContext, item.getColorBarrageLeftUrl(), ivBarrageLeft, 0);
        ImageLoader2.loadImageWithDefault(mContext, item.getColorBarrageBottomUrl(), ivBarrageMid, 0);
        ImageLoader2.loadImageWithDefault(mContext, item.getColorBarrageRightUrl(), ivBarrageRight, 0);
        tvCount.setText("X" + item.getCount());
    }
}

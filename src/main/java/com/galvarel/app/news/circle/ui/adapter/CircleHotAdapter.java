/*
 * Binds each CircleBean to a hot-circle item that shows its name in fake bold and its logo through
 * ImageLoader2. It then gives the item equal left and right margins, computed from the screen
 * width read once in the constructor, as if the width less 14dp were split into five columns.
 */
package com.galvarel.app.news.circle.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.CircleBean;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import com.galdanex.sports1.base.ScreenUtils;

public class CircleHotAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {

    /**
     * Read once at construction and reused for every row's margin.
     */
    private int screenWidth;

    public CircleHotAdapter(@Nullable List<CircleBean> data) {
        super(R.layout.item_circle_hot, data);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleBean item, final int position) {
        TextView nameAuthor = helper.getView(R.id.name_author);
        nameAuthor.setText(item.name);
        nameAuthor.getPaint().setFakeBoldText(true);
        ImageLoader2.loadImage(mContext, item.logo, helper.getView(R.id.avatar_author));

        // The width less 14dp is split into fifths, 54dp is taken off one fifth, and the rest is
        // halved. For example, with a 1080px screen and dp2px giving 42 and 162: 1038/5 - 162 =
        // 45.6, which is cast to 45, and 45/2 = 22px per side.
        int horizontalSpace = (int) ((screenWidth - DensityUtils.dp2px(14) * 1f) / 5 - DensityUtils.dp2px(54)) / 2;
        // Margins are set only when the item's params are RecyclerView.LayoutParams; any other
        // params leave the item unchanged.
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.rightMargin = horizontalSpace;
            params.leftMargin = horizontalSpace;
            helper.itemView.setLayoutParams(params);
        }
    }
}

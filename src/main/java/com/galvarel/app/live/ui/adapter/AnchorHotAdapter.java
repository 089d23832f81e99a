/*
 * Shows hot anchors in a horizontal strip as circular avatars with bold names, spaced so about 5.5
 * items fit across the screen. The constructor computes the side margin once from the screen
 * width, and convert applies it to every row.
 */
package com.galvarel.app.live.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHot;
import com.galvarel.app.live.R;

import java.util.ArrayList;

import com.galdanex.sports1.base.ScreenUtils;
import unnamed.ResourceUtils;
import unnamed.ImageLoader2;
import unnamed.ColorResolver;

public class AnchorHotAdapter extends BaseQuickAdapter<AnchorHot, BaseViewHolder> {

    /**
     * Pixels added to both the left and right of every item. It is never negative.
     */
    private int margin;
    private int dp_40 = (int) ResourceUtils.getDimension(R.dimen.dp_40);

    public AnchorHotAdapter(Context context) {
        super(R.layout.main_item_anchor_hot, new ArrayList<>());
        int screenWidth = ScreenUtils.getScreenWidth(context);
        //屏幕宽度内显示 5.5 个条目
        margin = (int) (((screenWidth - ResourceUtils.getDimension(R.dimen.dp_24)) / 5.5F - ResourceUtils.getDimension(R.dimen.dp_44)) / 2.0F);
        // A screen too narrow for 5.5 items would give a negative margin, so it is clamped to
        // zero.
        if (margin < 0) {
            margin = 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorHot item, int position) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = margin;
        helper.itemView.setLayoutParams(layoutParams);

        ImageView ivAnchor = helper.itemView.findViewById(R.id.iv_anchor);
        ivAnchor.setBackground(ColorResolver.getDrawable(ivAnchor.getContext(), R.drawable.bg_cir_st_circle));
        ((TextView) (helper.itemView.findViewById(R.id.tv_name))).setText(item.getNickName());
        ((TextView) helper.itemView.findViewById(R.id.tv_name)).getPaint().setFakeBoldText(true);
        // dp_40 is read again when the field initializer produced 0.
        if (dp_40 == 0) {
            dp_40 = (int) ResourceUtils.getDimension(R.dimen.dp_40);
        }
        ImageLoader2.loadCircleImage(helper.itemView.getContext(), item.getHeadImageUrl(), ivAnchor, dp_40, dp_40);
    }
}

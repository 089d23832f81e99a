/*
 * Binds hot-expert ranking entries into main_item_material_hot2 cells. Each cell shows a
 * circular-backed avatar, a streak badge, a sum/win record and a nickname. Each cell also gets a
 * right margin computed from the screen width, so that five 60dp cells plus a 12dp allowance fill
 * one screen width.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;

import java.util.List;

import com.galdanex.sports1.base.ScreenUtils;
import unnamed.ResourceUtils;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;

public class MaterialDetailHotExpertAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {
    public MaterialDetailHotExpertAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.main_item_material_hot2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ProphecyListBean.RankingBean item, int pos) {
        ImageView ivAnchor = baseViewHolder.itemView.findViewById(R.id.iv_anchor);
        TextView tvContinuous = baseViewHolder.itemView.findViewById(R.id.tv_red_continuous);
        TextView tvRecent = baseViewHolder.itemView.findViewById(R.id.tv_percent);
        TextView tvName = baseViewHolder.itemView.findViewById(R.id.tv_name);
        // The circle background is set before the avatar load, so it shows behind the image while
        // it loads.
        ivAnchor.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cir_st_circle));
        ImageLoader2.loadImage(mContext, item.getHeadImgUrl(), ivAnchor);
        // A zero or negative new count makes the badge INVISIBLE, not GONE, so the cell keeps its
        // layout space.
        if (item.getNewCount() > 0) {
            tvContinuous.setVisibility(View.VISIBLE);
        } else {
            tvContinuous.setVisibility(View.INVISIBLE);
        }
        // sumCount is parsed to a long and winCount is appended as-is, e.g. 12, separator, 8.
        tvRecent.setText(NumberUtils.toLong(item.sumCount) + ResourceUtils.getString(R.string.mtl_buy_dialog_z) + item.winCount);
        if (TextUtils.isEmpty(tvRecent.getText())) {
            tvRecent.setVisibility(View.INVISIBLE);
        } else {
            tvRecent.setVisibility(View.VISIBLE);
        }
        tvName.setText(item.getNickname());
        //计算每个item的左右的边界值
        float leftMargin;
        // Free width split five ways. On a 1080px screen at 3x density: (1080 - 5*180 - 36) / 5 =
        // 28.8, which the int cast below makes 28px.
        leftMargin = (ScreenUtils.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_60) * 5 - mContext.getResources().getDimension(R.dimen.dp_12)) * 1.0f / 5;
        // The margin is applied only when the item sits in a RecyclerView with its LayoutParams;
        // otherwise the cell keeps its inflated margins.
        if (baseViewHolder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
            lp.rightMargin = (int) leftMargin;
            baseViewHolder.itemView.setLayoutParams(lp);
        }
    }
}

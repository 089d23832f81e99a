/*
 * Binds anchor search results into rows with margins set by position, plus the avatar, nickname,
 * formatted fan count, follow state, an optional level icon and a live badge. Margins are
 * rewritten on each bind so recycled rows get the right spacing for their new position. The follow
 * button is registered as a child click target for the host's item-child click listener.
 */
package com.galvarel.app.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchAnchor;
import com.galvarel.app.base.common.widget.FollowLayout;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.NumberFormatUtils;
import unnamed.NumberUtils;

public class LiveSearchResultAnchorAdapter extends BaseQuickAdapter<LiveSearchAnchor, BaseViewHolder> {
    public LiveSearchResultAnchorAdapter(List<LiveSearchAnchor> data) {
        super(R.layout.item_search_anchor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchAnchor item, int position) {
        View itemView = helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The first row gets an 8dp top margin, the last row an 8dp bottom margin, and the rest a
        // 5dp top margin only; every row keeps 11.5dp at the sides. With a single result, position
        // 0 matches the first branch, so it gets no 8dp bottom margin.
        if (position == 0) {
            layoutParams.setMargins(DensityUtils.dpToPx(11.5f), DensityUtils.dpToPx(8f), DensityUtils.dpToPx(11.5f), DensityUtils.dpToPx(0f));

        } else if (position == getItemCount() - 1) {
            layoutParams.setMargins(DensityUtils.dpToPx(11.5f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(11.5f), DensityUtils.dpToPx(8f));
        } else {
            layoutParams.setMargins(DensityUtils.dpToPx(11.5f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(11.5f), 0);
        }
        itemView.setLayoutParams(layoutParams);
        ImageView ivHeadImg = helper.getView(R.id.headerImage);
        ImageLoader2.loadImage(mContext, item.getHeadImageUrl(), ivHeadImg);
        helper.setText(R.id.tvNickname, item.getNickname());
        // The fans string is parsed with parseLong before formatting and gets the fan count label
        // in front.
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormatUtils.format(NumberUtils.parseLong(item.getFans())));

        FollowLayout mLayoutFollow = helper.getView(R.id.layout_follow);
        mLayoutFollow.setTextTheme(1);
        // Follow is shown as selected only when isAttention is exactly "1".
        mLayoutFollow.setSelected("1".equals(item.getIsAttention()));
        //等级图标

        ImageView mIvAnchorLevelIcon = helper.getView(R.id.iv_anchor_level_icon);
        if (!TextUtils.isEmpty(item.getAnchorLevelImg())) {
            mIvAnchorLevelIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadThumbnail(mContext, item.getAnchorLevelImg(), mIvAnchorLevelIcon);
        } else
            mIvAnchorLevelIcon.setVisibility(View.GONE);

        // 已开播/未开播
        View rlOnline = helper.getView(R.id.rlOnline);
        ImageView ivOnline = helper.getView(R.id.ivOnLine);
        // Only "1" marks the anchor as live; any other value gets the grey offline styling.
        if ("1".equals(item.getIsLive())) {
            rlOnline.setBackgroundResource(R.drawable.bg_anchor_online_light);
            ImageLoader2.loadResourceImage(mContext, R.drawable.icon_anchor_online_light, ivOnline);
        } else {
            rlOnline.setBackgroundResource(R.drawable.bg_anchor_online_gray);
            ImageLoader2.loadResourceImage(mContext, R.drawable.icon_anchor_online_gray, ivOnline);
        }

        helper.addOnClickListener(R.id.layout_follow);
    }
}

/*
 * Binds each AttentionEntity into a row that shows the nickname, a formatted fan count, the
 * avatar, the follow state, an optional level icon and a live/offline badge. BaseQuickAdapter
 * calls convert for every bound row. Rows are recycled, so each branch sets both the shown and the
 * hidden state. The follow button is registered as a child click target, so the hosting screen
 * receives follow taps through the adapter's item-child click listener.
 */
package com.galvarel.app.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.AttentionEntity;
import com.galvarel.app.base.common.widget.FollowLayout1;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.NumberFormatUtils;
import unnamed.NumberUtils;

public class LiveFocusAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {

    public LiveFocusAdapter(List<AttentionEntity> data) {
        super(R.layout.user_attention_liver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionEntity item, int position) {
        helper.setText(R.id.tvNickname, item.getNickName());
        // The fan count string is parsed to a long before NumberFormatUtils formats it, and the
        // result gets the "粉丝数 " (fan count) label in front.
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormatUtils.format(NumberUtils.parseLong(item.getFansCount())));

        FollowLayout1 followLayout1 = helper.getView(R.id.layout_follow);
        followLayout1.setTextTheme(1);
        // The selected state mirrors isFollow, so the same FollowLayout1 shows followed or
        // unfollowed without further calls.
        followLayout1.setSelected(item.isFollow());
        ImageLoader2.loadImage(mContext, item.getHeadImageUrl(), (ImageView) helper.getView(R.id.headerImage));

        //等级图标
        ImageView mIvAnchorLevelIcon = helper.getView(R.id.iv_anchor_level_icon);
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            mIvAnchorLevelIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadThumbnail(mContext, item.getLevelImg(), mIvAnchorLevelIcon);
        } else
            mIvAnchorLevelIcon.setVisibility(View.GONE);

        // 已开播/未开播
        View rlOnline = helper.getView(R.id.rlOnline);
        ImageView ivOnline = helper.getView(R.id.ivOnLine);
        // Only the exact string "1" counts as live; null, empty or any other value gets the grey
        // offline styling.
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

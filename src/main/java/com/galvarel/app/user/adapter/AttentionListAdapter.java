/*
 * Binds each row of a followed-streamers list: nickname, formatted fan count, follow button state,
 * a 44dp avatar, an optional level icon and an online indicator. Follow-button taps go to the
 * adapter's item-child click listener.
 */
package com.galvarel.app.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.FollowLayout1;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.AttentionItemData;
import unnamed.ImageLoader2;
import unnamed.NumberFormatUtils;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    public AttentionListAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.user_attention_liver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.layout_follow);
        helper.setText(R.id.tvNickname, item.getNickname());
        // The fan count is converted with NumberUtils.toLong before NumberFormatUtils shortens it
        // for display.
        helper.setText(R.id.tvProfile, ResourceUtils.getString(R.string.user_fans_num)+NumberFormatUtils.formatCount(NumberUtils.toLong(item.getFansCount())));
        // 关注状态
        FollowLayout1 followLayout=((FollowLayout1) helper.getView(R.id.layout_follow));
        followLayout.setTextTheme(1);
        followLayout.setSelected(item.isFollowed());

        // Width and height both come from the dp_44 dimension, cast from float pixels to int.
        ImageLoader2.loadAvatarSized(mContext, item.getAvatarUrl(), (ImageView) helper.getView(R.id.headerImage), (int)ResourceUtils.getDimension(R.dimen.dp_44), (int)ResourceUtils.getDimension(R.dimen.dp_44));
        //等级图标
        ImageView anchorLevelIcon = helper.getView(R.id.iv_anchor_level_icon);
        // With no icon URL the view is set to gone, so a recycled row view does not keep an icon
        // left from an earlier bind.
        if (!TextUtils.isEmpty(item.getAnchorLevelIcon())) {
            anchorLevelIcon.setVisibility(View.VISIBLE);
            ImageLoader2.loadIcon(mContext, item.getAnchorLevelIcon(), anchorLevelIcon);
        } else {
            anchorLevelIcon.setVisibility(View.GONE);
        }

        //在线状态,1在线
        View llhead = helper.getView(R.id.rlOnline);
        ImageView onLineStatus = helper.getView(R.id.ivOnLine);
        // Only the exact string "1" counts as online; any other value takes the gray background
        // and icon. Comparing from the literal side keeps a null status from throwing.
        if ("1".equals(item.getOnlineStatus())) {
            llhead.setBackgroundResource(R.drawable.bg_anchor_online_light);
            ImageLoader2.loadResourceIcon(mContext, R.drawable.icon_anchor_online_light, onLineStatus);
        } else {
            llhead.setBackgroundResource(R.drawable.bg_anchor_online_gray);
            ImageLoader2.loadResourceIcon(mContext, R.drawable.icon_anchor_online_gray, onLineStatus);
        }

        helper.addOnClickListener(R.id.layout_follow);
    }

}

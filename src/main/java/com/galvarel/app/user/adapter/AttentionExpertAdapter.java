/*
 * Binds each followed expert's row: name, win streak, hit/miss record, notification badge, follow
 * button state, avatar and one label. BaseQuickAdapter calls convert for every row it binds. Taps
 * on the follow button and avatar are not handled here; they go to the adapter's item-child click
 * listener.
 */
package com.galvarel.app.user.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.FollowLayout;
import com.galvarel.app.base.material.widget.MaterialLabelView;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.AttentionItemData;
import unnamed.ImageLoader2;
import unnamed.LabelFactory;
import unnamed.LabelInfo;
import unnamed.ResourceUtils;

/**
 * 达人关注列表
 */
public class AttentionExpertAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {
    public AttentionExpertAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.user_attention_item_expert, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.flow_expert_attention);
        helper.setText(R.id.tv_expert_name, item.getNickname());
        // The win and notification views show only for counts above zero; the win text is still
        // set below even when its view is hidden.
        helper.setVisible(R.id.tv_expert_win, item.getWinCount() > 0);
        helper.setVisible(R.id.tv_expert_notification, item.getNotificationCount() > 0);

        helper.setText(R.id.tv_expert_win, item.getWinCount() + ResourceUtils.getString(R.string.user_lian_red));
        // Hits and misses are joined around the user_middle string, so 3 hits and 1 miss render as
        // 3, that string, then 1.
        helper.setText(R.id.tv_expert_hit, item.getHitCount() + ResourceUtils.getString(R.string.user_middle) + item.getMissCount());

        // The view is gone only when both counts are zero; 3 hits and 0 misses still shows.
        helper.setVisibleGone(R.id.tv_expert_hit, !(item.getHitCount() == 0 && item.getMissCount() == 0));
        FollowLayout followLayout=((FollowLayout) helper.getView(R.id.flow_expert_attention));
        followLayout.setTextTheme(1);
        // The selected state mirrors whether this expert is followed.
        followLayout.setSelected(item.isFollowed());
        ImageView imageView = helper.getView(R.id.iv_expert_icon);
        ImageLoader2.loadAvatar(mContext, item.getAvatarUrl(), imageView);
        helper.addOnClickListener(R.id.flow_expert_attention,R.id.iv_expert_icon);
        imageView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_expert_rank_item_header_icon_23));
        setPlatFormLabel(helper, item);
    }

    /**
     * Shows at most one label. The platform-code label takes priority and the tag label is the
     * fallback; with neither, the view is gone so the row leaves no empty gap.
     */
    private void setPlatFormLabel(BaseViewHolder helper, AttentionItemData data) {
        LabelInfo labelPlat = LabelFactory.createFromPlatformCode(data.getPlatformCode());
        LabelInfo labelTag = LabelFactory.createFromTag(data.getLabelTag());
        MaterialLabelView labelView = helper.getView(R.id.layout_label);
        if (labelPlat != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labelPlat);
        } else if (labelTag != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labelTag);
        } else {
            labelView.setVisibility(View.GONE);
        }

    }
}

/*
 * Binds the anchor ranking rows that come after the top three, so the displayed rank is the list
 * index plus four. Each row shows a nickname, an avatar, a popularity figure, an optional level
 * badge and a follow control. Placeholder entries hide the popularity, level and follow views.
 * Taps on the follow control reach the base adapter's child-click listener because the view is
 * registered with addOnClickListener.
 */
package com.galvarel.app.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.galvarel.app.base.common.widget.AnchorRankAttentionView;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.NumberFormatUtils2;

/**
 * 主播排行适配器
 */
public class AnchorBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean, BaseViewHolder> {

    public AnchorBaseRankAdapter(@Nullable List<AnchorRankBean> data) {
        super(R.layout.main_anchor_base_rank_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankBean item, int position) {
        // "-100" 为占位条目
        boolean isRealAnchor = !item.getAnchorId().equals("-100");
        // getAnchorId must be non-null, because equals is called on it.
        helper.setVisibleGone(R.id.tv_rank_fans, isRealAnchor);
        helper.setVisibleGone(R.id.iv_rank_level, isRealAnchor);
        TextView tv_rank_name = helper.getView(R.id.tv_rank_name);
        tv_rank_name.setText(item.getNickname());
        // Index 0 displays as 4 and index 1 as 5, so this list continues after ranks 1 to 3.
        helper.setText(R.id.tv_rank_pos, (position + 4) + "")
                .setText(R.id.tv_rank_fans, "人气" + NumberFormatUtils2.formatNumber(item.getExperience()));
        ImageView iv_rank_header = helper.getView(R.id.iv_rank_header);
        ImageLoader2.loadSizedAvatar(mContext, item.getHeadImageUrl(), iv_rank_header, R.drawable.ic_user_default, DensityUtils.dpToPx(40.0F), DensityUtils.dpToPx(40.0F));
        ImageView iv_rank_level = helper.getView(R.id.iv_rank_level);
        ImageLoader2.loadImage(mContext, item.getLevelLogo(), iv_rank_level, DensityUtils.dpToPx(41.0F), DensityUtils.dpToPx(24.0F));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_rank_name.getLayoutParams();
        float marginLeft;
        // Any real anchor gets a 2dp start margin, even without a logo. A placeholder with a logo
        // also gets 2dp. A placeholder with an empty logo gets 8dp.
        if (isRealAnchor || !TextUtils.isEmpty(item.getLevelLogo())) {
            marginLeft = 2.0F;
        } else {
            marginLeft = 8.0F;
        }
        layoutParams.setMarginStart(DensityUtils.dpToPx(marginLeft));
        tv_rank_name.setLayoutParams(layoutParams);
        // This overrides the earlier isRealAnchor-based visibility, so in the end the level badge
        // shows only when a logo URL is present.
        helper.setVisibleGone(R.id.iv_rank_level, !TextUtils.isEmpty(item.getLevelLogo()));
        AnchorRankAttentionView attentionView = helper.getView(R.id.attention_rank);
        helper.addOnClickListener(R.id.attention_rank);
        attentionView.setVisibility(isRealAnchor ? View.VISIBLE : View.GONE);
        // If isShow is "1", the view gets state 0. Otherwise a fansType of "1" gives state 1 and
        // any other value gives 2. Neither value may be null, since equals is called on both.
        if (item.getIsShow().equals("1")) {
            attentionView.setAttentionIsBottom(0);
        } else {
            attentionView.setAttentionIsBottom(item.getFansType().equals("1") ? 1 : 2);
        }
    }

}

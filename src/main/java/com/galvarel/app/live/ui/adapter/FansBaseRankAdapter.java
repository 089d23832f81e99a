/*
 * Binds fan-ranking entries to rows with a rank number, avatar, nickname, spending amount and a
 * follow view. Taps on the follow view are registered as item-child clicks for the caller to
 * handle.
 */
package com.galvarel.app.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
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

public class FansBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean, BaseViewHolder> {

    public FansBaseRankAdapter(@Nullable List<AnchorRankBean> data) {
        super(R.layout.main_fans_base_rank_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankBean item, int position) {
        // An anchor id of "-100" hides both the spending text and the follow view for that row.
        boolean isShow = !item.getAnchorId().equals("-100");
        helper.setVisibleGone(R.id.tv_rank_fans, isShow);
        TextView nickName = helper.getView(R.id.tv_rank_name);
        nickName.setText(item.getNickname());
        String price = NumberFormatUtils2.formatPrice(item.getPrice());
        // The displayed rank is position plus 4, added as integers before string concatenation, so
        // the first row shows "4". The price is formatted first and then passed to formatWithUnit.
        helper.setText(R.id.tv_rank_pos, position + 4 + "").setText(R.id.tv_rank_fans, "壕气 " + NumberFormatUtils2.formatWithUnit(price));
        ImageView header = helper.getView(R.id.iv_rank_header);
        ImageLoader2.loadImageWithSize(mContext, item.getHeadImageUrl(), header, R.drawable.ic_user_default, DensityUtils.dp2px(40), DensityUtils.dp2px(40));

        AnchorRankAttentionView followView = helper.getView(R.id.attention_rank);
        followView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.attention_rank);

        // When isShow is "1" the follow view gets mode 0. Otherwise a fans type of "1" gives mode
        // 1 and any other value gives mode 2.
        if (item.getIsShow().equals("1")) {
            followView.setAttentionIsBottom(0);
        } else {
            followView.setAttentionIsBottom(item.getFansType().equals("1") ? 1 : 2);
        }
    }
}

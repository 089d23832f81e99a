/*
 * Binds ranking entries to item_expert_celebrity rows. Compared with CelebrityAdapter, it adds a
 * rank marker, a hit line built from the total and win counts, and one stat column chosen by
 * secondIndex. The rank marker is a drawable for positions 0 to 2 and a number after that.
 * setItemType changes secondIndex, which setRedTab reads on each bind. The avatar and follow
 * layout are registered as child clicks in the same way.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.FollowLayout1;
import com.galvarel.app.base.material.widget.MaterialLabelView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.LabelFactory;
import unnamed.LabelInfo;
import unnamed.NumberUtils;

public class ExpertCelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    /**
     * Chooses the stat column: 1 shows the win rate, 2 the response rate, and 3 the continuous-red
     * text with its description. Any other value hides the column. Defaults to 1.
     */
    private int secondIndex = 1;

    public ExpertCelebrityAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.item_expert_celebrity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        FollowLayout1 followLayout1 = helper.getView(R.id.flow_expert_attention);
        ImageView qb_px_iv_icon_arrow = helper.getView(R.id.iv_expert_icon);
        TextView tv_expert_rank = helper.getView(R.id.tv_expert_rank);
        TextView tv_expert_notification = helper.getView(R.id.tv_expert_notification);

        TextView tv_expert_hit = helper.getView(R.id.tv_expert_hit);
        TextView tv_expert_type = helper.getView(R.id.tv_expert_type);
        TextView tv_expert_type_desc = helper.getView(R.id.tv_expert_type_desc);
        // Joins the formatted total count and win count with 中 between them.
        tv_expert_hit.setText(NumberUtils.formatCount(item.sumCount) + "中" + NumberUtils.formatCount(item.winCount + ""));
        setRedTab(tv_expert_type_desc, tv_expert_type,item);

        helper.addOnClickListener(R.id.iv_expert_icon);
        helper.addOnClickListener(R.id.flow_expert_attention);
        helper.setText(R.id.tv_expert_name, item.getNickname());

        tv_expert_notification.setVisibility(View.GONE);
        if (item.getNewCount() > 0) {
            tv_expert_notification.setVisibility(View.VISIBLE);
        }
        // The text and background are cleared on every bind, because a recycled row may still
        // carry a medal or a number from its previous position.
        tv_expert_rank.setText("");
        tv_expert_rank.setBackground(null);
        qb_px_iv_icon_arrow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_expert_rank_item_header_icon_23));
        // Positions 0, 1 and 2 get the icon_jin, icon_yin and icon_tong backgrounds with no text.
        // Later positions show position + 1, so position 3 shows "4".
        if (position == 0) {
            tv_expert_rank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_jin));
        } else if (position == 1) {
            tv_expert_rank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_yin));
        } else if (position == 2) {
            tv_expert_rank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_tong));
        } else {
            tv_expert_rank.setText((position + 1) + "");
        }
        setLabel(helper, item);
        followLayout1.setSelected(item.isAttention);
        ImageLoader2.load(mContext,item.headImgUrl,qb_px_iv_icon_arrow);
    }

    private void setLabel(BaseViewHolder helper, ProphecyListBean.RankingBean item) {
        LabelInfo platform = LabelFactory.createPlatformLabel(item.getPlatformLabel() + "");
        LabelInfo level = LabelFactory.createLevelLabel(item.getLevelLabel() + "");
        MaterialLabelView labelView = helper.getView(R.id.layout_label);
        if (platform != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(platform);
        } else if (level != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(level);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }

    /**
     * First resets both views to their default visibility, because rows are recycled. For rates,
     * an empty value shows "0%", and a value of "62" shows "62%".
     */
    private void setRedTab(TextView tv_expert_type_desc, TextView tv_expert_type, ProphecyListBean.RankingBean item) {
        tv_expert_type.setVisibility(View.VISIBLE);
        tv_expert_type_desc.setVisibility(View.GONE);
        if (secondIndex == 1) {
            String winRate = "0%";
            if (!TextUtils.isEmpty(item.getWinRate())) {
                winRate = item.getWinRate() + "%";
            }
            tv_expert_type.setText(winRate);
        } else if (secondIndex == 2) {
            String winRate = "0%";
            if (!TextUtils.isEmpty(item.getResponseRate())) {
                winRate = item.getResponseRate() + "%";
            }
            tv_expert_type.setText(winRate);
        } else if (secondIndex == 3) {
            // Only this case shows the description view next to the value.
            tv_expert_type.setText(item.getContinuousRedStr());
            tv_expert_type_desc.setVisibility(View.VISIBLE);
        } else {
            tv_expert_type.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the new value. Rows that are already bound keep their old stat until the adapter
     * rebinds them.
     */
    public void setItemType(int secondIndex) {
        this.secondIndex = secondIndex;
    }
}

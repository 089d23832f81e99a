/*
 * Binds ranking entries to item_expert_celebrity1 rows. Each row shows the nickname, a description
 * that is hidden when empty, a badge when there are new items, a single label, the follow state
 * and the avatar. Taps on the avatar and on the follow layout are registered as child clicks, so
 * BaseQuickAdapter reports them through its item-child click callback.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public class CelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public CelebrityAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.item_expert_celebrity1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        FollowLayout1 followLayout1 = helper.getView(R.id.flow_expert_attention);
        ImageView qb_px_iv_icon_arrow = helper.getView(R.id.iv_expert_icon);
        TextView tv_expert_notification = helper.getView(R.id.tv_expert_notification);

        helper.addOnClickListener(R.id.iv_expert_icon);
        helper.addOnClickListener(R.id.flow_expert_attention);
        helper.setText(R.id.tv_expert_name, item.getNickname())
                .setText(R.id.tv_expert_desc, item.getPersonalDesc());
        helper.setVisibleGone(R.id.tv_expert_desc, !TextUtils.isEmpty(item.getPersonalDesc()));

        // Rows are recycled, so the badge is hidden first and shown again only when getNewCount is
        // above zero. Without this, a reused row could keep a stale badge.
        tv_expert_notification.setVisibility(View.GONE);
        if (item.getNewCount() > 0) {
            tv_expert_notification.setVisibility(View.VISIBLE);
        }
        setLabel(helper, item);
        // The follow layout's selected state mirrors isAttention on every bind.
        followLayout1.setSelected(item.isAttention);
        ImageLoader2.load(mContext,item.headImgUrl,qb_px_iv_icon_arrow);
    }

    /**
     * Shows at most one label. A non-null platform label wins over the level label, and the view
     * is hidden when both factories return null. Both values are turned into strings before they
     * go to the factories.
     */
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
}

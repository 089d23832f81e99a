/*
 * Binds followed-expert search results into the subscription row layout. convert fills the name,
 * streak, new-post badge, weekly record, follow state and avatar, then setPlatFormLabel chooses
 * the single label shown. Clicks on the follow control and the avatar are registered as child
 * clicks for the screen to handle.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.FollowLayout1;
import com.galvarel.app.base.material.widget.MaterialLabelView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.FocusListBean;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.ImageLoader2;
import unnamed.LabelInfo;
import unnamed.LabelFactory;

public class MaterialSpecialSearchResultAdapter extends BaseQuickAdapter<FocusListBean.FocusBean, BaseViewHolder> {

    public MaterialSpecialSearchResultAdapter(@Nullable List<FocusListBean.FocusBean> data) {
        super(R.layout.item_material_subscribe_1, data);
    }

    /**
     * Shows the platform label when it resolves, otherwise the level label, and removes the label
     * view when neither resolves; both lookups run on every bind.
     */
    private void setPlatFormLabel(BaseViewHolder helper, FocusListBean.FocusBean focusBean) {
        LabelInfo mPlatformLabelInfo = LabelFactory.ofPlatform("" + focusBean.platformLabel);
        LabelInfo mLevelLabelInfo = LabelFactory.ofLevel("" + focusBean.levelLabel);
        MaterialLabelView mMaterialLabelView = (MaterialLabelView) helper.getView(R.id.layout_label);
        if (mPlatformLabelInfo != null) {
            mMaterialLabelView.setVisibility(View.VISIBLE);
            mMaterialLabelView.setLabel(mPlatformLabelInfo);
        } else if (mLevelLabelInfo != null) {
            mMaterialLabelView.setVisibility(View.VISIBLE);
            mMaterialLabelView.setLabel(mLevelLabelInfo);
        } else {
            mMaterialLabelView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusListBean.FocusBean item, int position) {
        helper.setText(R.id.tv_expert_name, item.nickname);
        //连红
        helper.setVisible(R.id.tv_expert_win, item.continuousRed > 0);
        helper.setVisible(R.id.tv_expert_notification, item.newCount > 0);

        // Text is set even while the view is hidden, so the value is current if a recycled row
        // later shows it.
        helper.setText(R.id.tv_expert_win, item.continuousRed + ResourceUtils.getString(R.string.mtl_con_red));
        helper.setText(R.id.tv_expert_hit, item.weekNum + ResourceUtils.getString(R.string.mtl_buy_dialog_z) + item.weekWin);
        // Hidden only when both counts are zero; weekNum 5 with weekWin 0 still shows 5, the
        // mtl_buy_dialog_z text, then 0.
        helper.setVisibleGone(R.id.tv_expert_hit, item.weekNum != 0 || item.weekWin != 0);

        FollowLayout1 followLayout = helper.getView(R.id.flow_expert_attention);
        // Theme 1 is set on every bind before the selected state, which mirrors isAttention.
        followLayout.setTextTheme(1);
        followLayout.setSelected(item.isAttention);
        ImageView expertIvIcon = helper.getView(R.id.iv_expert_icon);
        ImageLoader2.loadImage(mContext, item.headImgUrl, expertIvIcon);
        helper.addOnClickListener(R.id.flow_expert_attention, R.id.iv_expert_icon);
        expertIvIcon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_expert_rank_item_header_icon_23));

        setPlatFormLabel(helper, item);
    }
}

/*
 * Binds the followed-expert subscription list. convert fills each row's name, streak, new-post
 * badge, weekly record, follow toggle and avatar, and ends by picking one label through
 * setPlatFormLabel. The follow control and the avatar are registered as child clicks, so taps on
 * them reach the adapter's child click listener rather than the row.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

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

public class SubscribeAdapter extends BaseQuickAdapter<FocusListBean.FocusBean, BaseViewHolder> {

    public SubscribeAdapter(List<FocusListBean.FocusBean> data) {
        super(R.layout.item_material_subscribe_1, data);
    }

    /**
     * Label choice prefers platform over level. A null from either factory means that value did
     * not resolve, and with neither resolved the label view is removed from the layout.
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

        helper.setText(R.id.tv_expert_win, item.continuousRed + ResourceUtils.getString(R.string.mtl_con_red));
        helper.setText(R.id.tv_expert_hit, item.weekNum + ResourceUtils.getString(R.string.mtl_buy_dialog_z) + item.weekWin);
        // Shown when either weekly count is nonzero, so a record of 0 and 0 is hidden.
        helper.setVisibleGone(R.id.tv_expert_hit, item.weekNum != 0 || item.weekWin != 0);

        FollowLayout1 followLayout = helper.getView(R.id.flow_expert_attention);
        followLayout.setTextTheme(1);
        followLayout.setSelected(item.isAttention);
        ImageView expertIvIcon = helper.getView(R.id.iv_expert_icon);
        ImageLoader2.loadImage(mContext, item.headImgUrl, expertIvIcon);
        helper.addOnClickListener(R.id.flow_expert_attention, R.id.iv_expert_icon);
        expertIvIcon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_expert_rank_item_header_icon_23));

        // Runs last on every bind, so the label always reflects the current item on a recycled
        // row.
        setPlatFormLabel(helper, item);
    }
}

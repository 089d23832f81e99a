/*
 * Shows posts with PostReleaseAdapter's binding on a dedicated layout, then reshapes each row. The
 * header avatar is hidden, and the header block gets a 14dp start margin. The delete button
 * appears only on the viewer's own posts, and the item margins depend on SkinManager.l().u(). The
 * audit badge shows only on own posts, and the block marker, date and circle tag are hidden.
 */
package com.galvarel.app.news.information.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.adapter.community.PostReleaseAdapter;

import java.util.List;

import unnamed.CommunityPost2;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;

public class AnchorDynamicPostAdapter extends PostReleaseAdapter {
    public AnchorDynamicPostAdapter(Context context, List<CommunityPost2> data) {
        super(context, R.layout.item_anchor_dynamic_post_layout, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, CommunityPost2 item, int position) {
        super.convert(helper, item, position);
        // The header tweaks are guarded, so if any of them throws, the row still binds and only
        // those tweaks are skipped.
        try {
            helper.setGone(R.id.iv_user_head_info, false);
            View anchorTitleBar = helper.getView(R.id.layout_user_header_info);
            ViewGroup.LayoutParams layoutParams = anchorTitleBar.getLayoutParams();
            // The margin is applied only to RelativeLayout parameters; other parent types keep
            // their margins.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams)
                        .setMarginStart((int) ResourceUtils.getDimension(R.dimen.dp_14));
                anchorTitleBar.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isSelf compares the post's user id, so the delete control is gone on other users' posts.
        // Its click goes to the item-child listener.
        helper.setVisibleGone(R.id.layout_delete, isSelf(item.getUserId()));
        helper.addOnClickListener(R.id.layout_delete);


        //设置item之间的间距
        View itemView = helper.itemView;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // When SkinManager.l().u() is true, every row gets 7dp on top and both sides with no
        // bottom margin. Otherwise only the first row gets a 6dp top and the rest get 0, and the
        // bottom is 2 raw pixels, not dp.
        if (SkinManager.l().u()) {
            params.setMargins(DensityUtils.dp2px(7), DensityUtils.dp2px(7),DensityUtils.dp2px(7), 0);
        } else {
            if (position != 0) {
                int position1 = getItemCount() - 1;
                params.setMargins(DensityUtils.dp2px(7), DensityUtils.dp2px(0), DensityUtils.dp2px(7), 2);
            } else {
                params.setMargins(DensityUtils.dp2px(7), DensityUtils.dp2px(6), DensityUtils.dp2px(7), 2);
            }
        }


        itemView.setLayoutParams(params);
    }
    
    @Override
    protected void setAuditStatus(BaseViewHolder helper, CommunityPost2 item, int position) {
        //推文的状态
        TextView tvAudit = helper.getView(R.id.tv_audit);
        View ivShowBlock = helper.getView(R.id.ivShowBlock);
        if (isSelf(item.getUserId())) {
            tvAudit.setVisibility(View.VISIBLE);
            // 0 审核中 1 审核通过  2 审核失败
            tvAudit.setBackgroundResource("0".equals(item.E) ?
                    R.drawable.shz : "1".equals(item.E) || !"2".equals(item.E) ?
                        R.drawable.shtg : R.drawable.shsb);
        } else {
            tvAudit.setVisibility(View.GONE);
        }
        // Null-checked, unlike tv_date_info below, which is used without a check.
        if (ivShowBlock != null) {
            ivShowBlock.setVisibility(View.GONE);
        }
        
        helper.getView(R.id.tv_date_info).setVisibility(View.GONE);
        helper.setGone(R.id.circleTag, false);
    }
}

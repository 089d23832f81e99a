/*
 * Binds community posts found by search into one row layout. A CommunityContentView shows the
 * post, a block button is shown or hidden from isCommunityAdmin, and expanding or collapsing the
 * title is reported as an item click. Every row gets 11.5dp side margins and 8dp above, and the
 * last row of a list with more than one post also gets 8dp below.
 */
package com.galvarel.app.live.anchor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.textview.ExpandableTextView;
import com.galvarel.app.base.common.widget.textview.StatusType;
import com.galvarel.app.base.information.widget.CommunityContentView;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.CommunityPost2;
import unnamed.DensityUtils;

public class AnchorSearchPostAdapter extends BaseQuickAdapter<CommunityPost2, BaseViewHolder> {
    /**
     * Read on each bind, so setCommunityAdmin only affects rows bound after the call; visible rows
     * keep the old state until they are rebound.
     */
    private boolean isCommunityAdmin = false;

    public AnchorSearchPostAdapter(List<CommunityPost2> list) {
        super(R.layout.item_search_post, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommunityPost2 post, final int position) {
        int communityContentId = R.id.communityContent;
        CommunityContentView communityContentView = (CommunityContentView) baseViewHolder.getView(communityContentId);
        communityContentView.bindData(post);
        baseViewHolder.itemView.setTag(baseViewHolder);
        int ivShowBlock = R.id.ivShowBlock;
        baseViewHolder.setVisible(ivShowBlock, isCommunityAdmin);
        final ExpandableTextView expandableTextView = (ExpandableTextView) communityContentView.findViewById(R.id.tvTitle);
        // expanding or collapsing the title counts as a click on the item
        expandableTextView.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onClick(StatusType statusType) {
                BaseQuickAdapter.OnItemClickListener onItemClickListener = AnchorSearchPostAdapter.this.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // Reports the position captured when the row was bound, with the title view as
                    // the clicked view.
                    onItemClickListener.onItemClick(AnchorSearchPostAdapter.this, expandableTextView, position);
                }
            }
        }, false);
        // Taps on each of these child views go to the adapter's child click listener.
        baseViewHolder.addOnClickListener(
                R.id.iv_user_head_info,
                R.id.tv_name_info,
                ivShowBlock,
                R.id.avatar_comment,
                R.id.tv_name_comment,
                R.id.tv_attention,
                R.id.rlComment,
                R.id.rlLike,
                R.id.rlShare,
                R.id.circleTag);
        View itemView = baseViewHolder.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Row 0 is checked first, so a single post gets no bottom margin even though it is also
        // the last row.
        if (position == 0) {
            layoutParams.setMargins(DensityUtils.dpToPx(11.5f), DensityUtils.dpToPx(8.0f), DensityUtils.dpToPx(11.5f), DensityUtils.dpToPx(0.0f));
        } else if (position == getItemCount() - 1) {
            layoutParams.setMargins(DensityUtils.dpToPx(11.5f), DensityUtils.dpToPx(8.0f), DensityUtils.dpToPx(11.5f), DensityUtils.dpToPx(8.0f));
        } else {
            layoutParams.setMargins(DensityUtils.dpToPx(11.5f), DensityUtils.dpToPx(8.0f), DensityUtils.dpToPx(11.5f), 0);
        }
        itemView.setLayoutParams(layoutParams);
    }

    public void setCommunityAdmin(boolean isCommunityAdmin) {
        this.isCommunityAdmin = isCommunityAdmin;
    }
}

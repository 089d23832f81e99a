/*
 * Binds saved posts with PostReleaseAdapter's binding on a collection layout. Rows use compact
 * content lines, a collect icon that reports taps through the item-child listener, and a bottom
 * spacer that marks the end of each date group. Unlike PostCollectionAdapter, it reads
 * getFormattedDate() as given and never fills it.
 */
package com.galvarel.app.news.information.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.information.widget.CommunityContentView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.adapter.community.PostReleaseAdapter;

import java.util.List;

import unnamed.CommunityPost2;
import unnamed.InformationApi;

/**
 * Collection rows grouped by getFormattedDate(). The audit badge is always hidden.
 */
public class PostCollection2Adapter extends PostReleaseAdapter {
    private InformationApi api = new InformationApi();
    
    public PostCollection2Adapter(Context context, @Nullable List<CommunityPost2> data) {
        super(context, R.layout.item_community_zone_collection_layout, data);
    }

    @Override
    protected void bindData(CommunityContentView communityContentView, CommunityPost2 item) {
        super.bindData(communityContentView, item);
        communityContentView.useCompactLines();
    }

    @Override
    protected void bindPostContent(BaseViewHolder helper, CommunityPost2 item, int position) {
        super.bindPostContent(helper, item, position);
        ImageView iv_collect = helper.getView(R.id.iv_collect);
        // Wired directly on the view rather than through addOnClickListener. It passes the
        // position captured at bind time and does nothing when no item-child listener is set.
        iv_collect.setOnClickListener(v->{
            if (getOnItemChildClickListener() != null)
                getOnItemChildClickListener().onItemChildClick(PostCollection2Adapter.this,iv_collect,position);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost2 item, int position) {
        super.convert(helper, item, position);
        try {
            // The spacer shows on the last item and when the next item has the same getFormattedDate(). It hides
            // where the group changes. An exception skips the update.
            int spaceVisible = View.VISIBLE;
            List<CommunityPost2> data = getData();
            if (data != null) {
                // Example with dates A, A, B: row 0 sees A next and keeps the spacer, row 1 sees B
                // and hides it, and row 2 has no next row and keeps it. A null getFormattedDate()
                // on the next row is what throws here.
                if (getData().size() > position + 1) {
                    CommunityPost2 next = getData().get(position + 1);
                    if (next != null) {
                        if (!next.getFormattedDate().equals(item.getFormattedDate())) {
                            spaceVisible = View.GONE;
                        }
                    }
                }
            }
            helper.getView(R.id.bottom_space).setVisibility(spaceVisible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void setAuditStatus(BaseViewHolder helper, CommunityPost2 item, int position) {
        TextView tv_audit = helper.getView(R.id.tv_audit);
        // Super is not called, so only this hide runs.
        if (tv_audit != null) tv_audit.setVisibility(View.GONE);
    }

}

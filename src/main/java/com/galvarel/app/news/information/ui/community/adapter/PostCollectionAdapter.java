/*
 * Binds collected posts on the parent's default layout and uses setAuditStatus as its hook for
 * grouping rows by date. It hides the audit badge, fills missing formatted dates on the current
 * and next items, and sets each row's bottom margin so that rows ending a date group get none.
 */
package com.galvarel.app.news.information.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.galvarel.app.news.information.ui.personal.vm.community.PostPersonalCollectionPresenter;

import java.util.List;

import unnamed.CommunityPost2;

/**
 * Uses the parent's default layout. Rows are grouped by getFormattedDate(), which is filled from getCreateTime() when empty.
 */
public class PostCollectionAdapter extends PostReleaseAdapter {
    
    public PostCollectionAdapter(Context context, List<CommunityPost2> data) {
        super(context, data);
    }
    
    @Override
    protected void setAuditStatus(BaseViewHolder helper, CommunityPost2 item, int position) {
        TextView tv_audit = helper.getView(R.id.tv_audit);
        // Super is not called, so the parent's audit logic does not run here.
        if (tv_audit != null) tv_audit.setVisibility(View.GONE);
    
        try {
            boolean isLast = false;
            // Fills the formatted date (setFormattedDate) on the item itself, so later binds reuse the value.
            if (TextUtils.isEmpty(item.getFormattedDate())) {
                item.setFormattedDate(PostPersonalCollectionPresenter
                        .getCreateDate(item.getCreateTime()));
            }
            List<CommunityPost2> data = getData();
            if (data != null) {
                if (getData().size() > position + 1) {
                    CommunityPost2 next = getData().get(position + 1);
                    if (next != null) {
                        // Filled here before that row is bound, so the comparison below has a
                        // value to read on the first pass.
                        if (TextUtils.isEmpty(next.getFormattedDate())) {
                            next.setFormattedDate(PostPersonalCollectionPresenter
                                    .getCreateDate(next.getCreateTime()));
                        }
                        // True only when the next item's getFormattedDate() differs. The final item keeps false
                        // and gets the 5dp margin.
                        isLast = !next.getFormattedDate().equals(item.getFormattedDate());
                    }
                }
            }
    
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Example with dates A, A, B: row 0 gets 5dp, row 1 ends group A and gets 0, and row 2
            // is last and gets 5dp. dp_5 is read as a pixel dimension and truncated to int.
            if (isLast) {
                params.bottomMargin = 0;
            } else {
                params.bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_5);
            }
            helper.itemView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

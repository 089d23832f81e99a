/*
 * Lists a user's post history with the same binding as the release list, except that the audit
 * badge is always hidden, whoever wrote the post. The null check lets a layout without that badge
 * view work.
 */
package com.galvarel.app.news.information.ui.personal.adapter.community;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.CommunityPost2;

public class PostHistoryAdapter extends PostReleaseAdapter {


    public PostHistoryAdapter(Context context, List<CommunityPost2> data) {
        super(context, data);
    }

    @Override
    protected void setAuditStatus(BaseViewHolder holder, CommunityPost2 post, int Position) {
        TextView textView = holder.getView(R.id.tv_audit);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }
}

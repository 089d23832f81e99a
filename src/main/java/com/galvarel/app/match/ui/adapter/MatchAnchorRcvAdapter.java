/*
 * Binds anchor rows: a cover image with a placeholder, a live title and a nickname. The Context
 * given to the constructor is kept and used for image loading instead of the base adapter's
 * context.
 */
package com.galvarel.app.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.Anchor;

import unnamed.ImageLoader2;

public class MatchAnchorRcvAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Held for the adapter's lifetime; an Activity passed here stays referenced as long as the
     * adapter does.
     */
    private Context context;

    public MatchAnchorRcvAdapter(Context context) {
        super(R.layout.match_item_anchor);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Anchor item, int position) {
        final ImageView ivLive = helper.getView(R.id.iv_live);
        final TextView tvTitle = helper.getView(R.id.tv_title);

        // The placeholder covers the time the cover image is loading and the case where it cannot
        // be shown.
        ImageLoader2.loadWithPlaceholder(context, item.getAnchorImg(), ivLive, R.drawable.common_image_place_holder);
        tvTitle.setText(item.getLiveTitle());
        helper.setText(R.id.tv_item_nickname, item.getAnchorname());
    }
}

/*
 * Binds MatchLib items to item_match_lib_near_match rows. Each row shows a logo, the Chinese alias
 * and a "today N matches" count, and hides items flagged as empty. Alternate positions toggle
 * right_view on and off.
 */
package com.galvarel.app.base.baselib.widget.drag;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ResourceUtils;

public class NearMatchAdapter extends BaseQuickAdapter<MatchLib, BaseViewHolder> {
    /**
     * Resolved once per adapter and used as both the width and the height of each logo load.
     */
    private int dp_30 = (int) ResourceUtils.getDimen(R.dimen.dp_30);

    public NearMatchAdapter(@Nullable List<MatchLib> data) {
        super(R.layout.item_match_lib_near_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLib item, int position) {
        // Both branches set visibility because rows are recycled, so a holder that was hidden for
        // an empty item must be made visible again.
        if (item.isEmpty) {
            helper.getView(R.id.root).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.root).setVisibility(View.VISIBLE);
        }
        ImageView logoView = helper.getView(R.id.iv_logo);
        Context context = logoView.getContext();
        ImageLoader2.load(context, item.getLogoUrl(), logoView, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
        helper.setText(R.id.tv_name, item.getCnAlias());
        helper.setText(R.id.tv_num, "今日" + item.getMatchNum() + "场");
        // Even positions hide right_view and odd ones show it, so position 0 hides it and 1 shows
        // it; both cases are set for the same recycling reason.
        if (position % 2 == 0) {
            helper.setVisible(R.id.right_view, false);
        } else {
            helper.setVisible(R.id.right_view, true);
        }
    }
}

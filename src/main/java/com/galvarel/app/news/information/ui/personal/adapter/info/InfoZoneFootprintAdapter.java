/*
 * Reuses the collection list's item binding for a footprint list: the collect icon is hidden after
 * each item is bound, and the multi-image-with-head and video layouts show a clickable share view
 * in its place.
 */
package com.galvarel.app.news.information.ui.personal.adapter.info;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.InfoItem;

/**
 * @Description: 足迹
 */
public class InfoZoneFootprintAdapter extends InfoZoneCollectionAdapter {
    public InfoZoneFootprintAdapter(Context context, List<InfoItem> data, String fromPage) {
        super(context, data, fromPage);
    }

    /**
     * Shows the share view, registers it for the adapter's child click callback and hides the
     * collect icon; if any step throws, the exception is printed and the later steps are skipped.
     */
    private void showShare(BaseViewHolder helper) {
        try {
            helper.getView(R.id.rl_share_root_view).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.rl_share_root_view);
            helper.getView(R.id.iv_collect_icon).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void adapterItem(BaseViewHolder helper, InfoItem item, int position) {
        // The parent binds first, so the hiding below overrides whatever visibility it set.
        super.adapterItem(helper, item, position);
        try {
            helper.getView(R.id.iv_collect_icon).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void adapterItemMultiImgWithHead(int position, BaseViewHolder helper, InfoItem item, int res) {
        super.adapterItemMultiImgWithHead(position, helper, item, res);
        showShare(helper);
    }

    @Override
    protected void adapterItemVideo(int position, BaseViewHolder helper, InfoItem item, int res) {
        super.adapterItemVideo(position, helper, item, res);
        showShare(helper);
    }
}

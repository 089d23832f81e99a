/*
 * Reuses the collection adapter's binding of information rows, changing only what they show and
 * where a tap leads. Plain rows lose the collect icon, while multi-image rows with a head and
 * video rows swap it for a share area whose clicks the adapter reports.
 */
package com.galvarel.app.news.information.ui.personal.adapter.info;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.MatchNavigator;
import unnamed.InfoItem;

public class InfoAuditAdapter extends InfoZoneCollectionAdapter {
    public InfoAuditAdapter(Context context, List<InfoItem> data, String page) {
        super(context, data, page);
    }

    /**
     * Adding the click listener lets the adapter report taps on the share area; any exception is
     * printed so binding continues.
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
        // The parent binds the row first, so the icon is hidden after whatever it set.
        super.adapterItem(helper, item, position);
        try {
            helper.getView(R.id.iv_collect_icon).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void adapterItemMultiImgWithHead(int type, BaseViewHolder helper, InfoItem item, int position) {
        super.adapterItemMultiImgWithHead(type, helper, item, position);
        showShare(helper);
    }

    @Override
    protected void adapterItemVideo(int type, BaseViewHolder helper, InfoItem item, int position) {
        super.adapterItemVideo(type, helper, item, position);
        showShare(helper);
    }

    /**
     * isCollect is ignored, and a type of 1 sets the boolean passed to the navigator.
     */
    @Override
    protected void jumpDetail(InfoItem item, boolean isCollect) {
        try {
            MatchNavigator.openInfoDetail(mContext, item.getId(), item.getType() == 1, item.getDetailParam());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

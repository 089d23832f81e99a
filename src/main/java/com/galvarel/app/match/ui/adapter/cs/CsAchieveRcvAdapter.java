/*
 * Binds a list of integer codes to icon rows, turning each code and the adapter's camp value into
 * a drawable through CsResourceHelper; setCamp should run before binding, since camp starts at 0
 * and is read on every bind.
 */
package com.galvarel.app.match.ui.adapter.cs;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;

import unnamed.CsResourceHelper;

public class CsAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int camp;

    public CsAchieveRcvAdapter() {
        super(R.layout.match_item_match_list_img_16);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer integer, int position) {
        ImageView ivAchieve = helper.getView(R.id.iv_item_achieve);
        final int resId = CsResourceHelper.getAchieveIcon(integer, camp);
        // A non-positive id means no icon, so the image is cleared rather than keeping a recycled
        // row's old picture.
        if (resId > 0) {
            ivAchieve.setImageResource(resId);
        } else {
            ivAchieve.setImageDrawable(null);
        }
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }
}

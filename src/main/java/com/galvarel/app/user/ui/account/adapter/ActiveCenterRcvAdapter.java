/*
 * Shows a list of CommonBannerInfo entries, one row per entry from user_item_active_center_list,
 * where binding only loads the entry's image URL as a circle into the row's STCircleImageView.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.ImageLoader2;

public class ActiveCenterRcvAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {
    private Context context;

    public ActiveCenterRcvAdapter(Context context, @Nullable List<CommonBannerInfo> data) {
        super(R.layout.user_item_active_center_list, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo item, int position) {
        STCircleImageView stCircleImageView = helper.getView(R.id.iv_user_item_active_icon);
        // Loads through mContext, the context held by the BaseQuickAdapter base class, not the
        // context field set in the constructor.
        ImageLoader2.loadCircle(mContext, item.getImgUrl(), stCircleImageView);
    }
}

/*
 * Shows a list of banner entries as 60dp icons, each with a delete button that removes its entry
 * from the adapter's backing list and redraws every row. Items are bound one by one through
 * convert, and the delete handler changes the same list that BaseQuickAdapter holds.
 */
package com.galvarel.app.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class AdvertisingAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {

    public AdvertisingAdapter(@Nullable List<CommonBannerInfo> data) {
        super(R.layout.main_advertising_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo item, int position) {
        ImageView imgIcon = helper.getView(R.id.iv_advertising_icon);
        ImageView imgDel = helper.getView(R.id.iv_advertising_del);
        // Width and height are both 60dp converted to pixels, so the image is requested as a
        // square.
        ImageLoader2.loadImage(mContext, item.getImgUrl(), imgIcon, DensityUtils.dpToPx(60.0F), DensityUtils.dpToPx(60.0F));
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal only runs while position is still inside the list. notifyDataSetChanged
                // then rebinds every row, not just the removed one.
                if (getData() != null && getData().size() > position) {
                    getData().remove(position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only delegates to the base adapter.
     */
    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

}

/*
 * Shows a strip of report photos in which an item with a null path is drawn as a placeholder tile
 * and any other item loads its image center-cropped. Every row except the last gets an enabled
 * delete button. Tapping it removes that index from both the adapter data and a parallel list of
 * picked media items, then rebinds the new last row. Rows at index 5 and above are hidden.
 * setNewData is the entry point that keeps the two lists paired by index.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;
import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ReportPhotoItem;
import unnamed.ViewUtils;

public class ReportPhotoAdapter extends BaseQuickAdapter<ReportPhotoItem, BaseViewHolder> {

    /**
     * Parallel to the adapter data by index. It may be null, in which case delete only touches the
     * adapter data.
     */
    List<Item> photeItemList;

    public ReportPhotoAdapter() {
        super(R.layout.user_item_report_photo_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReportPhotoItem item, final int position) {
        ImageView imageView = helper.getView(R.id.ivReportType);
        if (item.getPath() == null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.mipmap.tainjia_tupian);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.displayImage(mContext, item.getPath(), imageView, R.mipmap.tainjia_tupian);
        }
        // The last row never gets a delete button. For example, with three rows, positions 0 and 1
        // show it and position 2 hides and disables it.
        if (position < getItemCount() - 1) {
            helper.setVisible(R.id.frameDelete, true);
            helper.getView(R.id.frameDelete).setEnabled(true);
            helper.getView(R.id.frameDelete).setOnClickListener(v -> {
                // The parallel list is trimmed only when it actually has this index, so a shorter
                // or null list does not throw.
                if (photeItemList != null && photeItemList.size() > position) {
                    photeItemList.remove(position);
                }
                remove(position);
                // remove() shifts positions without rebinding, so the row now at the last index is
                // rebound to pick up its new position and delete state.
                notifyItemChanged(mData.size() - 1);
            });
        } else {
            helper.setVisible(R.id.frameDelete, false);
            helper.getView(R.id.frameDelete).setEnabled(false);

        }


        final View view = helper.itemView;
        // Only the first five rows stay visible. With seven items, positions 0 to 4 show and 5 and
        // 6 collapse with GONE.
        if (position < 5) {
            ViewUtils.setViewVisibility(view, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(view, View.GONE);
        }


    }

    /**
     * Replaces both lists together, so newItems must be in the same order as newData for deletes
     * to stay aligned.
     */
    public void setNewData(@Nullable List<ReportPhotoItem> newData, List<Item> newItems) {
        super.setNewData(newData);
        photeItemList = newItems;
    }
}

/*
 * Binds report-type items to a selectable row layout, marking selection only through the row
 * background; clearSelectedStatus resets every item's selected flag in place and redraws the whole
 * list.
 */
package com.galvarel.app.user.ui.report;

import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.ReportTypeData.ReportType;
import unnamed.ResourceUtils;

public class ReportTypeAdapter extends BaseQuickAdapter<ReportType, BaseViewHolder> {

    public ReportTypeAdapter() {
        super(R.layout.user_item_report_type_content);
    }

    // 清空选中状态
    public void clearSelectedStatus() {
        // Works on the adapter's live data list, so the flags change on the same objects the list
        // holds; a full notifyDataSetChanged is needed because any row may have been the selected
        // one.
        List<ReportType> itemList = getData();
        for (int i = 0; i < itemList.size(); i++) {
            ReportType reportType = itemList.get(i);
            reportType.setSelected(false);
        }
        notifyDataSetChanged();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ReportType item, int position) {
        LinearLayout llContent = helper.getView(R.id.llContent);
        TextView tvReportType = helper.getView(R.id.tvReportType);
        int bgResId = item.isSelected() ? R.drawable.user_bg_report_type_select_shape :
                R.drawable.user_bg_report_type_shape;
        llContent.setBackgroundResource(bgResId);
        // Text colour is the same for selected and unselected rows; only the background shape
        // differs.
        int textColor = ResourceUtils.getColor(R.color.skin_B6BFCE_66FFFFFF);
        tvReportType.setTextColor(textColor);
        tvReportType.setText(item.getName());
    }
}

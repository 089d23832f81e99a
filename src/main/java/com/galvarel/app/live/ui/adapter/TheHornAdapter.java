/*
 * Binds submission entries: a status label and colors picked from the item's numeric type, the
 * content as the title, and the creation time reformatted for display.
 */
package com.galvarel.app.live.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.itemdata.TheHornItem;
import com.galvarel.app.live.R;

import java.util.Date;
import java.util.List;

import unnamed.DateUtils;
import unnamed.ResourceUtils;
import unnamed.NumberUtils;

/**
 * 这是头条
 */
public class TheHornAdapter extends BaseQuickAdapter<TheHornItem, BaseViewHolder> {
    public TheHornAdapter(@Nullable List<TheHornItem> data) {
        super(R.layout.main_horn_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TheHornItem item, int position) {
        // Null items return early, leaving the row's views as they were.
        if (null == item) {
            return;
        }
        TextView type = helper.getView(R.id.tv_horn_type);
        TextView title = helper.getView(R.id.tv_horn_title);
        TextView date = helper.getView(R.id.tv_horn_date);

        // Type 1 shows a green approval label over black title text, and type 2 a red rejection
        // label over a grey title. Every other parsed value falls to the under-review label, with
        // both label and title in grey.
        int st = NumberUtils.parseInt(item.getType());
        switch (st) {
            case 1:
                // 投稿通过
                type.setText("通过");
                title.setTextColor(ContextCompat.getColor(ResourceUtils.getAppContext(), R.color.black));
                type.setTextColor(ContextCompat.getColor(ResourceUtils.getAppContext(), R.color.color_33b30b));
                break;
            case 2:
                // 头条被拒绝
                type.setText("拒绝");
                type.setTextColor(ContextCompat.getColor(ResourceUtils.getAppContext(), R.color.color_ec3856));
                title.setTextColor(ContextCompat.getColor(ResourceUtils.getAppContext(), R.color.color_8e8e8e));
                break;
            default:
                // 头条审核中
                type.setText("审核中");
                type.setTextColor(ContextCompat.getColor(ResourceUtils.getAppContext(), R.color.color_8e8e8e));
                title.setTextColor(ContextCompat.getColor(ResourceUtils.getAppContext(), R.color.color_8e8e8e));
                break;
        }

        title.setText(item.getContent());

        // The creation date is parsed with the dash pattern and rewritten with slashes, keeping
        // the time. If parsing yields null, or formatting yields an empty string, the raw
        // creation-date string is shown unchanged.
        String format = "yyyy-MM-dd HH:mm:ss";
        Date dt = DateUtils.parse(item.getCreatedDate(), format);
        String dtstr = item.getCreatedDate();
        if (null != dt) {
            dtstr = DateUtils.format(dt, "yyyy/MM/dd HH:mm:ss");
            if (TextUtils.isEmpty(dtstr)) {
                dtstr = item.getCreatedDate();
            }
        }
        date.setText(dtstr);
    }
}

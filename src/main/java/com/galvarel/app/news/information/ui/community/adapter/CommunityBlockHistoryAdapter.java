/*
 * Shows one row per CommunityBlockBean with the ban time and the number of days it lasts.
 */
package com.galvarel.app.news.information.ui.community.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockBean;

import java.util.List;

import unnamed.DateUtils;

public class CommunityBlockHistoryAdapter extends BaseQuickAdapter<CommunityBlockBean, BaseViewHolder> {
    public CommunityBlockHistoryAdapter(@Nullable List<CommunityBlockBean> data) {
        super(R.layout.item_community_block_history, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, CommunityBlockBean item, int position) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvDuration = helper.getView(R.id.tvDuration);
        try {
            // Reparses the stored "yyyy-MM-dd HH:mm:ss" string and reformats it without seconds.
            // If parsing or formatting throws, the raw string is shown unchanged.
            tvTime.setText(DateUtils.format(DateUtils.h("yyyy-MM-dd HH:mm:ss", item.getBannedTime()),"yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
            tvTime.setText(item.getBannedTime());
        }
        // The day count is followed by the character 天 (day).
        tvDuration.setText(item.getDayNum() + "天");
    }
}

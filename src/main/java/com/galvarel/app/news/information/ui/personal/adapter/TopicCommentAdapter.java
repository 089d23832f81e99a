/*
 * Binds comment action options into the tip-off row layout, showing each label. Each option gets a
 * click listener built from the adapter, the view and the position, except a copy option with
 * nothing to copy, which gets none.
 */
package com.galvarel.app.news.information.ui.personal.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.OptionItem;
import unnamed.ResUtils;
import unnamed.SkinColorUtils;

public class TopicCommentAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {

    public TopicCommentAdapter(@Nullable List<OptionItem> data) {
        super(R.layout.item_tip_off_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionItem item, int position) {
        if (item == null) {
            return;
        }
        TextView reason = helper.getView(R.id.tv_reason);
        reason.setText(item.getLabel());
        // The copy option is not clickable when there is nothing to copy
        if (ResUtils.getString(R.string.info_copy).equals(item.getLabel()) && TextUtils.isEmpty(item.getSource().getContent()) && TextUtils.isEmpty(item.getText())) {
            reason.setTextColor(SkinColorUtils.getColor(mContext, R.color.skin_505B71_ccffffff));
            // Rows are recycled, so the listener is cleared explicitly; otherwise this row could
            // keep a listener left by another option.
            reason.setOnClickListener(null);
        } else {
            reason.setTextColor(SkinColorUtils.getColor(mContext, R.color.skin_505B71_ccffffff));
            reason.setOnClickListener(new TopicCommentReasonClickListener(this, reason, position));
        }
    }

}

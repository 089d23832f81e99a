/*
 * Binds each tip-off reason option to one row. It shows the option's label and attaches a click
 * listener built from this adapter, the reason view and the row position.
 */
package com.galvarel.app.news.information.ui.personal.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.OptionItem;

public class TipOffAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> {

    public TipOffAdapter(@Nullable List<OptionItem> data) {
        super(R.layout.item_tip_off_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionItem item, int position) {
        if (item == null) {
            return;
        }
        getData().size();
        TextView reason = helper.getView(R.id.tv_reason);
        reason.setText(item.getLabel());
        // The position is captured when the row is bound, so the listener reports the row's index
        // as it was at bind time.
        reason.setOnClickListener(new TipOffReasonClickListener(this, reason, position));
    }

}

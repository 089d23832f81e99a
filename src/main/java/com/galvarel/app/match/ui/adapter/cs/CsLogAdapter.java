package com.galvarel.app.match.ui.adapter.cs;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.cs.CsLogData;

import java.util.ArrayList;

/**
 * The event log of a CS match, one line per event, newest first as the backend sends them.
 */
public class CsLogAdapter extends BaseQuickAdapter<CsLogData, BaseViewHolder> {

    public CsLogAdapter(Context context) {
        super(R.layout.match_item_cs_log, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, CsLogData item, int position) {
        holder.setText(R.id.tv_item_log, item.getContent());
    }
}

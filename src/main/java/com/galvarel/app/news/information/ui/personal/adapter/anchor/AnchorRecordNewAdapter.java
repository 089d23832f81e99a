package com.galvarel.app.news.information.ui.personal.adapter.anchor;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.anchor.AnchorRecordGroup;
import com.galvarel.app.news.R;

import java.util.List;

/**
 * An anchor's recorded shows, by day: the day, then its records. A tap on a record reaches this
 * adapter's child click listener with the day's record adapter and the record's position in it.
 */
public class AnchorRecordNewAdapter extends BaseQuickAdapter<AnchorRecordGroup, BaseViewHolder> {

    private final Context context;

    public AnchorRecordNewAdapter(Context context, List<AnchorRecordGroup> data) {
        super(R.layout.news_item_anchor_record_group, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRecordGroup item, int position) {
        helper.setText(R.id.news_record_day, item.getDate());
        RecyclerView records = helper.getView(R.id.news_record_list);
        records.setLayoutManager(new LinearLayoutManager(context));
        AnchorRecordSubAdapter subAdapter = new AnchorRecordSubAdapter(context, item.getList());
        subAdapter.setOnItemClickListener((adapter, view, index) -> {
            OnItemChildClickListener listener = getOnItemChildClickListener();
            if (listener != null) {
                listener.onItemChildClick(adapter, view, index);
            }
        });
        records.setAdapter(subAdapter);
    }
}

/*
 * Binds each MissionAuthorBean to a row inflated from mission_author_mode_layout, whose TableList
 * gets its own MissionAuthorTableAdapter carrying the author, a progress title and the bean. The
 * activity passed to setActivity is handed to every table adapter, so it should be set before any
 * rows are bound.
 */
package com.galvarel.app.base.mission;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.data.bean.MissionAuthorBean;
import com.galvarel.app.base.common.widget.TableList;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.MissionAuthorTableAdapter;
import unnamed.SpanUtils;

public class MissionAuthorRecyclerAdapter extends BaseQuickAdapter<MissionAuthorBean, BaseViewHolder> {
    private Activity activity;

    public MissionAuthorRecyclerAdapter(@Nullable List<MissionAuthorBean> data) {
        super(R.layout.mission_author_mode_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionAuthorBean item, int pos) {
        TableList list = helper.itemView.findViewById(R.id.table_author);
        // A new table adapter is built on every bind, so a recycled row never keeps the previous
        // item's author, title or bean.
        MissionAuthorTableAdapter adapter = new MissionAuthorTableAdapter(activity);
        adapter.setAuthor(item.getAuthor());
        list.setAdapter(adapter);

        int smallNum = item.getValue();
        int totalNum = item.getTotalNumberOfGoals();

        SpannableStringBuilder title = new SpannableStringBuilder();
        title.append(item.getName());
        title.append(" (");

        title.append(SpanUtils.colorText(String.valueOf(smallNum), -7088));
        // The total is shown only while progress has not passed it. Value 3 of 5 gives "Name
        // (3/5)" with the 3 colored, while 6 of 5 gives "Name (6)".
        if (smallNum <= totalNum) {
            title.append("/");
            title.append(String.valueOf(totalNum));
        }

        title.append(")");

        adapter.setTitle(title);
        adapter.setBean(item);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}

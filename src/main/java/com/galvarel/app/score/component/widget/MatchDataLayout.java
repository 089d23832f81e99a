/*
 * Shows a titled list of ComparedView rows. The constructor inflates the match data layout, finds
 * the title and the list view, and attaches a MatchDataAdapter. setData passes a list of
 * ComparedData to the adapter, which copies the elements into its own list and tells the list view
 * to redraw. Each row then binds its ComparedView from one item.
 */
package com.galvarel.app.score.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.List;

public class MatchDataLayout extends FrameLayout {
    private ViewHolder2 holder;
    private MatchDataAdapter adapter;

    public MatchDataLayout(@NonNull Context context) {
        this(context, null);
    }

    public MatchDataLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchDataLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_match_data, null);
        holder = new ViewHolder2(contentView);

        // The adapter starts empty and is attached before any data arrives, so the list shows no
        // rows until setData is called.
        adapter = new MatchDataAdapter(context);
        holder.dataListView.setAdapter(adapter);

        addView(contentView);
    }

    public void setData(List<ComparedView.ComparedData> data) {
        adapter.setItems(data);
    }

    public void setTitle(String title) {
        holder.title.setText(title);
    }

    public class ViewHolder2 {
        public TextView title;
        public ListView dataListView;

        public ViewHolder2(View convertView) {
            title = (TextView) convertView.findViewById(R.id.tv_title);
            dataListView = (ListView) convertView.findViewById(R.id.list_data);
        }
    }

    public class MatchDataAdapter extends BaseAdapter {

        private Context context;

        /**
         * Owned by the adapter. setItems copies the caller's elements into it, so later changes to
         * the caller's list do not show until setItems runs again.
         */
        private List<ComparedView.ComparedData> items;//用于更新的数据

        public MatchDataAdapter(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ComparedView.ComparedData getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The ids are plain positions, so they are not stable across setItems calls.
            return position;
        }

        public void setItems(List<ComparedView.ComparedData> data) {
            // A null argument empties the list instead of throwing.
            if (data == null) data = new ArrayList<>();
            this.items.clear();
            items.addAll(data);
            // Makes the attached list view query getCount and getView again for the new contents.
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and setData below runs on every call, so a reused
            // row is rebound with the item at this position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_match_data_compared, parent, false);
            }
            // The row layout must contain a ComparedView with this id; otherwise the cast or the
            // setData call fails.
            ComparedView comparedView = (ComparedView) convertView.findViewById(R.id.compared_view);
            comparedView.setData(getItem(position));
            return convertView;
        }
    }
}

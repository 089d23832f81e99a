/*
 * Feeds mission groups to a TableAdapter. setData copies the given groups into the adapter's own
 * list, getCount and getItem read from that list, and getView binds one row per group. Taps on a
 * row's button go to the single GoToListener set through addGoToListener, which replaces any
 * earlier one.
 */
package com.galvarel.app.base.mission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MissionGroup;
import unnamed.TableAdapter;

/**
 * The rows of a mission table: each group shows its title, its progress (done/total) and a button
 * that hands the group to the GoToListener; a finished group's button reads "已完成".
 */
public class MissionListAdapter extends TableAdapter {
    /**
     * Owned by the adapter: setData copies into it, so later changes to the caller's list are not
     * seen until setData is called again.
     */
    private final List<MissionGroup> data = new ArrayList<>();
    private GoToListener goToListener;

    public interface GoToListener {
        void onGoTo(MissionGroup group);
    }

    public void addGoToListener(GoToListener listener) {
        this.goToListener = listener;
    }

    public void setData(List<MissionGroup> groups) {
        data.clear();
        if (groups != null) {
            data.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MissionGroup getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its group when the list is
        // reset in a new order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row gets its texts, enabled state and click listener set again below, so
        // nothing from its old group stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_list_item, parent, false);
        MissionGroup group = getItem(position);
        TextView title = view.findViewById(R.id.tv_mission_item_title);
        TextView progress = view.findViewById(R.id.tv_mission_item_progress);
        TextView go = view.findViewById(R.id.tv_mission_item_go);
        title.setText(group.getTitle());
        progress.setText(group.getCurrentCount() + "/" + group.getTotalCount());
        // A total of 0 is never done: 0/0 keeps the button live, while 3/3 or 4/3 shows it
        // disabled.
        boolean done = group.getTotalCount() > 0 && group.getCurrentCount() >= group.getTotalCount();
        go.setText(done ? "已完成" : "去完成");
        go.setEnabled(!done);
        // The listener is looked up at click time, so one added after binding still gets the tap.
        go.setOnClickListener(v -> {
            if (goToListener != null) {
                goToListener.onGoTo(group);
            }
        });
        return view;
    }
}

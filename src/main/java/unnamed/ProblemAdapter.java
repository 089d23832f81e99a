/*
 * Feeds an ExpandableListView from FAQ groups and also serves StickyExpandListview's pinned-header
 * calls. setData replaces the adapter's copy, notifies the list, then expands every group through
 * the held list view. The row methods inflate a row or reuse one, then fill it from the group or
 * item at that position. configureHeader looks up tv_problem_group in the header view, so the
 * pinned header's layout must contain that id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galvarel.app.base.baselib.widget.StickyExpandListview;
import com.galvarel.app.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQ list: one row per group title (the same row the list pins at its top), one row per
 * question with its answer under it. The groups open when they are set.
 */
public class ProblemAdapter extends BaseExpandableListAdapter implements StickyExpandListview.HeaderAdapter {

    /**
     * Held only so that setData can expand the groups; it must be the list this adapter is set on.
     */
    private final ExpandableListView listView;
    /**
     * The adapter's own list: setData clears and refills it, so later edits to the caller's list
     * are not shown.
     */
    private final List<ProblemGroup> groups = new ArrayList<>();

    public ProblemAdapter(ExpandableListView listView) {
        this.listView = listView;
    }

    public void setData(List<ProblemGroup> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        // The list learns the new group count here, before expandGroup is called once for each
        // index from 0.
        notifyDataSetChanged();
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose items are null counts as having no children, so only its title row shows.
        List<ProblemGroup.ProblemItem> items = groups.get(groupPosition).getItems();
        return items == null ? 0 : items.size();
    }

    @Override
    public ProblemGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ProblemGroup.ProblemItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id may point at another
        // row after setData.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row gets its title set again below, so nothing from its old group remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.user_problem_header_layout, parent, false);
        ((TextView) view.findViewById(R.id.tv_problem_group)).setText(getGroup(groupPosition).getTitle());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.user_problem_item, parent, false);
        ProblemGroup.ProblemItem item = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.tv_problem_question)).setText(item.getQuestion());
        ((TextView) view.findViewById(R.id.tv_problem_answer)).setText(item.getAnswer());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /** The pinned title: gone above the first group, pushed up by the next group's row at a group's last child. */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // 0 hides the pinned header. That happens for a negative group position or when there is
        // no data.
        if (groupPosition < 0 || groups.isEmpty()) {
            return 0;
        }
        // For a group of 3 questions, childPosition 2 gives 2 (the next title pushes the header
        // up), while 0 and 1 give 1. For a group with no items the target is -1.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void configureHeader(View headerView, int groupPosition, int childPosition, int alpha) {
        // A position outside the groups leaves the header's old text in place. alpha is not used.
        if (groupPosition >= 0 && groupPosition < groups.size()) {
            ((TextView) headerView.findViewById(R.id.tv_problem_group)).setText(groups.get(groupPosition).getTitle());
        }
    }
}

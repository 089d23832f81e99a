/*
 * Maps flat adapter positions onto groups and children using the set of open group indices: each
 * group takes one row, followed by its children while it is open. locate, groupAdapterPosition and
 * getItemCount all walk the groups from the first, so each costs time in proportion to the group
 * count. Binding a group row installs the click that toggles it, and the toggle updates the set,
 * notifies the child range and then hands the row to the subclass.
 */
package com.galvarel.app.live.widget.expand;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of groups, each with children shown under it while the group is open. Subclasses tell the counts and
 * view types (a view type for which {@link #isGroup} answers true is a group's) and bind the rows; a tap on a
 * group opens or closes it and reports the change ({@link #onGroupViewHolderExpandChange}).
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Passed unchanged to onGroupViewHolderExpandChange; nothing in this class animates with it.
     */
    private static final long ANIM_DURATION = 300;

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds group indices, not group objects, so an open state stays with its index if the data
     * underneath changes. All groups start closed.
     */
    private final Set<Integer> expanded = new HashSet<>();

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract int getGroupItemViewType(int groupPosition);

    public abstract int getChildItemViewType(int groupPosition, int childPosition);

    public abstract boolean isGroup(int viewType);

    @NonNull
    protected abstract VH onCreateGroupViewHolder(@NonNull ViewGroup parent, int groupType);

    @NonNull
    protected abstract VH onCreateChildViewHolder(@NonNull ViewGroup parent, int childType);

    protected abstract void onBindGroupViewHolder(@NonNull VH holder, int groupPosition, boolean expand, @NonNull List<?> payloads);

    protected abstract void onBindChildViewHolder(@NonNull VH holder, int groupPosition, int childPosition, @NonNull List<?> payloads);

    protected abstract void onGroupViewHolderExpandChange(@NonNull VH holder, int groupPosition, long animDuration, boolean expand);

    /** {group, child} of an adapter position; child is -1 for the group's own row. */
    private int[] locate(int position) {
        // Example: group 0 is open with 2 children, then group 1 follows. Position 0 gives {0,-1},
        // 1 gives {0,0}, 2 gives {0,1}, and 3 gives {1,-1}.
        int p = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            if (p == position) {
                return new int[]{g, -1};
            }
            p++;
            if (expanded.contains(g)) {
                int children = getChildCount(g);
                if (position < p + children) {
                    return new int[]{g, position - p};
                }
                p += children;
            }
        }
        // A position past the last row yields {-1, -1}.
        return new int[]{-1, -1};
    }

    private int groupAdapterPosition(int group) {
        // Counts the rows before the group: one for each earlier group, plus the children of each
        // open one. In the example above, group 1 starts at 3.
        int p = 0;
        for (int g = 0; g < group; g++) {
            p++;
            if (expanded.contains(g)) {
                p += getChildCount(g);
            }
        }
        return p;
    }

    @Override
    public int getItemCount() {
        // Follows the same walk as locate. getChildCount is read fresh each time, so an open group
        // reports its current child count.
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count++;
            if (expanded.contains(g)) {
                count += getChildCount(g);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? getGroupItemViewType(at[0]) : getChildItemViewType(at[0], at[1]);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // isGroup alone picks the factory, so group and child view types must not overlap.
        return isGroup(viewType) ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Sends the bind without payloads through the payload version with an empty list, so
        // subclasses handle both cases in one method.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        int[] at = locate(position);
        if (at[1] < 0) {
            int group = at[0];
            onBindGroupViewHolder(holder, group, expanded.contains(group), payloads);
            // The listener is set again on every bind, so a recycled group row toggles the group
            // it was last bound to. Child rows get no listener here.
            holder.itemView.setOnClickListener(v -> toggle(holder, group));
        } else {
            onBindChildViewHolder(holder, at[0], at[1], payloads);
        }
    }

    private void toggle(VH holder, int group) {
        // The children sit right after the group row, so the range starts one past it. In the
        // example above, opening group 1 inserts from position 4.
        int start = groupAdapterPosition(group) + 1;
        int children = getChildCount(group);
        boolean expand = !expanded.contains(group);
        // The set changes before the notify call, so counts read afterwards already match the
        // insertion or removal.
        if (expand) {
            expanded.add(group);
            notifyItemRangeInserted(start, children);
        } else {
            expanded.remove(group);
            notifyItemRangeRemoved(start, children);
        }
        // Receives the tapped holder, and expand is the new state.
        onGroupViewHolderExpandChange(holder, group, ANIM_DURATION, expand);
    }
}

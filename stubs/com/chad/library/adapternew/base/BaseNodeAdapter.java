// Stand-in for BaseRecyclerViewAdapterHelper 3.x, relocated: BaseNodeAdapter, a tree of ExpandableNodes shown as a
// flat list (a node, then its children while it is expanded), each row type bound by its NodeProvider;
// expandOrCollapse opens and closes a node's children.
package com.chad.library.adapternew.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ExpandableNode;
import unnamed.NodeProvider;

public abstract class BaseNodeAdapter extends BaseQuickAdapter<ExpandableNode, BaseViewHolder> {

    private final SparseArray<NodeProvider> providers = new SparseArray<>();
    private final Set<Integer> fullSpanTypes = new HashSet<>();

    public BaseNodeAdapter() {
        super(0, null);
    }

    protected abstract int getItemType(List<? extends ExpandableNode> data, int position);

    public void addFullSpanNodeProvider(NodeProvider provider) {
        fullSpanTypes.add(provider.getItemViewType());
        provider.setAdapter(this);
        providers.put(provider.getItemViewType(), provider);
    }

    @Override
    boolean isFullSpanType(int type) {
        return fullSpanTypes.contains(type);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    private NodeProvider provider(int viewType) {
        NodeProvider provider = providers.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("ViewType: " + viewType + " no such provider found，please use addItemProvider() first!");
        }
        return provider;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, provider(viewType).getLayoutId());
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpandableNode item) {
        provider(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    void onItemClick(BaseViewHolder holder, View v, int position) {
        // Whether the adapter's listener or the provider handles the click is decided at click
        // time; the library decides once, when the holder is created.
        if (getOnItemClickListener() != null) {
            super.onItemClick(holder, v, position);
        } else {
            provider(holder.getItemViewType()).onClick(holder, v, getData().get(position), position);
        }
    }

    @Override
    void onItemChildClick(BaseViewHolder holder, View v, int position) {
        if (getOnItemChildClickListener() != null) {
            super.onItemChildClick(holder, v, position);
        } else {
            // Provider child clicks fire only for ids added to the adapter with
            // addChildClickViewIds; the library binds each provider's own child click ids when no
            // adapter listener is set.
            provider(holder.getItemViewType()).onChildClick(holder, v, getData().get(position), position);
        }
    }

    @Override
    public void setNewInstance(List<ExpandableNode> list) {
        super.setNewInstance(flatten(list));
    }

    @Override
    public void setNewData(List<ExpandableNode> list) {
        setNewInstance(list);
    }

    @Override
    public void setList(Collection<? extends ExpandableNode> list) {
        super.setList(flatten(list));
    }

    @Override
    public void addData(Collection<? extends ExpandableNode> newData) {
        super.addData(flatten(newData));
    }

    private static List<ExpandableNode> flatten(Collection<? extends ExpandableNode> nodes) {
        List<ExpandableNode> out = new ArrayList<>();
        if (nodes == null) {
            return out;
        }
        for (ExpandableNode node : nodes) {
            out.add(node);
            List<ExpandableNode> children = node.getChildNode();
            if (node.isExpanded() && children != null && !children.isEmpty()) {
                out.addAll(flatten(children));
            }
        }
        return out;
    }

    /** Opens the node at this position (its children come in below it) or closes it (they go). */
    public void expandOrCollapse(int position) {
        ExpandableNode node = getData().get(position);
        List<ExpandableNode> children = node.getChildNode();
        int adapterPosition = position + getHeaderLayoutCount();
        if (node.isExpanded()) {
            int count = flatten(children).size();
            node.setExpanded(false);
            if (node.isExpanded()) {
                return;
            }
            for (int i = 0; i < count; i++) {
                getData().remove(position + 1);
            }
            notifyItemChanged(adapterPosition);
            notifyItemRangeRemoved(adapterPosition + 1, count);
        } else {
            node.setExpanded(true);
            List<ExpandableNode> shown = flatten(children);
            getData().addAll(position + 1, shown);
            notifyItemChanged(adapterPosition);
            notifyItemRangeInserted(adapterPosition + 1, shown.size());
        }
    }
}

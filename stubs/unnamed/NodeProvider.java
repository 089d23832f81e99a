// Stand-in for BaseRecyclerViewAdapterHelper 3.x's provider.BaseNodeProvider (relocated, named NodeProvider by the
// code): binds one row type of a BaseNodeAdapter. getLayoutId / getLayoutResId and getAdapter / getUtils are the
// two spellings the code uses for the same thing.
package unnamed;

import android.content.Context;
import android.view.View;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

public abstract class NodeProvider {

    private BaseNodeAdapter adapter;

    public abstract int getItemViewType();

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public abstract void convert(BaseViewHolder helper, ExpandableNode item);

    public void onClick(BaseViewHolder helper, View view, ExpandableNode data, int position) {
    }

    public void onChildClick(BaseViewHolder helper, View view, ExpandableNode data, int position) {
    }

    public BaseNodeAdapter getAdapter() {
        return adapter;
    }

    public BaseNodeAdapter getUtils() {
        return adapter;
    }

    public Context getContext() {
        return adapter == null ? null : adapter.getContext();
    }

    /** Called by BaseNodeAdapter when the provider is added. */
    public void setAdapter(BaseNodeAdapter adapter) {
        this.adapter = adapter;
    }
}

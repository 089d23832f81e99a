package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on an item of a horizontal group list, and (optionally) on a child view of the item.
 */
public interface ItemClickListener<T> {

    void onItemClick(T item, int position);

    default void onChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}

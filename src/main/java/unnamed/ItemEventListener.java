package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Clicks on a row of a match list (the row itself, with its item) and on a button inside it (the reservation button). */
public interface ItemEventListener<T> {

    default void onItemClick(T item, int position) {
    }

    default void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}

// Stand-in for the SwipeRecyclerView library (yanzhenjie), which the code imports under the app's own
// package: a RecyclerView that keeps the rows' swipe-menu creator and the menu's click listener. There
// is no swipe gesture here, so no menu opens; the list itself works as a plain RecyclerView.
package com.galvarel.app.base.common.widget.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.SwipeMenuCreator;

public class SwipeRecyclerView extends RecyclerView {

    /** A tap on an item of a row's swipe menu. */
    public interface OnItemMenuClickListener {
        void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
    }

    private SwipeMenuCreator menuCreator;
    private OnItemMenuClickListener menuClickListener;
    private boolean menuEnabled = true;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        menuClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        menuEnabled = enabled;
    }
}

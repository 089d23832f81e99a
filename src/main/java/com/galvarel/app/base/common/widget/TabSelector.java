package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A row of tabs made by a {@link BaseListAdapter}, one of them selected. A tap or
 * {@link #setSelectItem(int)} selects a tab and tells the listener; {@link #setSelectItemNoAction(int)}
 * only selects it.
 */
public class TabSelector<T> extends LinearLayout {

    /** Told the tab that was selected. */
    public abstract static class OnItemClickListener<T> {
        public abstract void onItemClick(T item, int position);

        /** Told when the selected tab is tapped again; by default the same as a click. */
        public void onItemReselect(T item, int position) {
            onItemReselected(item, position);
        }

        /** The same, under the name the match library's listeners use. */
        public void onItemReselected(T item, int position) {
            onItemClick(item, position);
        }
    }

    private BaseListAdapter<T> adapter;
    private OnItemClickListener<T> listener;
    private int currentSelected = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public TabSelector(Context context) {
        this(context, null);
    }

    public TabSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(HORIZONTAL);
        }
    }

    public void setAdapter(BaseListAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            if (child.getLayoutParams() == null || !(child.getLayoutParams() instanceof LayoutParams)) {
                child.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            final int position = i;
            child.setOnClickListener(v -> {
                if (position == currentSelected && listener != null) {
                    listener.onItemReselect(adapter.getItem(position), position);
                } else {
                    setSelectItem(position);
                }
            });
            addView(child);
            adapter.setSelected(child, i == currentSelected, i);
        }
    }

    private boolean select(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        currentSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            adapter.setSelected(getChildAt(i), i == position, i);
        }
        return true;
    }

    /** Selects the tab at position and tells the listener. */
    public void setSelectItem(int position) {
        if (select(position) && listener != null) {
            listener.onItemClick(adapter.getItem(position), position);
        }
    }

    /** Selects the tab at position without telling the listener. */
    public void setSelectItemNoAction(int position) {
        select(position);
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    public T getCurrentItem() {
        if (adapter == null || currentSelected < 0 || currentSelected >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(currentSelected);
    }
}

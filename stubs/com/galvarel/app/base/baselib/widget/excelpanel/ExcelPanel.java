package com.galvarel.app.base.baselib.widget.excelpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.sports.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExcelPanelListener;

/*
 * Stand-in for the ExcelPanel table library (relocated into the app's package; no registry serves it): a table made
 * of a top row of column titles, a left column of row titles and a grid of cells. The top row and the cells scroll
 * sideways together, the left column and the cells scroll up and down together, and the top-left corner stays put.
 * An Adapter hands it the three lists, the holders and their bindings; the top row and the left column are shown by
 * the app's TopRecyclerViewAdapter and LeftRecyclerViewAdapter.
 */
public class ExcelPanel extends LinearLayout {

    /** The tag key under which a table view keeps its (row, column) position. */
    public static final int TAG_POSITION = R.id.excel_panel_position;

    private final FrameLayout corner;
    private final HorizontalScrollView topScroll;
    private final HorizontalScrollView cellScroll;
    private final RecyclerView topList;
    private final RecyclerView leftList;
    private final RecyclerView cellList;

    private Adapter<?, ?, ?> adapter;
    private TopRecyclerViewAdapter<?> topAdapter;
    private LeftRecyclerViewAdapter<?> leftAdapter;
    private CellRowAdapter cellAdapter;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // top: the fixed corner, then the titles that scroll sideways
        LinearLayout top = new LinearLayout(context);
        corner = new FrameLayout(context);
        top.addView(corner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        topScroll = new HorizontalScrollView(context);
        topScroll.setHorizontalScrollBarEnabled(false);
        topList = list(context, RecyclerView.HORIZONTAL);
        topScroll.addView(topList, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        top.addView(topScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // body: the left column and the cells scroll up and down together
        ScrollView body = new ScrollView(context);
        LinearLayout rows = new LinearLayout(context);
        leftList = list(context, RecyclerView.VERTICAL);
        rows.addView(leftList, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cellScroll = new HorizontalScrollView(context);
        cellScroll.setHorizontalScrollBarEnabled(false);
        cellList = list(context, RecyclerView.VERTICAL);
        cellScroll.addView(cellList, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rows.addView(cellScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        body.addView(rows, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // the titles follow the cells sideways and the other way round
        topScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> follow(cellScroll, x));
        cellScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> follow(topScroll, x));
    }

    private static RecyclerView list(Context context, int orientation) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        list.setNestedScrollingEnabled(false);
        list.setItemAnimator(null);
        return list;
    }

    private static void follow(HorizontalScrollView other, int x) {
        if (other.getScrollX() != x) {
            other.scrollTo(x, 0);
        }
    }

    /** Shows the adapter's table; the adapter's refresh calls redraw it. */
    public void setAdapter(Adapter<?, ?, ?> adapter) {
        if (this.adapter != null) {
            this.adapter.panel = null;
        }
        this.adapter = adapter;
        corner.removeAllViews();
        if (adapter == null) {
            topList.setAdapter(null);
            leftList.setAdapter(null);
            cellList.setAdapter(null);
            return;
        }
        adapter.panel = this;
        View cornerView = adapter.onCreateTopLeftView(corner);
        if (cornerView != null) {
            corner.addView(cornerView);
        }
        topAdapter = new TopRecyclerViewAdapter<>(getContext(), adapter.topData, adapter);
        leftAdapter = new LeftRecyclerViewAdapter<>(getContext(), adapter.leftData, adapter);
        cellAdapter = new CellRowAdapter(adapter);
        topList.setAdapter(topAdapter);
        leftList.setAdapter(leftAdapter);
        cellList.setAdapter(cellAdapter);
    }

    void refreshTop() {
        topAdapter.notifyDataSetChanged();
    }

    void refreshLeft() {
        leftAdapter.notifyDataSetChanged();
    }

    void refreshCells() {
        cellAdapter.notifyDataSetChanged();
    }

    /** The cells: one item per row, a horizontal line of the adapter's cell holders. */
    private static final class CellRowAdapter extends RecyclerView.Adapter<CellRowAdapter.RowHolder> {
        private final Adapter<?, ?, ?> adapter;

        CellRowAdapter(Adapter<?, ?, ?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            return adapter.cellData.size();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int row) {
            int columns = adapter.cellData.get(row).size();
            while (holder.cells.size() > columns) {
                holder.cells.remove(holder.cells.size() - 1);
                holder.row.removeViewAt(holder.row.getChildCount() - 1);
            }
            while (holder.cells.size() < columns) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(holder.row, 0);
                holder.cells.add(cell);
                holder.row.addView(cell.itemView);
            }
            for (int column = 0; column < columns; column++) {
                RecyclerView.ViewHolder cell = holder.cells.get(column);
                cell.itemView.setTag(TAG_POSITION, new Pair<>(row, column));
                adapter.onBindCellViewHolder(cell, row, column);
            }
        }

        static final class RowHolder extends RecyclerView.ViewHolder {
            final LinearLayout row;
            final List<RecyclerView.ViewHolder> cells = new ArrayList<>();

            RowHolder(LinearLayout row) {
                super(row);
                this.row = row;
            }
        }
    }

    /**
     * What a table shows: the row titles (left), the column titles (top) and the cells (one list per row). It makes
     * the views of all three; the top row and left column ask for theirs through ExcelPanelListener.
     */
    public abstract static class Adapter<L, T, M> implements ExcelPanelListener {
        protected final Context context;
        private final List<L> leftData = new ArrayList<>();
        private final List<T> topData = new ArrayList<>();
        private final List<List<M>> cellData = new ArrayList<>();
        private ExcelPanel panel;

        public Adapter(Context context) {
            this.context = context;
        }

        /** Replaces the table's data (null: empty); a refresh call shows it. */
        public void setAllData(List<? extends L> left, List<? extends T> top, List<? extends List<? extends M>> cells) {
            leftData.clear();
            topData.clear();
            cellData.clear();
            if (left != null) {
                leftData.addAll(left);
            }
            if (top != null) {
                topData.addAll(top);
            }
            if (cells != null) {
                for (List<? extends M> row : cells) {
                    cellData.add(row == null ? new ArrayList<>() : new ArrayList<>(row));
                }
            }
        }

        /** The stand-in has no loading row above the table to turn off. */
        public void disableHeader() {
        }

        /** The stand-in has no loading row below the table to turn off. */
        public void disableFooter() {
        }

        public void refreshHeader() {
            if (panel != null) {
                panel.refreshTop();
            }
        }

        public void refreshLeft() {
            if (panel != null) {
                panel.refreshLeft();
            }
        }

        public void refreshCells() {
            if (panel != null) {
                panel.refreshCells();
            }
        }

        public void refreshTable() {
            refreshHeader();
            refreshLeft();
            refreshCells();
        }

        public L getLeftItem(int row) {
            return leftData.get(row);
        }

        public T getTopItem(int column) {
            return topData.get(column);
        }

        public M getCellItem(int row, int column) {
            return cellData.get(row).get(column);
        }

        /** The view in the fixed top-left corner (none by default). */
        public View onCreateTopLeftView(ViewGroup parent) {
            return null;
        }

        public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column);
    }
}

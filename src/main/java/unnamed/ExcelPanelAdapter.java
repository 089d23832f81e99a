/*
 * Builds every view of an ExcelPanel table in code: the corner, the title row (createViewHolder
 * and bindViewHolder), the name column (onCreateViewHolder and onBindViewHolder) and the cells
 * (onCreateCellViewHolder and onBindCellViewHolder). sortColumn and sortOrder are shared between
 * sort(), which changes them on a title tap, and bindViewHolder, which draws the arrow from them.
 * Name rows and cells get the same alternating background from the row number the panel tags on
 * each view. All sizes are in dp and go through DensityUtils.toPx.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.HeroRankingBean;
import com.galvarel.app.base.baselib.widget.excelpanel.ExcelPanel;

import java.util.List;

/**
 * The e-sports rankings' table: names down the left, the stat titles along the top and the stats in the cells.
 * A tap on a sortable title asks the listener to sort by that column, highest first (order 0); a second tap on the
 * same title asks for the other order (1: lowest first). The sorted column's title carries an arrow.
 */
public class ExcelPanelAdapter extends ExcelPanel.Adapter<HeroRankingBean.DataItem, HeroRankingBean.DataItem, HeroRankingBean.DataItem> {

    /** column: the tapped title's column number; order: 1 lowest first, 0 highest first. */
    public interface OnSortListener {
        /**
         * The column is the tapped title item's own sortColumn, not its place in the row.
         */
        void onSort(int column, int order);
    }

    /**
     * Widths and the height are in dp. Every title and cell shares CELL_WIDTH, so titles line up
     * over their cells.
     */
    private static final int CELL_WIDTH = 80;
    private static final int LEFT_WIDTH = 120;
    private static final int ROW_HEIGHT = 40;

    /**
     * Protected so a subclass can call it itself. When it is null, a tap still moves the arrow but
     * nothing gets sorted.
     */
    protected OnSortListener onSortListener;
    /** The rankings first show column 0, highest first. */
    private int sortColumn = 0;
    /**
     * Pairs with sortColumn: 0 highest first, 1 lowest first.
     */
    private int sortOrder = 0;

    public ExcelPanelAdapter(Context context) {
        super(context);
    }

    public void setData(List<? extends HeroRankingBean.DataItem> left, List<? extends HeroRankingBean.DataItem> top,
                        List<? extends List<? extends HeroRankingBean.DataItem>> cells) {
        setAllData(left, top, cells);
    }

    public void setOnSortListener(OnSortListener onSortListener) {
        this.onSortListener = onSortListener;
    }

    /**
     * These three only ask the base panel to redraw the titles, the names or everything; the sort
     * state is left as it is.
     */
    public void notifyColumnsChanged() {
        refreshHeader();
    }

    public void notifyRowsChanged() {
        refreshLeft();
    }

    public void notifyAllChanged() {
        refreshTable();
    }

    /**
     * Tapping the sorted column flips the order, and any other column starts at 0. Example: column
     * 2 at order 0, tap 2 gives order 1, tap 2 again gives 0, tap 3 gives column 3 with order 0.
     */
    private void sort(int column) {
        if (column == sortColumn) {
            sortOrder = sortOrder == 1 ? 0 : 1;
        } else {
            sortColumn = column;
            sortOrder = 0;
        }
        // The header is redrawn first so the arrow moves even without a listener.
        refreshHeader();
        if (onSortListener != null) {
            onSortListener.onSort(sortColumn, sortOrder);
        }
    }

    /**
     * Every text in the table is built here. It is one line, centred and ROW_HEIGHT tall, and
     * longer text ends in an ellipsis.
     */
    protected TextView cellText(int width) {
        TextView text = new TextView(context);
        text.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.toPx(width), DensityUtils.toPx(ROW_HEIGHT)));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(12);
        text.setTextColor(Color.parseColor("#20242D"));
        text.setMaxLines(1);
        text.setEllipsize(TextUtils.TruncateAt.END);
        return text;
    }

    /**
     * The row comes from the Pair the panel stores under TAG_POSITION. A view without such a tag
     * counts as row 0, so it gets the even-row colour.
     */
    private static void stripe(View view) {
        Object tag = view.getTag(ExcelPanel.TAG_POSITION);
        int row = tag instanceof Pair ? (Integer) ((Pair<?, ?>) tag).first : 0;
        view.setBackgroundColor(row % 2 == 0 ? Color.WHITE : Color.parseColor("#F5F7FA"));
    }

    /** An empty corner as wide as the names, so the titles stand over their cells. */
    @Override
    public View onCreateTopLeftView(ViewGroup parent) {
        return cellText(LEFT_WIDTH);
    }

    // top row: the column titles

    @Override
    public int getItemViewType(int position) {
        // Every title uses one view type, so createViewHolder ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        TextView title = cellText(CELL_WIDTH);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#9BA7BD"));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(title) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroRankingBean.DataItem item = getTopItem(position);
        // A negative sortColumn marks a title that cannot be sorted. Example: sortColumn 2 with
        // order 1 shows title item 2 as its text followed by "↑".
        boolean sorted = item.sortColumn >= 0 && item.sortColumn == sortColumn;
        ((TextView) holder.itemView).setText(sorted ? item.text + (sortOrder == 1 ? "↑" : "↓") : item.text);
        // The listener is set on every bind, and cleared for unsortable titles, because recycled
        // holders would otherwise keep an earlier title's tap.
        holder.itemView.setOnClickListener(item.sortColumn < 0 ? null : v -> sort(item.sortColumn));
    }

    // left column: the names

    @Override
    public int getViewType(int position) {
        // Every name row uses one view type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        // The row's width adds up to LEFT_WIDTH: 8 padding + 20 logo + 4 margin + 88 name
        // (LEFT_WIDTH - 32) = 120 dp.
        row.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.toPx(LEFT_WIDTH), DensityUtils.toPx(ROW_HEIGHT)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(DensityUtils.toPx(8), 0, 0, 0);
        ImageView logo = new ImageView(context);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(DensityUtils.toPx(20), DensityUtils.toPx(20));
        logoParams.rightMargin = DensityUtils.toPx(4);
        row.addView(logo, logoParams);
        TextView name = cellText(LEFT_WIDTH - 32);
        name.setGravity(Gravity.CENTER_VERTICAL);
        // onBindViewHolder finds the logo at child 0 and the name at child 1, so the order of
        // these addView calls matters.
        row.addView(name);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroRankingBean.DataItem item = getLeftItem(position);
        ViewGroup row = (ViewGroup) holder.itemView;
        ImageView logo = (ImageView) row.getChildAt(0);
        // An empty logo hides the image, so a recycled row never shows the previous row's picture.
        logo.setVisibility(TextUtils.isEmpty(item.logo) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.logo)) {
            ImageLoader2.loadImage(context, item.logo, logo);
        }
        ((TextView) row.getChildAt(1)).setText(item.text);
    }

    @Override
    public void onBindViewHolderAfter(RecyclerView.ViewHolder holder, int position) {
        // The name row is striped with the same rule as its cells, so each band runs across the
        // whole row.
        stripe(holder.itemView);
    }

    // cells: the stats

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(cellText(CELL_WIDTH)) {
        };
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        ((TextView) holder.itemView).setText(getCellItem(row, column).text);
        // The colour comes from the view's position tag, not from the row argument.
        stripe(holder.itemView);
    }
}

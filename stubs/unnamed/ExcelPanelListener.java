package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/*
 * Stand-in for the ExcelPanel table library's listener (imported by the code under this name): what the panel's
 * top-row and left-column adapters ask of the table's adapter. The top row's items and the left column's items
 * each get a view type, a holder and a binding from it.
 */
public interface ExcelPanelListener {

    /** Top row: the view type of the title at position. */
    int getItemViewType(int position);

    /** Top row: a holder for a title of viewType. */
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    /** Top row: shows the title at position. */
    void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Left column: the view type of the row title at position. */
    int getViewType(int position);

    /** Left column: a holder for a row title of viewType. */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /** Left column: shows the row title at position. */
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Left column: called after the row title is bound and tagged with its (row, 0) position. */
    void onBindViewHolderAfter(RecyclerView.ViewHolder holder, int position);
}

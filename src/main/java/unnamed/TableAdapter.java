package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The rows of a TableList: a list adapter that may also give the table a header row (child 0) and
 * a view to show when it has no rows.
 */
public abstract class TableAdapter extends BaseAdapter {

    /** Whether the table shows getHeaderView above the rows. */
    public boolean hasHeader() {
        return false;
    }

    /** The header row; convertView is the current header, or null on the first fill. */
    public View getHeaderView(View convertView, ViewGroup parent) {
        return null;
    }

    /** The view shown in place of the rows when getCount() is 0; null shows nothing. */
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }
}

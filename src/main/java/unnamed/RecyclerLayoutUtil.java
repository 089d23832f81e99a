/*
 * Makes new RecyclerView layout managers. Several method names are aliases for the same three
 * builders: vertical, horizontal and grid. Each call returns a fresh manager, which can be
 * attached to only one RecyclerView. No builder reverses the layout.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/** Layout managers for lists: vertical, horizontal, and grids (five columns unless told). */
public class RecyclerLayoutUtil {

    /**
     * Used only by createGridManager. gridLayoutManager and createGridLayoutManager take the
     * column count from the caller.
     */
    private static final int DEFAULT_GRID_COLUMNS = 5;

    public static LinearLayoutManager linearLayoutManager(Context context) {
        // false means not reversed, so the first item is at the top.
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static LinearLayoutManager createLinearManager(Context context) {
        return linearLayoutManager(context);
    }

    /** The date strip's: one row of days. */
    public static LinearLayoutManager createLayoutManager(Context context) {
        return horizontalLayoutManager(context);
    }

    public static LinearLayoutManager horizontalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public static LinearLayoutManager createHorizontalManager(Context context) {
        return horizontalLayoutManager(context);
    }

    public static GridLayoutManager gridLayoutManager(Context context, int spanCount) {
        // spanCount must be at least 1, or GridLayoutManager throws.
        return new GridLayoutManager(context, spanCount);
    }

    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        return gridLayoutManager(context, spanCount);
    }

    public static GridLayoutManager createGridManager(Context context) {
        return gridLayoutManager(context, DEFAULT_GRID_COLUMNS);
    }
}

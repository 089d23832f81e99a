package unnamed;

import android.view.View;

/**
 * Supplies the group name and header view of each adapter position for sticky group headers.
 * Callers implement one name pair or another; each method falls back to the next, so a
 * decoration reads {@link #getGroupName(int)} and {@link #getGroupView(int)} only.
 */
public interface StickyHeaderCallback {

    default String getGroupName(int position) {
        return getHeaderTitle(position);
    }

    default String getHeaderTitle(int position) {
        return getHeaderId(position);
    }

    default String getHeaderId(int position) {
        return getGroupTitle(position);
    }

    default String getGroupTitle(int position) {
        return getHeaderText(position);
    }

    default String getHeaderText(int position) {
        return null;
    }

    default View getGroupView(int position) {
        return getHeaderView(position);
    }

    default View getHeaderView(int position) {
        return createGroupView(position);
    }

    default View createGroupView(int position) {
        return createHeaderView(position);
    }

    default View createHeaderView(int position) {
        return null;
    }
}

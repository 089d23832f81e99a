// Stand-in for SmartRefreshLayout 1.1.x's listener.OnLoadMoreListener under its minified name ri3 (takes the
// layout as p64); usable wherever a LoadMoreListener is.
package unnamed;

import androidx.annotation.NonNull;

public interface ri3 extends LoadMoreListener {

    void onLoadMore(@NonNull p64 refreshLayout);

    @Override
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        onLoadMore((p64) refreshLayout);
    }
}

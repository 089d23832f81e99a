// Stand-in for SmartRefreshLayout 1.1.x's listener.OnRefreshListener under its minified name bk3 (takes the
// layout as p64); usable wherever a RefreshListener is.
package unnamed;

import androidx.annotation.NonNull;

public interface bk3 extends RefreshListener {

    void onRefresh(@NonNull p64 refreshLayout);

    @Override
    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh((p64) refreshLayout);
    }
}

// Stand-in for SmartRefreshLayout 1.1.x's listener.OnLoadMoreListener (the code imports it under this name).
package unnamed;

import androidx.annotation.NonNull;

public interface LoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}

// Stand-in for SmartRefreshLayout 1.1.x's listener.OnRefreshListener (the code imports it under this name).
package unnamed;

import androidx.annotation.NonNull;

public interface RefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}

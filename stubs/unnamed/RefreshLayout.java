// Stand-in for SmartRefreshLayout 1.1.x's api.RefreshLayout (the code imports it under this name): what a refresh
// layout offers to its listeners and owners. SmartRefreshLayout implements it.
package unnamed;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(RefreshListener listener);

    RefreshLayout setOnLoadMoreListener(LoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();
}

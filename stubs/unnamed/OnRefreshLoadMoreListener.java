// Stand-in for SmartRefreshLayout 1.1.x's listener.OnRefreshLoadMoreListener.
package unnamed;

public interface OnRefreshLoadMoreListener extends RefreshListener, LoadMoreListener {
}

// Stand-in for SmartRefreshLayout 1.1.x's api.RefreshFooter (the code imports it under this name): a RefreshHeader
// -like part below the content that can show "no more data".
package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    boolean setNoMoreData(boolean noMoreData);
}

// Stand-in for SmartRefreshLayout 1.1.x's api.RefreshHeader (the code imports it under this name), with the
// RefreshInternal callbacks the code overrides: onStartAnimator, onFinish (returns how long the finish stays shown,
// ms), onMoving.
package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
}

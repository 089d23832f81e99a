// Stand-in for SmartRefreshLayout 1.1.x's api.RefreshHeader (the code imports it under this name), with the
// RefreshInternal callbacks under the minified names the code overrides: h = onStartAnimator, p = onFinish
// (returns how long the finish stays shown, ms), q = onMoving.
package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void h(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int p(RefreshLayout refreshLayout, boolean success);

    void q(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
}

// Stand-in for SmartRefreshLayout 1.1.x's api.RefreshHeader under its minified name l64, with the RefreshInternal
// callbacks under the minified names the code overrides: h = onStartAnimator, p = onFinish (returns how long the
// finish stays shown, ms), q = onMoving. unnamed.RefreshHeader is the same type under its plain name.
package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface l64 {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void h(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int p(RefreshLayout refreshLayout, boolean success);

    void q(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
}

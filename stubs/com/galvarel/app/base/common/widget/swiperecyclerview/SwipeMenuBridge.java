// Stand-in for the SwipeRecyclerView library (yanzhenjie): the handle of an open swipe menu.
package com.galvarel.app.base.common.widget.swiperecyclerview;

public class SwipeMenuBridge {
}

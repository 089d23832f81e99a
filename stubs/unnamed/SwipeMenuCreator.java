// Stand-in for the SwipeRecyclerView library (yanzhenjie): builds a row's left and right swipe menus.
package unnamed;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}

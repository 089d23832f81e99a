// Stand-in for the SwipeRecyclerView library (yanzhenjie): the items of one side's swipe menu.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}

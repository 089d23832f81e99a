// Stand-in for BaseRecyclerViewAdapterHelper 3.x's entity.node.BaseExpandNode (relocated, named ExpandableNode
// by the code): a row of a BaseNodeAdapter tree. A node with children overrides getChildNode, and one that opens
// and closes keeps its own expanded state (isExpanded / setExpanded).
package unnamed;

import java.util.List;

public interface ExpandableNode {

    default List<ExpandableNode> getChildNode() {
        return null;
    }

    default boolean isExpanded() {
        return true;
    }

    default void setExpanded(boolean expanded) {
    }
}

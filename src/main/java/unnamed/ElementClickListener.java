package unnamed;

import java.util.List;

/**
 * A tap on a picture of a list item: the item, the picture's url, what was tapped, its index and
 * all the item's pictures.
 */
public interface ElementClickListener<T> {

    void onElementClick(T item, String url, int elementType, int index, List<String> images);
}

package unnamed;

import java.util.List;

/**
 * A tap on an element of a comment: a link (1), a picture of its grid (2) or its video (3).
 */
public interface OnElementClickListener {

    void onElementClick(String element, int elementType, int position, List<String> images);
}

package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a circle's detail list, of the kind its item type names.
 */
public class CircleDetailItem implements MultiItemEntity {

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}

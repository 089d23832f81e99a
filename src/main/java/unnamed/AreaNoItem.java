package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One row of the area-number list: a letter header (type 0) or a country with its dialling code (type 1). */
public class AreaNoItem implements MultiItemEntity {
    private String name;
    private String code;
    private int itemType;

    public AreaNoItem(String name, String code, int itemType) {
        this.name = name;
        this.code = code;
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

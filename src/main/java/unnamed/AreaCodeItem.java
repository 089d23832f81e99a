package unnamed;

import com.galvarel.app.base.baselib.data.UserAreaNo;

/** One row of the area-code picker: an area and the index letter it is listed under. */
public class AreaCodeItem {
    public UserAreaNo areaNo;
    private String letter;

    public AreaCodeItem(UserAreaNo areaNo, String letter) {
        this.areaNo = areaNo;
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }
}

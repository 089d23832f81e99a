package unnamed;

import android.content.Context;

import com.galvarel.app.base.baselib.data.UserAreaNo;

import java.util.ArrayList;
import java.util.List;

/** The dialling codes as rows of the area-number list (see AreaCodeUtils). */
public class AreaNoLoader {

    public static List<AreaNoItem> load(Context context) {
        List<AreaNoItem> items = new ArrayList<>();
        for (UserAreaNo areaNo : AreaCodeUtils.loadUserAreaNos(context)) {
            items.add(new AreaNoItem(areaNo.getZhName(), areaNo.getStateCode(), 1));
        }
        return items;
    }
}

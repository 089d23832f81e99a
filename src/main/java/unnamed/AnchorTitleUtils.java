package unnamed;

import com.galvarel.app.base.baselib.data.live.data.entity.TitleInfo;
import com.galvarel.app.live.R;

/**
 * The title of an anchors-by-sport section: the group's name with the sport's icon (match type "1" football,
 * "2" basketball, "3" baseball, "5" tennis).
 */
public class AnchorTitleUtils {

    public static TitleInfo buildTitle(String groupName, String matchType) {
        return new TitleInfo(groupName, sportIcon(matchType));
    }

    static int sportIcon(String matchType) {
        if ("1".equals(matchType)) {
            return R.drawable.icon_zuqiu_s;
        } else if ("2".equals(matchType)) {
            return R.drawable.icon_lanqiu_s;
        } else if ("3".equals(matchType)) {
            return R.drawable.icon_live_yellow;
        } else if ("5".equals(matchType)) {
            return R.drawable.icon_wamgqiu_s;
        }
        return 0;
    }
}

package unnamed;

import com.galvarel.app.base.baselib.data.live.data.entity.TitleInfo;

/** The title of a hot-anchor row whose response carries none: no name and no icon. */
public class TitleInfoDefaults {

    public static TitleInfo defaultTitleInfo() {
        return new TitleInfo();
    }
}

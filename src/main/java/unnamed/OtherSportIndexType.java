package unnamed;

import android.content.Context;

/** Tennis and baseball odds changes: host first. */
public class OtherSportIndexType extends IndexType {
    public OtherSportIndexType(Context context, String oddsType, boolean showSeconds, long matchTime) {
        super(context, oddsType, showSeconds, matchTime);
    }
}

/*
 * Adds nothing to IndexType; the constructor passes all four arguments straight through.
 */
package unnamed;

import android.content.Context;

/** Football odds changes: host first. */
public class FootballIndexType extends IndexType {
    public FootballIndexType(Context context, String oddsType, boolean showSeconds, long matchTime) {
        super(context, oddsType, showSeconds, matchTime);
    }
}

/*
 * Adds nothing to IndexType; the constructor passes all four arguments through unchanged.
 */
package unnamed;

import android.content.Context;

/** Basketball odds changes. */
public class BasketballIndexType extends IndexType {
    public BasketballIndexType(Context context, String oddsType, boolean showSeconds, long matchTime) {
        super(context, oddsType, showSeconds, matchTime);
    }
}

/*
 * Builds the header and row cells of an odds-change list: one time cell plus three value cells.
 * Each value is colored by comparing it as a number with the same value in the previous change.
 * Subclasses supply the context, odds type, seconds choice and match time at construction.
 * getTexts needs both the current and the previous MatchIndex, and the previous one must not be
 * null.
 */
package unnamed;

import android.content.Context;

import com.galvarel.app.base.score.data.MatchIndex;

/**
 * The columns of one company's odds changes (index detail screen) for one odds type: time, the three values, each
 * value red when it rose and green when it fell against the change before it.
 */
public abstract class IndexType {
    /**
     * ARGB colors: COLOR_UP marks a rise and COLOR_DOWN a fall.
     */
    protected static final int COLOR_UP = 0xffff4343;
    protected static final int COLOR_DOWN = 0xff009900;

    protected final Context context;
    protected final String oddsType;
    protected final boolean showSeconds;
    protected final long matchTime;

    protected IndexType(Context context, String oddsType, boolean showSeconds, long matchTime) {
        this.context = context;
        this.oddsType = oddsType;
        this.showSeconds = showSeconds;
        this.matchTime = matchTime;
    }

    protected boolean isEuropean() {
        return "2".equals(OddsFormatter.toTypeCode(oddsType));
    }

    public ColoredText[] getTitles() {
        String middle = isEuropean() ? "和" : "盘口";
        return new ColoredText[]{new ColoredText("时间"), new ColoredText("主"), new ColoredText(middle),
                new ColoredText("客")};
    }

    public ColoredText[] getTexts(MatchIndex item, MatchIndex before) {
        String time = item.getOddTime() == null ? "" : item.getOddTime();
        // The time is reformatted only when matchTime is positive and the text parses to a
        // positive long. Otherwise the raw text is shown.
        if (matchTime > 0 && !time.isEmpty()) {
            long at = NumberUtils.parseLong(time, 0);
            if (at > 0) {
                time = DateUtils.format(at, showSeconds ? "MM-dd HH:mm:ss" : "MM-dd HH:mm");
            }
        }
        return new ColoredText[]{new ColoredText(time),
                colored(item.getValueForType1(), before.getValueForType1()),
                colored(item.getValueForTypeX(), before.getValueForTypeX()),
                colored(item.getValueForType2(), before.getValueForType2())};
    }

    private static ColoredText colored(String now, String before) {
        String text = now == null || now.isEmpty() ? "-" : now;
        try {
            // Example: now 1.95 against before 1.90 gives COLOR_UP, and equal values give color 0.
            // A null or non-numeric value on either side throws, and the cell falls back to
            // uncolored text.
            int change = Double.compare(Double.parseDouble(now), Double.parseDouble(before));
            return new ColoredText(text, change > 0 ? COLOR_UP : change < 0 ? COLOR_DOWN : 0);
        } catch (RuntimeException e) {
            return new ColoredText(text);
        }
    }
}

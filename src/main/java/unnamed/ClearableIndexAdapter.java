/*
 * Marks each row's three live odds to flash when they differ from the last values seen for the
 * same book id, then hands the rows to the base table. The remembered values persist across
 * updates until clearCache drops them and unsets the current rows' flags.
 */
package unnamed;

import android.content.Context;

import com.galvarel.app.base.score.data.MatchIndex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An odds table that remembers each company's last live odds, so a new value of the same company flashes; the
 * memory is dropped by clearCache.
 */
public class ClearableIndexAdapter extends IndexAdapter {
    private final Map<String, String[]> lastValues = new HashMap<>();

    public ClearableIndexAdapter(Context context, int matchType, String[] headTexts) {
        super(context, matchType, headTexts);
    }

    @Override
    public void updateData(List<MatchIndex> rows, boolean isInit, boolean isHalf) {
        if (rows != null) {
            for (MatchIndex row : rows) {
                String[] now = {row.getValueForType1(), row.getValueForTypeX(), row.getValueForType2()};
                // put returns the earlier array, so a book id's first row gets null and never
                // flashes; an earlier {"1.90","3.20","4.00"} against {"1.95","3.20","4.00"} sets
                // only flashing1.
                String[] before = lastValues.put(row.getBookId(), now);
                // Rows are remembered on an initial load too, but only later updates flash.
                if (!isInit && before != null) {
                    row.flashing1 = !equal(before[0], now[0]);
                    row.flashing2 = !equal(before[1], now[1]);
                    row.flashing3 = !equal(before[2], now[2]);
                    row.startTime = System.currentTimeMillis();
                }
            }
        }
        super.updateData(rows, isInit, isHalf);
    }

    public void clearCache() {
        lastValues.clear();
        for (MatchIndex row : data) {
            row.flashing1 = false;
            row.flashing2 = false;
            row.flashing3 = false;
        }
    }

    /**
     * Two nulls count as equal.
     */
    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}

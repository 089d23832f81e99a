package unnamed;

import com.galvarel.app.base.score.data.MatchIndex;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The odds kinds and how odds show. A kind is one of 1 handicap, 2 European, 3 over/under, 9 corners; the backend
 * names the full-match kinds 121, 128, 122, 130 and the half-time kinds 13, 12, 14, 26 (as MatchIndex's query
 * codes do). Odds show with two decimals; what is not a number shows as it came.
 */
public class OddsFormatter {

    private static final String[][] CODES = {
            // kind, full match, half time
            {"1", "121", "13"},
            {"2", "128", "12"},
            {"3", "122", "14"},
            {"9", "130", "26"},
    };

    public static String format(String odds) {
        if (odds == null) {
            return "";
        }
        try {
            return new BigDecimal(odds.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return odds;
        }
    }

    public static String formatOdds(String odds) {
        return format(odds);
    }

    /** The kind ("1", "2", "3", "9") of an odds type under any of its codes; an unknown code stays as it is. */
    public static String toTypeCode(String oddsType) {
        String code = oddsType == null ? "" : oddsType.trim();
        for (String[] row : CODES) {
            for (String name : row) {
                if (name.equals(code)) {
                    return row[0];
                }
            }
        }
        return code;
    }

    public static boolean matchesType(String oddsType, int type) {
        return toTypeCode(oddsType).equals(String.valueOf(type));
    }

    /** The code to query a kind by: the half-time code when half is chosen; the plain kind when query is false. */
    public static String buildOddsType(int type, boolean half, boolean query) {
        String kind = String.valueOf(type);
        if (!query || !half) {
            return kind;
        }
        for (String[] row : CODES) {
            if (row[0].equals(kind)) {
                return row[2];
            }
        }
        return kind;
    }

    /** A half-time kind, which the odds history marks where it begins. */
    public static boolean isHighlightType(int typeId) {
        String code = String.valueOf(typeId);
        for (String[] row : CODES) {
            if (row[2].equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isType(int indexType, int type) {
        return indexType == type;
    }

    /** The rows of one kind (rows without a kind are kept); the main-company choice is made by the caller. */
    public static List<MatchIndex> filterByType(int indexType, boolean mainCompanies, List<MatchIndex> list) {
        List<MatchIndex> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (MatchIndex index : list) {
            String typeId = index.getTypeId();
            if (typeId == null || typeId.isEmpty() || matchesType(typeId, indexType)) {
                result.add(index);
            }
        }
        return result;
    }

    /** Puts a row's odds in their shown form, in place. */
    public static void normalize(MatchIndex index) {
        if (index == null) {
            return;
        }
        index.setValueForType1(format(index.getValueForType1()));
        index.setValueForType2(format(index.getValueForType2()));
        index.setValueForTypeX(format(index.getValueForTypeX()));
        index.setValue0ForType1(format(index.getValue0ForType1()));
        index.setValue0ForType2(format(index.getValue0ForType2()));
        index.setValue0ForTypeX(format(index.getValue0ForTypeX()));
    }

    public static void prepare(MatchIndex index) {
        normalize(index);
    }
}

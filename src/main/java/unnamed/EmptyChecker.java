package unnamed;

import android.text.TextUtils;

/**
 * Checks on the id strings that the live lists receive: "", "0" and "null" mean "none". A league can be blocked from
 * playing on the live home page by listing its id in the preference "forbidden_league_ids" (comma-separated).
 */
public class EmptyChecker {

    public static boolean isEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        String v = value.trim();
        return v.isEmpty() || "0".equals(v) || "null".equalsIgnoreCase(v);
    }

    /** A value (e.g. a record's status) that is missing: empty or "null"; 0 is a status like any other. */
    public static boolean isInvalid(String value) {
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value.trim());
    }

    public static boolean isBlocked(String leagueId) {
        if (isEmpty(leagueId)) {
            return false;
        }
        String list = SpUtil.getString("forbidden_league_ids", "");
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        for (String id : list.split(",")) {
            if (leagueId.trim().equals(id.trim())) {
                return true;
            }
        }
        return false;
    }
}

package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * League and team names in the name language picked in the score settings (1 simplified Chinese, 2 traditional
 * Chinese, 3 English), league colours and rank labels of the score lists and match headers.
 */
public class LeagueNameUtils {

    /**
     * The name in the picked language; a missing traditional or English name falls back to the simplified one.
     * nameKind (0 league, 1 team, 2 player) and status are what the lists pass along; the choice does not depend on them.
     */
    public static String getLocalizedName(int language, String name, String tcName, String enName, int nameKind, int status) {
        String picked = name;
        if (language == 2) {
            picked = tcName;
        } else if (language == 3) {
            picked = enName;
        }
        if (TextUtils.isEmpty(picked)) {
            picked = name;
        }
        return picked == null ? "" : picked;
    }

    /** The league's colour ("#RRGGBB" from the backend), or the given default when it is missing or malformed. */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) return defaultColor;
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /** A rank label such as "东3" or "3东": empty when the team has no rank (missing or 0). */
    public static String formatRank(String prefix, String rank, String suffix) {
        if (TextUtils.isEmpty(rank) || "0".equals(rank) || "null".equals(rank)) return "";
        return (prefix == null ? "" : prefix) + rank + (suffix == null ? "" : suffix);
    }
}

package unnamed;

import com.galvarel.app.live.R;

/**
 * The live room's noble (VIP) ranks, 1 to 5: 骑士, 子爵, 侯爵, 公爵, 帝王. Outside that range a rank has no icon (-1),
 * no name ("") and level 0 (not noble).
 */
public class NobleUtils {

    private static final String[] NAMES = {"骑士", "子爵", "侯爵", "公爵", "帝王"};
    private static final int[] ICONS = {R.drawable.ic_vip_knight_big, R.drawable.ic_vip_viscount_big,
            R.drawable.ic_vip_marquis_big, R.drawable.ic_vip_duke_big, R.drawable.ic_vip_emperor_big};

    public static int getNobleLevel(int sorted) {
        return sorted >= 1 && sorted <= NAMES.length ? sorted : 0;
    }

    public static int getNobleIconRes(int level) {
        return getNobleLevel(level) == 0 ? -1 : ICONS[level - 1];
    }

    /** The noble badge of a chat row; 0 for no noble level. */
    public static int getNobleDrawableRes(int level) {
        return getNobleLevel(level) == 0 ? 0 : ICONS[level - 1];
    }

    public static String getNobleName(int level) {
        return getNobleLevel(level) == 0 ? "" : NAMES[level - 1];
    }

    public static String getNobleTitle(int level) {
        return getNobleName(level);
    }
}

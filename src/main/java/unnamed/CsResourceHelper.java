/*
 * Maps e-sports match data to drawable ids and colours. getAchieveResId is the core lookup. It
 * resolves the AchieveEnum for a code and picks the lit or unlit drawable, with LOL getting its
 * own icons for ten kills, first tower and five kills. getAchieveId, getResId, getAchieveIcon,
 * getEventIcon and getAchieveList all pass through it, and all but getAchieveId always ask for the
 * lit icon. The camp, colour, equipment and weapon lookups branch on side or camp numbers. The
 * class holds no state besides two fixed colour tables.
 */
package unnamed;

import android.graphics.Color;

import com.galvarel.app.base.baselib.data.AchieveEnum;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Icons, camp names and colours of the e-sports screens (DOTA2, CSGO, LOL, KOG): achievement icons by AchieveEnum
 * code (lit when the team got it), camp names/backgrounds by side (1 or 2), gradient colours of the percent bars,
 * CS equipment and weapon icons. A result of 0 means "no icon".
 */
public class CsResourceHelper {
    /**
     * Paired by index with END_COLORS: entry i of each is the start and end of one gradient, so
     * both arrays must keep the same length and order.
     */
    private static final int[] START_COLORS = {0xFF3A7BE8, 0xFFE8553A, 0xFF27AE60, 0xFFE0A030};
    private static final int[] END_COLORS = {0xFF7FA9F0, 0xFFF09A86, 0xFF6FCF97, 0xFFF2C46D};

    /**
     * matchType matters only for LOL, and every other game shares the generic icons. Enum
     * constants not listed in the switch reach default and return 0.
     */
    public static int getAchieveResId(int matchType, int code, boolean achieved) {
        boolean lol = matchType == MatchEnum.LOL.code;
        AchieveEnum e = AchieveEnum.typeOfValue(code);
        switch (e) {
            case FIRST_BLOOD: return achieved ? R.drawable.icon_game_yixue_h : R.drawable.icon_game_yixue_n;
            case TEN_KILL:
                if (lol) return achieved ? R.drawable.icon_game_lol_wshiha_2_h : R.drawable.icon_game_lol_wshiha_2_n;
                return achieved ? R.drawable.icon_game_shisha_h : R.drawable.icon_game_shisha_n;
            case FIRST_TOWER:
                if (lol) return achieved ? R.drawable.icon_game_lol_yita_h : R.drawable.icon_game_lol_yita_n;
                return achieved ? R.drawable.icon_game_yita_h : R.drawable.icon_game_yita_n;
            case FIVE_KILL:
                if (lol) return achieved ? R.drawable.icon_game_lol_wusha_2_h : R.drawable.icon_game_lol_wusha_2_n;
                return achieved ? R.drawable.icon_game_wusha_h : R.drawable.icon_game_wusha_n;
            case FIRST_ROSHAN:
            // These two constants share one icon pair.
            case FIRST_NASHOR: return achieved ? R.drawable.icon_game_dalong_h : R.drawable.icon_game_dalong_n;
            case FIRST_SMALL_DRAGON: return achieved ? R.drawable.icon_game_xiaolong_h : R.drawable.icon_game_xiaolong_n;
            case FIRST_TYRANT: return achieved ? R.drawable.icon_game_ko_bj_h : R.drawable.icon_game_ko_bj_n;
            case FIRST_DOMINATE: return achieved ? R.drawable.icon_game_ko_zhuzai_h : R.drawable.icon_game_ko_zhuzai_n;
            case FIRST_ROUND_WIN: return achieved ? R.drawable.icon_game_cs_1_h : R.drawable.icon_game_cs_1_n;
            case SIXTEEN_ROUND_WIN: return achieved ? R.drawable.icon_game_cs_16_h : R.drawable.icon_game_cs_16_n;
            case FIRST_FIVE_ROUND: return achieved ? R.drawable.icon_game_csgo_wu_h : R.drawable.icon_game_csgo_wu_n;
            case FIRST_TEN_ROUND: return achieved ? R.drawable.icon_game_csgo_shi_h : R.drawable.icon_game_csgo_shi_n;
            default: return 0;
        }
    }

    public static int getAchieveId(int matchType, int code, boolean achieved) {
        return getAchieveResId(matchType, code, achieved);
    }

    public static int getResId(int matchType, int trophyType) {
        return getAchieveResId(matchType, trophyType, true);
    }

    /** A CS team's achievement icon; both camps (CT, T) show the same icon. */
    public static int getAchieveIcon(Integer code, int camp) {
        // A null code gives 0 without a lookup, and the match type is fixed to CS, so the LOL
        // variants never apply here.
        return code == null ? 0 : getAchieveResId(MatchEnum.CS.code, code, true);
    }

    public static int getEventIcon(int matchType, int eventCode) {
        return getAchieveResId(matchType, eventCode, true);
    }

    public static List<Integer> getAchieveList(int matchType, List<Integer> codes) {
        List<Integer> icons = new ArrayList<>();
        // Null codes and codes with no icon (0) are dropped, so the list can be shorter than codes
        // but keeps their order. For example, the FIRST_BLOOD code followed by null yields one lit
        // icon.
        for (Integer code : codes) {
            int res = code == null ? 0 : getResId(matchType, code);
            if (res > 0) icons.add(res);
        }
        return icons;
    }

    public static int getIconRes(String tabStr) {
        int code = MatchEnum.getCode(tabStr);
        if (code == MatchEnum.DOTA.code) return R.drawable.icon_tab_dota2_selec;
        if (code == MatchEnum.CS.code) return R.drawable.icon_tab_csgo_selec;
        if (code == MatchEnum.LOL.code) return R.drawable.icon_tab_lol_selec;
        // Any tab that is none of DOTA, CS or LOL, unknown ones included, gets the KOG icon.
        return R.drawable.icon_tab_kog_selec;
    }

    public static String getCampName(int matchType, int side) {
        // Any side other than 1 or 2 gives an empty name rather than falling through to the
        // second-side names below.
        if (side != 1 && side != 2) return "";
        if (matchType == MatchEnum.DOTA.code) return side == 1 ? "天辉" : "夜魇";
        if (matchType == MatchEnum.CS.code) return side == 1 ? "CT" : "T";
        // Every game other than DOTA and CS shares these two names.
        return side == 1 ? "蓝色方" : "红色方";
    }

    public static int getCampBackground(int matchType, int side, boolean left) {
        // Only side and left pick the drawable. left chooses the left or right corner variant, and
        // any side other than 1 or 2 gives 0.
        if (side == 1) return left ? R.drawable.common_corner_blue_left : R.drawable.common_corner_blue_right;
        if (side == 2) return left ? R.drawable.common_corner_red_left : R.drawable.common_corner_red_right;
        return 0;
    }

    public static int getCampColor(int matchType, int camp) {
        // Camp 1 gets the first colour and every other camp the second; CS has its own pair, and
        // all other games share the pair below.
        if (matchType == MatchEnum.CS.code) return camp == 1 ? Color.parseColor("#3A7BE8") : Color.parseColor("#E0A030");
        return camp == 1 ? Color.parseColor("#27AE60") : Color.parseColor("#E8553A");
    }

    public static int getStartColor(int sportId, int index) {
        // Math.abs keeps negative indices in range and the modulo wraps large ones. For example,
        // index -1 and index 5 both read entry 1 of the four. sportId takes no part.
        return START_COLORS[Math.abs(index) % START_COLORS.length];
    }

    public static int getEndColor(int sportId, int index) {
        return END_COLORS[Math.abs(index) % END_COLORS.length];
    }

    public static List<Integer> getEquipIcons(int camp, int helmet, int kevlar, int hasDefusekit) {
        List<Integer> icons = new ArrayList<>();
        // Each flag counts only when it equals 1. Icons are added in helmet, kevlar, defuse kit
        // order, so an empty list means none. The defuse kit icon is the same for both camps.
        if (helmet == 1) icons.add(camp == 1 ? R.drawable.match_cs_helmet_ct : R.drawable.match_cs_helmet_t);
        if (kevlar == 1) icons.add(camp == 1 ? R.drawable.match_cs_kevlar_ct : R.drawable.match_cs_kevlar_t);
        if (hasDefusekit == 1) icons.add(R.drawable.match_cs_defusekit);
        return icons;
    }

    public static int getWeaponIcon(String weaponId, int camp) {
        // A null or empty id gives 0. Any other id gives the camp's single weapon icon, so the
        // id's value is never looked up.
        if (weaponId == null || weaponId.isEmpty()) return 0;
        return camp == 1 ? R.drawable.match_cs_weapon_ct : R.drawable.match_cs_weapon_t;
    }
}

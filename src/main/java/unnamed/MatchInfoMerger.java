package unnamed;

import com.galvarel.app.base.common.data.bean.MatchInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import com.scorenet.sncomponent.loglib.Logan;

/**
 * Brings the match shown on a detail screen up to date with a newer result of the same match: every field the
 * newer result carries (not null) is copied onto the shown one, so the screen keeps one MatchInfo object.
 */
public class MatchInfoMerger {

    public static void merge(MatchInfo newer, MatchInfo shown) {
        if (newer == null || shown == null) {
            return;
        }
        for (Field field : MatchInfo.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(newer);
                if (value != null) {
                    field.set(shown, value);
                }
            } catch (IllegalAccessException e) {
                Logan.w2("MatchInfoMerger", e);
            }
        }
    }
}

package unnamed;

import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.anchor.MatchLiveAnchor;
import com.galvarel.app.base.baselib.data.live.data.LiveAboutVideo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Prepares the anchor lists of the live and match screens before they are shown: while enabled it leaves out empty
 * entries and the anchors whose room the server marks hidden (isHide "1"). An anchor once seen hidden stays left out
 * of every later list, also of lists whose beans carry no hidden flag, until the converter is refreshed or reset
 * (login and logout reset it, since what is hidden may differ per viewer). Disabled, it hands lists on unchanged.
 */
public class AnchorConverter {

    public static final AnchorConverter INSTANCE = new AnchorConverter();

    /** The converter of the match and live anchor lists. */
    public static AnchorConverter matchConverter = INSTANCE;

    private final Set<String> hiddenAnchorIds = new HashSet<>();
    private boolean enabled = true;

    public synchronized void reset() {
        hiddenAnchorIds.clear();
        enabled = true;
    }

    public synchronized void refresh() {
        hiddenAnchorIds.clear();
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<MatchLiveAnchor> convertMatchList(List<MatchLiveAnchor> list) {
        return convertList(list);
    }

    public List<AnchorInfo> convertOtherMatchList(List<AnchorInfo> list) {
        return convertList(list);
    }

    private synchronized <T> List<T> convertList(List<T> list) {
        if (!enabled || list == null) {
            return list;
        }
        for (T item : list) {
            if ("1".equals(isHide(item))) {
                hiddenAnchorIds.add(anchorId(item));
            }
        }
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (item != null && !"1".equals(isHide(item)) && !hiddenAnchorIds.contains(anchorId(item))) {
                result.add(item);
            }
        }
        return result;
    }

    private static String isHide(Object item) {
        if (item instanceof AnchorInfo) {
            return ((AnchorInfo) item).getIsHide();
        }
        if (item instanceof LiveAboutVideo) {
            return ((LiveAboutVideo) item).getIsHide();
        }
        return null;
    }

    private static String anchorId(Object item) {
        if (item instanceof AnchorInfo) {
            return ((AnchorInfo) item).getAnchorId();
        }
        if (item instanceof LiveAboutVideo) {
            return ((LiveAboutVideo) item).getAnchorId();
        }
        if (item instanceof MatchLiveAnchor) {
            return ((MatchLiveAnchor) item).getAnchorId();
        }
        return null;
    }

    /** The lists of the live screens, converted by {@link #matchConverter}. */
    public static class MatchAnchorConverter {

        /** Starts the app with a fresh converter. */
        public static void initialize() {
            matchConverter.reset();
        }

        public static <T> List<T> convert(List<T> list) {
            return matchConverter.convertList(list);
        }
    }
}
